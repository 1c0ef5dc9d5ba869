package GameState;

import Audio.AudioPlayer;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

public class MenuState extends GameState {

	private BufferedImage title;
	private BufferedImage titleShip;

	private int currentChoice = 0;
	private String[] options = { "Game Start", "Difficulty", "High Scores", "How to Play", "Options", "Credits",
			"Exit Game" };

	private Color colorText;
	private Color colorFade;

	private int alpha = 255;
	/**
	 * Set once the opening black fade first reaches 0; after that the black overlay is no longer
	 * drawn.
	 */
	private boolean once = false;

	private boolean entered = false;

	private long startTime;
	private int alphaStep;

	private int titley = 0;
	private int shipy = 10;
	private int texty = 595;
	private int bary = 285;

	private Font fontSmall;

	private MenuOption mo;
	private Mouse mouse;

	public MenuState(GameStateManager gsm) {
		this.gsm = gsm;
		try {
			// The Ship Coming In On The Menu State
			titleShip = Content.SpaceshipIntro;
			// Title Sprite
			title = Content.CometDefender;

			fontSmall = new Font("Arial", Font.PLAIN, 18);

		} catch (Exception e) {
			e.printStackTrace();
		}

		mouse = new Mouse();
		mo = new MenuOption(options, gsm.regFont, 400, 125, 0, 40);

		startTime = System.nanoTime();
		alphaStep = 3;

		// firstTime is static, so the Press Enter splash shows once per run. A rebuilt menu starts
		// past every animation's draw and step limit in draw(), so it appears finished and accepts
		// input at once.
		if (GameStateManager.firstTime == true) {
			entered = true;
			alpha = 255;
			titley = -135;
			shipy = 900;
			bary = 500;
			texty = 910;
		}
	}

	public void init() {
	}

	public void update() {
		handleInput();

		mouse.update();

		// If Title is fully drawn, then show the Menu Oprions to Mouse Pickers
		if (alpha == 255 && titley == -135) {
			mo.update(mouse);
			
		}

		// Timer For Fading In/Out
		long elapsed = (System.nanoTime() - startTime) / 1000000;

		// Before Enter, alpha bounces between 255 and 0 in steps of 3, pulsing the Press Enter
		// text.
		if (elapsed > 3 && entered == false) {
			startTime = System.nanoTime();
			alpha -= alphaStep;

			if (alpha < 0)
				alpha = 0;

			if (alpha > 255)
				alpha = 255;

			if (alpha == 0) {
				alphaStep = -3;
				once = true;
			}

			if (alpha == 255) {
				alphaStep = 3;
			}
		}
		// Timer If User Click Enter
		if (elapsed > 3 && alpha != 255 && entered == true && titley == -135) {
			startTime = System.nanoTime();
			// 255 / 5 = 51 steps from 0, so alpha lands on exactly 255 and the check above can
			// pass.
			alpha += 5;

			if (alpha > 255) {
				alpha = 255;
			}
		}

		// Setting New Color For Text
		colorText = new Color(255, 255, 255, alpha);

		// Setting New Color For Fade
		colorFade = new Color(0, 0, 0, alpha);
	}

