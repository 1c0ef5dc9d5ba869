/*
 * Runs the settings screen, where each update reads input and flips one of the flags kept in
 * Options, and draw shows every flag as a yellow ON or a white OFF beside its label. In keyboard
 * mode the highlighted row is held in currentChoice and moved with UP and DOWN, wrapping at either
 * end. In mouse mode the two MenuOption objects report which entry the cursor is over instead.
 * Both paths end in select, which toggles the chosen flag or returns to the menu, then calls
 * Options.setOptions. The mouseMenuControls flag decides both how input is read and how the labels
 * are drawn.
 */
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

public class OptionsState extends GameState{
	
	/**
	 * Row highlighted in keyboard mode, kept within 0..options.length-1 by the wrapping in
	 * handleInput.
	 */
	private int currentChoice = 0;
	/**
	 * The order is fixed because select maps each index to one setting: 0 is music, 6 is
	 * leaderboards, and the last entry, 7, goes back to the menu.
	 */
	private String[] options = {
			"Mute Music : ",
			"Mute SFX : ",
			"Show FPS : ",
			"Show Game Hit Boxes : ",
			"Show Menu Hit Boxes : ",
			"Use Mouse Menu Controls : ",
			"Use Online Leaderboards : ",
			"Back"
	};
	private Font font;
	private MenuOption mo;
	private MenuOption mo2;
	private Mouse mouse;
	
	//Constructor
	public OptionsState(GameStateManager gsm) {
		this.gsm = gsm;
		
		//Fonts
		font = new Font("Arial", Font.PLAIN, 22);
		
		//Menu Option Objects
		mo = new MenuOption(options, 1, font, 400, 50, 0, 40);
		// Back is a separate button, so its choice has 7 added in handleInput to reach the Back
		// branch of select.
		mo2 = new MenuOption("Back", gsm.regFont, 400, 350);
		mouse = new Mouse();
	}
	
	//Initialize Objects
	public void init() {
		
	}
	
	//Update Game
	public void update() {
		
		handleInput();
		// Both menu objects are updated with the same Mouse, so they share one cursor position.
		mo.update(mouse);
		mo2.update(mouse);
		mouse.update();
	}
	
	//Draw Content To Screen
	public void draw(Graphics2D g) {
		
		//Draw background
		g.drawImage(Content.MenuBG, 0, 0, null);
		
		//Draw Text
		g.setFont(font);
		g.setColor(Color.WHITE);
		// Each value sits on its label's row (y 100, 180 … 580, which matches the 100+i*80 used
		// for labels), and rows with longer labels place it further right.
		if(Options.getOption(Options.muteMusic)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1000, 100, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1000, 100, g);
		}
		if(Options.getOption(Options.muteSFX)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1000, 180, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1000, 180, g);
		}
		if(Options.getOption(Options.showFPS)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1000, 260, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1000, 260, g);
		}
		if(Options.getOption(Options.gameHitBoxes)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1100, 340, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1100, 340, g);
		}
		if(Options.getOption(Options.menuHitBoxes)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1100, 420, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1100, 420, g);
		}
		if(Options.getOption(Options.mouseMenuControls)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1150, 500, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1150, 500, g);
		}
		if(Options.getOption(Options.onlineLeaderboards)) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1130, 580, g);
		}else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1130, 580, g);
		}
		
		//Draw Options
		if(!Options.getOption(Options.mouseMenuControls)) {
		// The labels are drawn here with the current row in yellow, and the last entry, Back,
		// switches to the regular font and moves to y 700 instead of the 80-pixel grid.
		for(int i = 0; i < options.length; i++) {
			if(i == currentChoice) {
				g.setColor(Color.YELLOW);
			}
			else {
				g.setColor(Color.WHITE);
			}
			if(i != options.length-1) {
				gsm.drawCenteredString(options[i], 800, 100+i*80, g);
			}else {
				g.setFont(gsm.regFont);
				gsm.drawCenteredString(options[i], 800, 700, g);
			}
		}
		}else {
			// The cursor is drawn last so it stays on top of the menu text.
			mo.draw(g);
			g.setFont(gsm.regFont);
			mo2.draw(g);
			mouse.draw(g);
		}
	}
	
	//Function To Select An Option
	private void select(int currentChoice) {
		
		//Mute Music
		if(currentChoice == 0) {
			// Unmuting restarts the intro music loop and muting stops it, so the change is heard
			// straight away.
			if(Options.getOption(Options.muteMusic)) {
				Options.setOption(Options.muteMusic, false);
				AudioPlayer.loop("introMusic", 0);
			}else {
				Options.setOption(Options.muteMusic, true);
				AudioPlayer.stop("introMusic");
			}
		}
		
		//Mute SFX
		if(currentChoice == 1) {
			if(Options.getOption(Options.muteSFX)) {
				Options.setOption(Options.muteSFX, false);
			}else {
				Options.setOption(Options.muteSFX, true);
			}
		}
		
		//Show FPS
		if(currentChoice == 2) {
			if(Options.getOption(Options.showFPS)) {
				Options.setOption(Options.showFPS, false);
			}else {
				Options.setOption(Options.showFPS, true);
			}
		}
		
		//Show Hit Boxes (In Game)
		if(currentChoice == 3) {
			if(Options.getOption(Options.gameHitBoxes)) {
				Options.setOption(Options.gameHitBoxes, false);
			}else {
				Options.setOption(Options.gameHitBoxes, true);
			}
		}
		
		//Show Hit Boxes (In Menu)
		if(currentChoice == 4) {
			if(Options.getOption(Options.menuHitBoxes)) {
				Options.setOption(Options.menuHitBoxes, false);
			}else {
				Options.setOption(Options.menuHitBoxes, true);
			}
		}
		
		//Use Mouse
		if(currentChoice == 5) {
			if(Options.getOption(Options.mouseMenuControls)) {
				Options.setOption(Options.mouseMenuControls, false);
				// Switching mouse controls off also clears the menu hit boxes flag.
				Options.setOption(Options.menuHitBoxes, false);
			}else {
				Options.setOption(Options.mouseMenuControls, true);
			}
		}
		
		//Use Online Leaderboards
		if(currentChoice == 6) {
			if(Options.getOption(Options.onlineLeaderboards)) {
				Options.setOption(Options.onlineLeaderboards, false);
			}else {
				Options.setOption(Options.onlineLeaderboards, true);
			}
		}
		
		//Back To Menu
		if(currentChoice == 7) {
			gsm.setState(GameStateManager.MENUSTATE);
		}
		// This runs after every choice, Back included, so each change goes through
		// Options.setOptions.
		Options.setOptions();
	}
	
	//Handle Input
	public void handleInput() {
		
		//Back To Menu
		if(Keys.isKeyPressed(Keys.ESCAPE)) {
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		//Check For Mouse Controls
		if(Options.getOption(Options.mouseMenuControls)) {
			if(Keys.isMousePressed(Keys.LEFTCLICK)) {
				select(mo.getChoice());
			}
			if(Keys.isMousePressed(Keys.LEFTCLICK) && mo2.getChoice() != -1) {
				// The -1 check skips clicks that miss the Back button, and adding 7 maps a hit
				// onto the Back index.
				select(mo2.getChoice() + 7);
			}
		}else {
			if(Keys.isKeyPressed(Keys.ENTER)) {
				select(currentChoice);
			}
			if(Keys.isKeyPressed(Keys.UP)) {
				// Moving up from row 0 wraps to Back, and moving down from Back wraps to row 0.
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
