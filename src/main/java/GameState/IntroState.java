/*
 * Plays a splash screen: a black overlay fades from opaque to clear over the title text, holds,
 * then fades back to opaque. When it is opaque again, it switches to the menu and loops the intro
 * music. The three timestamps act as phase markers, with -1 meaning inactive, and exactly one of
 * them is set at a time. Enter skips straight to the menu, and Escape quits the program.
 */
package GameState;

import Audio.AudioPlayer;

import Handlers.Keys;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;

public class IntroState extends GameState {

	private Font customFont;
	private Font customFont2;
	private Color color;

	private long startFadeIn;
	private long startWait = -1;
	private long startFadeOut = -1;

	/**
	 * Overlay opacity; 255 hides the text completely.
	 */
	private int alpha = 255;

	public IntroState(GameStateManager gsm) {
		this.gsm = gsm;

		// The font file is opened four times because each createFont call reads its stream to the
		// end. If loading fails, both fonts stay null.
		try (InputStream in1 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in2 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in3 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in4 = getClass().getResourceAsStream("/Fonts/ka1.ttf")) {
			// Custom Intro Font
			customFont = Font.createFont(Font.TRUETYPE_FONT, in1)
							.deriveFont(52f);
			customFont2 = Font.createFont(Font.TRUETYPE_FONT, in2)
							.deriveFont(22f);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in3));
			ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in4));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FontFormatException e) {
			e.printStackTrace();
		}
		startFadeIn = System.nanoTime();
	}

	@Override
	public void init() {
	}

	@Override
	public void update() {
		handleInput();

		// Timer For Fading In
		long elapsedIn = (System.nanoTime() - startFadeIn) / 1000000;

		// Each tick more than 5 ms after the previous step lowers alpha by 3. Because 255 = 85 *
		// 3, it reaches 0 exactly after 85 steps.
		if (elapsedIn > 5 && startWait == -1 && startFadeOut == -1) {
			startFadeIn = System.nanoTime();
			alpha -= 3;

			if (alpha < 0)
				alpha = 0;

			if (alpha == 0) {
				// Timer For Wait Time
				startWait = System.nanoTime();
				startFadeIn = -1;
			}
		}

		// Timer For Wait Time
		long elapsedWait = (System.nanoTime() - startWait) / 1000000;
		// While startWait is -1, elapsedWait is huge, so the checks on the other two markers keep
		// this branch from firing early.
		if (elapsedWait > 1000 && startFadeIn == -1 && startFadeOut == -1) {
			startFadeOut = System.nanoTime();
			startWait = -1;
		}

		// Timer For Fading Out
		long elapsedOut = (System.nanoTime() - startFadeOut) / 1000000;
		// Raises alpha by 3 per step back to 255, again in 85 steps.
		if (elapsedOut > 5 && startFadeIn == -1 && startWait == -1) {
			startFadeOut = System.nanoTime();
			alpha += 3;

			if (alpha > 255)
				alpha = 255;

			if (alpha == 255) {
				// Exits Intro State
				gsm.setState(GameStateManager.MENUSTATE);
				// Runs after setState has already replaced this screen with the menu.
				AudioPlayer.loop("introMusic", 0.0);
			}
		}
		color = new Color(0, 0, 0, alpha);
	}

	@Override
	public void draw(Graphics2D g) {
		g.setFont(customFont);
		g.setColor(Color.WHITE);
		gsm.drawCenteredString("Bright Orbit Studio", 800, 375, g);
		
		g.setFont(customFont2);
		gsm.drawCenteredString("Presents...", 800, 475, g);

		// The overlay is filled after the text, so at full alpha it covers the text completely.
		g.setColor(color);
		g.fillRect(0, 0, 800, 400);
	}

	@Override
	public void handleInput() {
		if(Keys.isKeyPressed(Keys.ENTER)) {
			gsm.setState(GameStateManager.MENUSTATE);
			AudioPlayer.loop("introMusic", 0.0);
		}
		// Escape ends the whole process, not just the intro.
		if(Keys.isKeyPressed(Keys.ESCAPE)) 
			System.exit(0);
	}
}