	public void draw(Graphics2D g) {
		if (entered == false) { // Runs At First... Shows Enter Screen

			// Drawn With No Appear Animations
			g.drawImage(titleShip, 350, 10, null);
			g.drawImage(title, 0, 0, null);

			// Draw White Text "Press Enter" w/Color Changes
			g.setColor(new Color(0, 0, 0, 150));
			g.fillRect(0, 285, 800, 30);

			g.setFont(gsm.regFont);
			g.setColor(colorText);
			gsm.drawCenteredString("Press Enter", 800, 595, g);

			// Faded Black Screen
			g.setColor(Color.black);
			g.setColor(colorFade);

			if (once == false) {
				g.fillRect(0, 0, 800, 400);
			}
		} else { // Shows Menu After Enter

			// Draws Title and Ship with Appear Animations
			if (shipy < 895)
				g.drawImage(titleShip, 350, shipy, null);
			g.drawImage(title, 0, titley, null);
			if (titley > -135) {
				// These positions advance once per draw call, not per update. The title needs 45
				// steps to reach -135.
				titley -= 3;
			}
			if (shipy < 900) {
				shipy += 8;
			}

			g.setColor(new Color(0, 0, 0, 150));

			// Draws Black Box To See Menu
			if (bary < 495) {
				g.fillRect(0, bary, 800, 30);
			}
			if (bary < 500) {
				bary += 3;
			}

			g.setFont(gsm.regFont);
			g.setColor(Color.white);

			if (texty < 900)
				gsm.drawCenteredString("Press Enter", 800, texty, g);
			if (texty < 910)
				texty += 6;

			g.setFont(gsm.regFont);
			g.setColor(colorText);

			// Only Yes or No ends this prompt. Closing the modal dialog returns -1, so it shows
			// again on the next frame.
			if (alpha == 255 && titley == -135 && GameStateManager.firstPrompt == true && Options.getOption(Options.onlineLeaderboards) == false) {
				int dialogButton = JOptionPane.YES_NO_OPTION;
				int dialogResult = JOptionPane.showConfirmDialog(null, "Online Leaderboards is turned off! Would you like to turn them back on?", "Warning", dialogButton);
				if (dialogResult == JOptionPane.YES_OPTION) {
					Options.setOption(Options.onlineLeaderboards, true);
				}
				if (dialogResult == JOptionPane.NO_OPTION) {
					GameStateManager.firstPrompt = false;
				}
			}
			
			if (!Options.getOption(Options.mouseMenuControls)) { //Keyboard Mode
				for (int i = 0; i < options.length; i++) {
					if (i == currentChoice) {
						// Before the menu is live the color stays colorText from above, so the
						// items fade in with alpha.
						if (alpha == 255 && titley == -135) {
							g.setColor(Color.YELLOW);
						}
					} else {
						if (alpha == 255 && titley == -135) {
							g.setColor(Color.WHITE);
						}
					}
					// h = 250 + i*80 puts the item middles at y = 125, 165 and so on, 40 apart.
					gsm.drawCenteredString(options[i], 800, 250 + (i * 80), g);
				}
			} else {
				mo.draw(g);
				mouse.draw(g);
			}
		}

		g.setFont(fontSmall);
		g.setColor(Color.white);
		
		g.drawString("Version 1.2.1", 10, 390);
	}

	private void select(int currentChoice) {
		if (currentChoice == 0) {
			// Sets the Game State to PlayState(GamePlay) and stops the Music
			gsm.setState(GameStateManager.PLAYSTATE);
			// Runs after setState on the replaced object; AudioPlayer is static, so the stop still
			// applies.
			AudioPlayer.stop("introMusic");
		}
		if (currentChoice == 1) {
			// Sets the Game State to Difficulty Choose
			gsm.setState(GameStateManager.DIFFICULTYSTATE);
		}
		if (currentChoice == 2) {
			// Sets the Game State to High Scores
			gsm.setState(GameStateManager.HIGHSCORESTATE);
		}
		if (currentChoice == 3) {
			// Sets the Game State to How to Play
			gsm.setState(GameStateManager.HOWTOPLAYSTATE);
		}
		if (currentChoice == 4) {
			// Sets the Game State to Options
			gsm.setState(GameStateManager.OPTIONSSTATE);
		}
		if (currentChoice == 5) {
			// Sets the Game State to Credits
			gsm.setState(GameStateManager.CREDITSSTATE);
		}
		if (currentChoice == 6) {
			// Exits Game
			System.exit(0);
		}
	}

	public void handleInput() {
		// If Enter Has Been Pressed
		if (entered == true) {
			
			if (Options.getOption(Options.mouseMenuControls)) { //Mouse Mode
				if (Keys.isMousePressed(Keys.LEFTCLICK)) {
					//Gets Choice Which Mouse Is Hoovering Over
					select(mo.getChoice());
				}
			} else { // Keyboard Mode
				
				// If ALpha Is At 255 and Title Went UP, Enable Menu Press
				if (Keys.isKeyPressed(Keys.ENTER) && titley == -135 && alpha == 255) {
					select(currentChoice);
				}
				if (Keys.isKeyPressed(Keys.UP) && titley == -135 && alpha == 255) {
					// If the current choice is bigger then 0
					if (currentChoice > 0) {
						// Go up
						currentChoice--;
					} else {
						currentChoice = options.length - 1;
					}
				}
				if (Keys.isKeyPressed(Keys.DOWN) && titley == -135 && alpha == 255) {
					if (currentChoice < options.length - 1) {
						// Go Down
						currentChoice++;
					} else {
						currentChoice = 0;
					}
				}
				
			}

		}

		// If Enter Has Not Been Pressed
		if (Keys.isKeyPressed(Keys.ENTER) && entered == false && GameStateManager.firstTime == false) {
			// Starts The Menu Fade In
			entered = true;
			alpha = 0;
			startTime = System.nanoTime();
			GameStateManager.firstTime = true;
		}
		// Escape quits the whole game from the menu, the same as Exit Game.
		if (Keys.isKeyPressed(Keys.ESCAPE)) {
			System.exit(0);
		}
	}
}
