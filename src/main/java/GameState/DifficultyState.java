/*
 * A difficulty picker with Easy, Normal and Hard in a row and Back below. Choosing a difficulty
 * stores it in PlayerSave and keeps the screen open, while Back returns to the menu. An underline
 * marks the stored difficulty, and one description line follows the highlighted entry, falling
 * back to the stored difficulty when Back is highlighted.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;
import Entity.PlayerSave;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class DifficultyState extends GameState{

	private Font font;
	
	private int currentChoice = 1;
	private String[] difficulties = {
		"Easy",
		"Normal",
		"Hard",
		"Back"
	};
	
	private MenuOption mo;
	private MenuOption mo2;
	private Mouse mouse;
	
	public DifficultyState(GameStateManager gsm) {
		
		this.gsm = gsm;
		font = new Font("Arial", Font.PLAIN, 22);
		
		// PlayerSave is initialized before the constructor reads the stored difficulty.
		PlayerSave.init();
		
		mo = new MenuOption(difficulties, 1, gsm.regFont, 200, 250, 200, 0);
		mo2 = new MenuOption("Back", gsm.regFont, 400, 350);
		mouse = new Mouse();
		
		// In mouse mode the stored difficulty value is taken directly as the starting highlight.
		if(Options.getOption(Options.mouseMenuControls)) {
			currentChoice = PlayerSave.getDifficulty();
		}
		
	}
	
	@Override
	public void init() {
		
	}

	@Override
	public void update() {
		
		handleInput();
		mo.update(mouse);
		mo2.update(mouse);
		mouse.update();
		
	}

	@Override
	public void draw(Graphics2D g) {
		
		g.drawImage(Content.MenuBG, 0, 0 , null);
		
		g.setFont(font);
		g.setColor(Color.YELLOW);
		// The 4-pixel underline is drawn in yellow, then the colour switches to white for the
		// description text.
		g.setStroke(new BasicStroke(4));
		if(PlayerSave.getDifficulty() == PlayerSave.EASY) {
			g.drawLine(160, 270, 240, 270);
			g.setColor(Color.WHITE);
			if(currentChoice == 3) {
				gsm.drawCenteredString("EASY: For new comers in the Space Shooting Genre", 800, 300, g);
			}
		}
		
		if(PlayerSave.getDifficulty() == PlayerSave.NORMAL) {
			g.drawLine(340, 270, 460, 270);
			g.setColor(Color.WHITE);
			if(currentChoice == 3) {
				gsm.drawCenteredString("NORMAL: For the avid gamer who has experince in Space Shooters", 800, 300, g);
			}
		}
		
		if(PlayerSave.getDifficulty() == PlayerSave.HARD) {
			g.drawLine(560, 270, 640, 270);
			g.setColor(Color.WHITE);
			if(currentChoice == 3) {
				gsm.drawCenteredString("HARD: The most Brutal Difficulty, you will not last long", 800, 300, g);
			}
		}
		
		if(currentChoice == 0) {
			gsm.drawCenteredString("EASY: For new comers in the Space Shooting Genre", 800, 300, g);
		}
		
		if(currentChoice == 1) {
			gsm.drawCenteredString("NORMAL: For the avid gamer who has experince in Space Shooters", 800, 300, g);
		}
		
		if(currentChoice == 2) {
			gsm.drawCenteredString("HARD: The most Brutal Difficulty, you will not last long", 800, 300, g);
		}
		
		g.setFont(gsm.regFont);
		if(!Options.getOption(Options.mouseMenuControls)) {
			for(int i = 0; i < difficulties.length; i++) {
				if(i == currentChoice) g.setColor(Color.YELLOW);
				else g.setColor(Color.WHITE);
				if(i != 3) {
					// Difficulties sit at x = 400, 800 and 1200 for i = 0, 1 and 2; Back is
					// centred lower, at 800, 700.
					gsm.drawCenteredString(difficulties[i], 400 * i + 400, 500, g);
				}else {
					gsm.drawCenteredString(difficulties[i], 800, 700, g);
				}
			}
		}else {
			mo.draw(g);
			mo2.draw(g);
			mouse.draw(g);
		}
		
	}
	
	private void select(int currentChoice) {
		
		if(currentChoice == 0) {
			PlayerSave.setDifficulty(PlayerSave.EASY);
		}else if(currentChoice == 1) {
			PlayerSave.setDifficulty(PlayerSave.NORMAL);
		}else if(currentChoice == 2) {
			PlayerSave.setDifficulty(PlayerSave.HARD);
		}else if(currentChoice == 3) {
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		// Storing the choice moves the keyboard highlight to it; values outside 0..3 are neither
		// acted on nor stored.
		if(currentChoice >= 0 && currentChoice < 4) this.currentChoice = currentChoice;
		
	}
	
	public void handleInput() {
		
		if(Keys.isKeyPressed(Keys.ESCAPE)) {
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		if(Options.getOption(Options.mouseMenuControls)) {
			if(Keys.isMousePressed(Keys.LEFTCLICK)) {
				select(mo.getChoice());
			}
			
			// mo2 holds only Back, so its index 0 is shifted to 3 to reuse the Back branch of
			// select.
			if(Keys.isMousePressed(Keys.LEFTCLICK) && mo2.getChoice() != -1) {
				select(mo2.getChoice() + 3);
			}
			
		}else {
			if(Keys.isKeyPressed(Keys.ENTER)) {
				select(currentChoice);
			}
			
			// The else-if chain handles one arrow per update. Up from Back lands on Normal, Down
			// from any difficulty jumps to Back, and Left and Right step between 0 and 2 without
			// wrapping.
			if(Keys.isKeyPressed(Keys.UP)) {
				if(currentChoice == 3) currentChoice = 1;
			}
			
			else if(Keys.isKeyPressed(Keys.DOWN)) {
				if(currentChoice != 3) currentChoice = 3;
			}
			
			else if(Keys.isKeyPressed(Keys.LEFT)) {
				if(currentChoice == 1) currentChoice = 0;
				else if(currentChoice == 2) currentChoice = 1;
			}
			
			else if (Keys.isKeyPressed(Keys.RIGHT)) {
				if(currentChoice == 0) currentChoice = 1;
				else if(currentChoice == 1) currentChoice = 2;
			}
		}
	}

}
