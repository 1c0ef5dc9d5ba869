package GameState;

import Audio.AudioPlayer;

import Entity.PlayerSave;

import Handlers.Options;

import Main.GamePanel;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Owns one object per screen in gameStates and swaps them through setState; only the current
 * screen's slot is filled.
 */
public class GameStateManager {

	private Background bg1 = null;

	private GameState[] gameStates;
	/**
	 * Static so getState() works without a manager reference; every GameStateManager shares this
	 * one value.
	 */
	private static int currentState;
	
	//Arial Font For FPS Counter
	private Font font;
	
	//Costomized Font
	public Font regFont;
	
	public static boolean firstTime = false;
	public static boolean firstPrompt = true;

	public static final int NUMGAMESTATES = 9;
	public static final int MENUSTATE = 0;
	public static final int PLAYSTATE = 1;
	public static final int GAMEOVERSTATE = 2;
	public static final int DIFFICULTYSTATE = 3;
	public static final int HIGHSCORESTATE = 4;
	public static final int HOWTOPLAYSTATE = 5;
	public static final int OPTIONSSTATE = 6;
	public static final int CREDITSSTATE = 7;
	public static final int INTROSTATE = 8;

	public GameStateManager() throws IOException {
		// Moving Star Background
        this.bg1 = new Background("/Backgrounds/starBG.png", 1);
        bg1.setVector(-0.5, 0);
        
        //FPS COUNTER FONT
        font = new Font("Arial", Font.PLAIN, 22);
        
        //Custom Font Load In
        try (InputStream in1 = getClass().getResourceAsStream("/Fonts/Squares_Bold_Free.otf");
                InputStream in2 = getClass().getResourceAsStream("/Fonts/Squares_Bold_Free.otf")) {
            // On an IOException or FontFormatException regFont stays null. The font file is opened
            // twice because createFont reads the stream it is given to its end.
            regFont = Font.createFont(Font.TRUETYPE_FONT, in1).deriveFont(24f);
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            
            //REGISTER FONT FOR USE
            ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in2));
            
        } catch (IOException e) {
            e.printStackTrace();
        } catch (FontFormatException e) {
            e.printStackTrace();
        }
        
        //CREATES THE CREDITS FILE FOR FUTURE USE IN CREDITS AND RUNS METHOD BELOW
        createCreditsFile();
        
        //INITS MUSIC AND SOUND PLAYER FOR FUTURE USE
        AudioPlayer.init();
        
        //INITS OPTION FOR FUTURE USE
        Options.init();
        
        //INITS HIGH SCORE FOR FUTURE USE
        PlayerSave.getHighScores(false);
        
        //LOADS MUSIC AND SOUNDS FOR FUTURE USE
        AudioPlayer.load("/Music/intro.mp3", "introMusic");
        // IntroState and MenuState start and stop "introMusic" by this key, so it is loaded before
        // the first state is built.
        AudioPlayer.load("/SFX/MouseClick.mp3", "click");
		
		this.gameStates = new GameState[NUMGAMESTATES];
		//Change this int to INTROSTATE if you want to enable the INTRO
		this.currentState = INTROSTATE;
		// The first state is built but its init() is not called; only setState calls init().
		loadState(currentState);
	}

	private void loadState(int state) {
		if (state == MENUSTATE)
			this.gameStates[state] = new MenuState(this);
		if (state == PLAYSTATE)
			this.gameStates[state] = new PlayState(this);
		if (state == GAMEOVERSTATE)
			this.gameStates[state] = new GameOverState(this);
		if (state == DIFFICULTYSTATE)
			this.gameStates[state] = new DifficultyState(this);
		if (state == HIGHSCORESTATE)
			this.gameStates[state] = new HighScoresState(this);
		if (state == HOWTOPLAYSTATE)
			this.gameStates[state] = new HowToPlayState(this);
		if (state == OPTIONSSTATE)
			this.gameStates[state] = new OptionsState(this);
		if (state == CREDITSSTATE)
			this.gameStates[state] = new CreditsState(this);
		if (state == INTROSTATE)
			this.gameStates[state] = new IntroState(this);
	}

	private void unloadState(int state) {
		this.gameStates[state] = null;
	}

	/**
	 * state must be one of the constants above; any other value leaves no object to init and
	 * throws. The old screen object is dropped and a new one built, so a screen's fields start
	 * fresh on every visit. Screens call this from their own update, so the caller's remaining
	 * code keeps running on the replaced object.
	 */
	public void setState(int state) {
		unloadState(currentState);
		this.currentState = state;
		loadState(currentState);
		this.gameStates[currentState].init();
	}

	//Main Update Method
	public void update() {
		// The star background scrolls and draws on every screen except the intro.
		if (this.currentState != INTROSTATE) {
			bg1.update();
		}
		// Skips a slot that loadState left empty.
		if (this.gameStates[currentState] == null) {
			return;
		}
		this.gameStates[currentState].update();
	}

	//MAIN DRAW METHOD
	public void draw(Graphics2D g) {
		//CLEARS SCREEN
		g.setColor(Color.black);
		// Clears the whole 800x400 frame before the background and the screen draw on top.
		g.fillRect(0, 0, 800, 400);
		if (this.currentState != INTROSTATE) {
			bg1.draw(g);
		}
		
		//CHECKS IF THE CURRENT STATE IS NULLS
		if (this.gameStates[currentState] == null) {
			return;
		}
		//DRAWS GAMESTATE AS LONG AS IT IS NOT NULL
		this.gameStates[currentState].draw(g);

		//DRAWING FPS COUNTER ONLY IF THE FPS OPTION IS ENABLED
		if(Options.getOption(Options.showFPS) && this.currentState != INTROSTATE) {
			//SETS FONT WITH ARIAL FONT
			g.setColor(Color.white);
			g.setFont(font);

			// MENUSTATE and PLAYSTATE draw the counter higher and further right than the other
			// screens.
			if (this.currentState == MENUSTATE || this.currentState == PLAYSTATE)
				g.drawString("FPS : " + GamePanel.getFPS(), 705, 25);
			else
				g.drawString("FPS : " + GamePanel.getFPS(), 690, 40);
		}
	}
	
	//CUSTOM METHOD TO DRAW A CENTERED STRING - Will make it easier to draw centered strings rather than having too type out the same templete every time
	//String s = The String That You Would Like To Draw
	//int w = The Width You Are Trying To Center (Like, 800 (which is screen center))
	//int h = The Height That You Are Trying To Draw The String At
	//Graphics g = Graphics Used
	public void drawCenteredString(String s, int w, int h, Graphics g) {
	    FontMetrics fm = g.getFontMetrics();
	    // Centers s in the box from (0,0) to (w,h), so the text's middle lands at x = w/2 and y =
	    // h/2; w = 800 with h = 595 puts it at (400, 297).
	    int x = (w - fm.stringWidth(s)) / 2;
	    int y = (fm.getAscent() + (h  - (fm.getAscent() + fm.getDescent())) / 2);
	    g.drawString(s, x, y);
	}
	public void createCreditsFile() {
		//Creates a Documents Folder for Comet Defender, on a users account that is could be loading data on next time running the game
		new File(System.getProperty("user.home") + "/Documents/CometDefender").mkdirs();
		//Creates a File for the Credits of the Game
		File creditsFile = new File(System.getProperty("user.home") + "/Documents/CometDefender/Credits.txt");
		// Only a missing file triggers the copy. A file left empty or partial by a failed copy is
		// kept on later runs.
		if(!creditsFile.exists()) {
			try {
				System.out.println("No Credits File - Creating One");
				creditsFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//Sets the InputStream, as well as settings its BufferedReader
			InputStreamReader in = null;
			BufferedReader br = null;
			// Holds at most 24 lines. Reading a 25th throws, the empty catch ends the loop, and
			// the 24 lines already read are still written. A missing resource likewise leaves
			// length at 0 and writes an empty file.
			String[] line = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "","", "", "", "", "", "", "", "", };
			int length = 0;
			try {
				in = new InputStreamReader(GameStateManager.class.getResourceAsStream("/Credits.txt"));
				br = new BufferedReader(in);
				while((line[length] = br.readLine()) != null) {
					length++;
				}
			} catch (Exception e) {
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			//Sets the FileWriter, BufferedWriter
			FileWriter fw = null;
			BufferedWriter bw = null;
			try {
				fw = new FileWriter(creditsFile);
				bw = new BufferedWriter(fw);
				for (int loop = 0; loop < length; loop++) {
					bw.write(line[loop]);
					bw.newLine();
				}
			} catch (Exception e) {
				System.out.println("ERROR WRITING TO CREDITS FILE");
			} finally {
				try {
					if (bw != null) {
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static int getState() {
		return currentState;
	}
}
