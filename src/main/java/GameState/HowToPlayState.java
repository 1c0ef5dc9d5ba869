/*
 * Pages through three how-to images (controls, collectables and objectives) with Prev and Next,
 * and returns to the menu on Back or Escape. The options sit in a row, so keyboard mode moves the
 * highlight with Left and Right. In mouse mode the MenuOption picks the choice instead. Each
 * update handles input before updating the MenuOption and the mouse.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class HowToPlayState extends GameState {

	private Font font;

	private BufferedImage howToPlay;

	private int currentChoice = 0;
	/**
	 * Page index, kept in 0..2 by select, which maps it to the image that draw shows.
	 */
	private int currentHowTo = 0;
	private String[] options = { "Back", "Prev", "Next" };

	private MenuOption mo;
	private Mouse mouse;

	public HowToPlayState(GameStateManager gsm) {
		this.gsm = gsm;
		this.font = new Font("Arial", Font.PLAIN, 20);
		howToPlay = Content.HowToControls;
		// Options start at x 130 and step 130 across, matching the keyboard layout drawn in draw.
		mo = new MenuOption(options, gsm.regFont, 130, 335, 130, 0);
		mouse = new Mouse();
		currentHowTo = 0;
		currentChoice = 0;
	}

	public void init() {
	}

	public void update() {
		handleInput();
		mo.update(mouse);
		mouse.update();
	}

	public void draw(Graphics2D g) {

		g.drawImage(Content.MenuBG, 0, 0, null);
		g.drawImage(howToPlay, 0, 0, null);

		g.setFont(font);
		g.setColor(Color.WHITE);

		g.setFont(gsm.regFont);
		if (!Options.getOption(Options.mouseMenuControls)) { // Keyboard Mode
			for (int i = 0; i < options.length; i++) {
				if (i == currentChoice) {
					g.setColor(Color.YELLOW);
				} else {
					g.setColor(Color.WHITE);
				}
				// Widths 260, 520 and 780 are halved by drawCenteredString, centring the labels at
				// x 130, 260 and 390. Height 670 likewise puts them near y 335, matching the
				// MenuOption positions.
				gsm.drawCenteredString(options[i], 260 + (i * 260), 670, g);
			}
		} else { // Mouse Mode
			mo.draw(g);
			mouse.draw(g);
		}
	}

	private void select(int currentChoice) {
		if (currentChoice == 0) {
			// RETURN TO MENU
			gsm.setState(GameStateManager.MENUSTATE);
		}
		if (currentChoice == 1) {
			// PREV
			currentHowTo--;
			if (currentHowTo < 0) {
				// Prev from page 0 wraps to page 2.
				currentHowTo = 2;
			}
		}
		if (currentChoice == 2) {
			// NEXT
			currentHowTo++;
			// Next from page 2 wraps to page 0, which shows the controls image again.
			if (currentHowTo > 2) {
				currentHowTo = 0;
			}
		}

		// If statements to change current selected image to whats its meant to be
		if (currentHowTo == 0) {
			howToPlay = Content.HowToControls;
		} else if (currentHowTo == 1) {
			howToPlay = Content.HowToCollectables;
		} else if (currentHowTo == 2) {
			howToPlay = Content.HowToObjectives;
		}
	}

	public void handleInput() {
		// If Escape Is Ever Pressed, Exit HowToPlay State
		if (Keys.isKeyPressed(Keys.ESCAPE)) {
			// Escape leaves directly, without going through select.
			gsm.setState(GameStateManager.MENUSTATE);
		}
		if (Options.getOption(Options.mouseMenuControls)) { // Mouse Mode
			if (Keys.isMousePressed(Keys.LEFTCLICK)) {
				// Gets Choice Which Mouse Is Hoovering Over
				select(mo.getChoice());
			}
		} else { // Keyboard Mode
			if (Keys.isKeyPressed(Keys.ENTER)) {
				select(currentChoice);
			}
			if (Keys.isKeyPressed(Keys.LEFT)) {
				// If the current choice is bigger then 0
				if (currentChoice > 0) {
					// Go left
					currentChoice--;
				} else {
					currentChoice = options.length - 1;
				}
			}
			if (Keys.isKeyPressed(Keys.RIGHT)) {
				if (currentChoice < options.length - 1) {
					// Go right
					currentChoice++;
				} else {
					currentChoice = 0;
				}
			}

		}

	}
}
