/*
 * Shows the high score table for one difficulty and for local or online scores, under three
 * choices: toggle online, cycle difficulty and go back. The constructor records the difficulty and
 * online text in effect on entry, and Back or Escape restores them before returning to the menu.
 * Each update runs handleInput first, then updates the MenuOption and the mouse. Input comes from
 * mouse clicks on the MenuOption or from Up, Down and Enter, depending on the mouseMenuControls
 * option.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;
import Entity.PlayerSave;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.JOptionPane;

public class HighScoresState extends GameState {

	private Font font;
	private Font fontBig;
	private MenuOption mo;
	private Mouse mouse;

	private int currentChoice = 0;
	private String[] options = { "Change Local/Online", "Change Difficulty", "Back" };

	/**
	 * Restored by the Back choice, so difficulties browsed here are not left set after leaving.
	 */
	private int prevDifficulty;
	
	private String prevOnlineText;

	
	public HighScoresState(GameStateManager gsm) {
		this.gsm = gsm;
		PlayerSave.getHighScores(false);
		this.font = new Font("Arial", Font.PLAIN, 22);
		this.fontBig = new Font("Arial", Font.PLAIN, 28);
		this.mo = new MenuOption(options, font, 400, 285, 0, 35);
		this.mouse = new Mouse();
		PlayerSave.setOnline(false);
		this.prevDifficulty = PlayerSave.getDifficulty();
		// Read after setOnline(false), so it is the text in effect once online mode has been
		// switched off here.
		this.prevOnlineText = PlayerSave.onlineText;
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
		
		g.setFont(fontBig);
		g.setColor(Color.white);
		gsm.drawCenteredString("--> High Scores - " + PlayerSave.difficultyString + " (" + PlayerSave.onlineText + ") <--", 800, 70, g);
		
		PlayerSave.drawHighScore(g, font, 150, 90);
		
		g.setFont(gsm.regFont);
		if (!Options.getOption(Options.mouseMenuControls)) { // Keyboard Mode
			for (int i = 0; i < options.length; i++) {
				if (i == currentChoice) {
					g.setColor(Color.YELLOW);
				} else {
					g.setColor(Color.WHITE);
				}
				// Heights 575, 645 and 715 are doubled targets, because drawCenteredString halves
				// them: with ascent a and descent d, the baseline is a + (575 - a - d) / 2.
				gsm.drawCenteredString(options[i], 800, 575 + (i * 70), g);
			}
		} else { // Mouse Mode

			mo.draw(g);
			mouse.draw(g);
		}
	}

	private void select(int currentChoice) {
		if (currentChoice == 0) {
			// The toggle only happens when the online leaderboard option is enabled; otherwise a
			// modal dialog blocks until it is dismissed.
			if (Options.getOption(Options.onlineLeaderboards)) {
				if (PlayerSave.online) {
					PlayerSave.setOnline(false);
				} else {
					PlayerSave.setOnline(true);
				}
			} else {
				JOptionPane.showMessageDialog(null, "Online Leaderboards Is Turned Off In Your Settings!");
			}
			
		}
		if (currentChoice == 1) {
			// Cycles EASY to NORMAL to HARD and back to EASY; any other difficulty value is left
			// unchanged.
			if (PlayerSave.getDifficulty() == PlayerSave.EASY) {
				PlayerSave.setDifficulty(PlayerSave.NORMAL);
			} else if (PlayerSave.getDifficulty() == PlayerSave.NORMAL) {
				PlayerSave.setDifficulty(PlayerSave.HARD);
			} else if (PlayerSave.getDifficulty() == PlayerSave.HARD) {
				PlayerSave.setDifficulty(PlayerSave.EASY);
			}
		}
		if (currentChoice == 2) {
			// BACK SELECT
			PlayerSave.setDifficulty(this.prevDifficulty);
			PlayerSave.onlineText = this.prevOnlineText;
			gsm.setState(GameStateManager.MENUSTATE);
		}
	}

	public void handleInput() {
		
		// If Escape Is Ever Pressed, Exit HighScores State as Back does
		if (Keys.isKeyPressed(Keys.ESCAPE)) {
			// Escape goes through select(2) so that it also restores the difficulty and online
			// text.
			select(2);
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
			if (Keys.isKeyPressed(Keys.UP)) {
				// If the current choice is bigger then 0
				if (currentChoice > 0) {
					// Go up
					currentChoice--;
				} else {
					// Up from the first choice wraps to the last one (index 2), and Down from the
					// last wraps to 0.
					currentChoice = options.length - 1;
				}
			}
			if (Keys.isKeyPressed(Keys.DOWN)) {
				if (currentChoice < options.length - 1) {
					// Go Down
					currentChoice++;
				} else {
					currentChoice = 0;
				}
			}

		}

	}
}
