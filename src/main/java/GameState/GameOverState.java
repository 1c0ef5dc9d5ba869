/*
 * A game-over screen showing the score, the difficulty, the leaderboard mode and the high-score
 * table from PlayerSave. It offers three choices: toggle local or online scores, retry, or go back
 * to the title menu. Escape quits the program outright.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.MenuOption;
import Entity.Mouse;
import Entity.PlayerSave;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.JOptionPane;

public class GameOverState extends GameState{

	private int currentChoice = 0;
	private String[] options = {
		"Change Local/Online",
		"Retry",
		"Title Menu"
	};
	
	private Font font;
	
	private MenuOption mo;
	private Mouse mouse;
	
	public GameOverState(GameStateManager gsm) {
		
		this.gsm = gsm;
		// Any exception while building the font, menu or mouse is printed and construction
		// continues, which can leave those fields unset.
		try {
			font = new Font("Arial", Font.PLAIN, 22);
			mo = new MenuOption(options, gsm.regFont, 400, 310, 0, 35);
			mouse = new Mouse();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void init() {
		// Each entry resets the highlight to Retry and switches to online scores when online
		// leaderboards are enabled.
		currentChoice = 1;
		if(Options.getOption(Options.onlineLeaderboards)) {
			PlayerSave.setOnline(true);
		}
	}

	@Override
	public void update() {
		
		handleInput();
		mo.update(mouse);
		mouse.update();
		
	}

	@Override
	public void draw(Graphics2D g) {
		
		g.setFont(font);
		g.setColor(Color.white);
		gsm.drawCenteredString("Game Over!", 800, 40, g);
		gsm.drawCenteredString("--> High Scores - " + PlayerSave.difficultyString + 
				" (" + PlayerSave.onlineText + ")" + " <--", 800, 90, g);
		gsm.drawCenteredString("Your Score : " + PlayerSave.getScore(), 800, 140, g);
		
		PlayerSave.drawHighScore(g, font, 150, 110);
		
		g.setFont(gsm.regFont);
		if(!Options.getOption(Options.mouseMenuControls)) {
			for(int i = 0; i < options.length; i++) {
				if(i == currentChoice) g.setColor(Color.YELLOW);
				else g.setColor(Color.WHITE);
				gsm.drawCenteredString(options[i], 800, 620 + i * 70, g);
			}
		}else {
			mo.draw(g);
			mouse.draw(g);
		}
		
	}
	
	private void select(int currentChoice) {
		
		if(currentChoice == 0) {
			if(Options.getOption(Options.onlineLeaderboards)) {
				// The toggle works only when online leaderboards are enabled in the options;
				// otherwise a modal dialog blocks until it is dismissed.
				if(PlayerSave.online) {
					PlayerSave.setOnline(false);
				}else {
					PlayerSave.setOnline(true);
				}
			}else {
				JOptionPane.showMessageDialog(null, "Online Leaderboards Is Turned Off In Your Settings!");
			}
		}
		
		if(currentChoice == 1) {
			gsm.setState(GameStateManager.PLAYSTATE);
		}
		
		if(currentChoice == 2) {
			// The score is cleared only on this path; Retry leaves it as stored.
			PlayerSave.setScore(0);
			gsm.setState(GameStateManager.MENUSTATE);
			AudioPlayer.loop("introMusic", 0.0);
		}
	}
	
	public void handleInput() {
		if(Keys.isKeyPressed(Keys.ESCAPE)) {
			System.exit(0);
		}
		
		if(Options.getOption(Options.mouseMenuControls)) {
			if(Keys.isMousePressed(Keys.LEFTCLICK)) {
				select(mo.getChoice());
			}
		}else {
			if(Keys.isKeyPressed(Keys.ENTER)) {
				select(currentChoice);
			}
			// With three options, Up from 0 wraps to 2 and Down from 2 wraps to 0.
			if(Keys.isKeyPressed(Keys.UP)) {
				if(currentChoice > 0) {
					currentChoice--;
				}else {
					currentChoice = options.length - 1;
				}
			}
			if(Keys.isKeyPressed(Keys.DOWN)) {
				if(currentChoice < options.length - 1) {
					currentChoice++;
				}else {
					currentChoice = 0;
				}
			}
		}
	}

}
