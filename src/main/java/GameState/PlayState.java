/*
 * Runs one round of play. The constructor loads fonts, backgrounds and sounds once, and init
 * resets the player, the lists and the timers for each round. Each update reads input and then,
 * unless paused, scrolls the backgrounds, plays a timed 3-2-1-GO countdown and starts spawning
 * enemies after 5000 ms. It also updates the player, enemies, explosions and collectables, and
 * drops those that are finished. When draw sees the player dead it sets switchState, and the next
 * update saves high scores and moves to the game over state. Spawn speed, drop rate and ammo
 * refills come from the difficulty in checkDifficulty.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.BlackHole;
import Entity.Enemies.Comet;
import Entity.Enemies.Invader;
import Entity.Enemies.InvaderBullet;
import Entity.Enemy;
import Entity.Explosion;
import Entity.Life;
import Entity.Player;
import Entity.PlayerSave;
import Entity.PowerUp;

import Handlers.Content;
import Handlers.Keys;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PlayState extends GameState{

	/**
	 * Time of the last spawn in System.nanoTime units, which spawnEnemies measures its delay from.
	 */
	private long startTime;
	/**
	 * tempStartTime marks when a pause began, and on resume tempElapsed becomes the pause length
	 * in ms, which is subtracted from the countdown and spawn timers.
	 */
	private long tempStartTime;
	private long tempElapsed;
	/**
	 * Milliseconds between spawns, set by difficulty, cut by 5 on each spawn and never lower than
	 * 400.
	 */
	private long cometSpawnDelay = 2000;
	/**
	 * Spawn heights are drawn from miny up to maxy-1.
	 */
	private int miny = 30;
	private int maxy = 370;
	/**
	 * Comet speed is picked between mindx and maxdx, and maxdx is set by difficulty to a more
	 * negative value.
	 */
	private double mindx = -2;
	private double maxdx;
	/**
	 * These counts cap how many invaders and black holes can be alive at once, and they go down
	 * when one is removed.
	 */
	private int numOfInvaders = 0;
	private int maxInvaders = 3;
	private int numOfBlackHoles = 0;
	private int maxBlackHoles = 2;
	/**
	 * Shield time saved when pausing, which draw writes back while paused so the shield timer
	 * holds still.
	 */
	private double tempShieldTime;
	private Player player;
	private ArrayList<Enemy> enemies;
	private ArrayList<Explosion> explosions;
	private ArrayList<Collectable> collectables;
	/**
	 * Chance out of a 1..99 roll that a removed enemy drops a power-up.
	 */
	private int powerUpDropRate;
	private BufferedImage blueIcon;
	private BufferedImage greenIcon;
	private BufferedImage redIcon;
	private Background bg2;
	private Background bg3;
	private boolean paused;
	private Font font;
	private Font pausedFont;
	private Font customFont;
	/**
	 * countStart is set in init, and elapsedCount is the ms since then minus the last pause, which
	 * drives the countdown sounds, the countdown text and the start of spawning.
	 */
	private long countStart = 0;
	private long elapsedCount = 0;
	/**
	 * Set by draw once the player is dead, and acted on at the end of update.
	 */
	private boolean switchState = false;
	
	public PlayState(GameStateManager gsm) {
		
		//Import Custom Font
		this.gsm = gsm;
		// Font.createFont reads a stream to its end, so one stream is opened per font. One copy is
		// sized to 52 for the countdown and two are registered, and if loading fails the error is
		// printed and customFont stays null.
		try (InputStream in1 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in2 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in3 = getClass().getResourceAsStream("/Fonts/ka1.ttf")) {
			customFont = Font.createFont(Font.TRUETYPE_FONT, in1).deriveFont(52.0f);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in2));
			ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in3));
		}catch(IOException e){
			e.printStackTrace();
		}catch(FontFormatException e) {
			e.printStackTrace();
		}
		
		//Fonts
		font = new Font("Arial", Font.PLAIN, 22);
		pausedFont = new Font("Arial", Font.PLAIN, 36);
		
		//Load Images
		blueIcon = Content.BluePowerUp;
		greenIcon = Content.GreenPowerUp; 
		redIcon = Content.RedPowerUp;
		
		//Paused Boolean
		paused = false;
				
		//Backgrounds And Sounds
		bg2 = new Background("/Backgrounds/starMG.png", 1);
		bg2.setVector(-2, 0);
		bg3 = new Background("/Backgrounds/starFG.png", 1);
		// The foreground scrolls at -4, twice the -2 of the middle layer.
		bg3.setVector(-4, 0);
		// These keys name the clips that update and handleInput play.
		AudioPlayer.load("/Music/Game_Song.mp3", "gameSong");
		AudioPlayer.load("/SFX/Pause.mp3", "pause");
		AudioPlayer.load("/SFX/Unpause.mp3", "unpause");
		AudioPlayer.load("/SFX/321.mp3", "321");
		AudioPlayer.load("/SFX/321.mp3", "321(2)");
		AudioPlayer.load("/SFX/GO.mp3", "GO");
		
	}
	
	/**
	 * Runs at the start of every round, so a replay begins with empty lists, a new Player and
	 * fresh timers.
	 */
	public void init() {
		
		//Reset Switch State
		switchState = false;
		
		//Check Difficulty
		checkDifficulty();
		
		//Designate Player Object
		PlayerSave.init();
		player = new Player();
		player.setPosition(100,100);
		
		//Enemy ArrayList
		enemies = new ArrayList<Enemy>();
		
		//Explosion ArrayList
		explosions = new ArrayList<Explosion>();
		
		//Collectable ArrayList
		collectables = new ArrayList<Collectable>();
		
		//Count Elapsed Timer
		countStart = System.nanoTime();
		
		//Enemy Timer
		startTime = System.nanoTime();
	}

	public void update() {
		
		//Keyboard/Mouse Input
		handleInput();
		
		//Check If Game Is Paused
		if(!paused) {
		
		//Move Background
		bg2.update();
		bg3.update();
		
		//Count Up From 3 - 0
		elapsedCount = (System.nanoTime() - countStart) / 1000000 - tempElapsed;
		
		//Playing "321" Music
		if(elapsedCount >= 0 && elapsedCount <= 500) {
			AudioPlayer.play("321", 1);
		}
		//Playing "321" Music
		if(elapsedCount > 500 && elapsedCount <= 1500) {
			AudioPlayer.play("321(2)", 1);
		}
		//Playing "321" Music
		if(elapsedCount > 1500 && elapsedCount <= 2500) {
			AudioPlayer.play("321", 1);
		}
		//Playing "GO" Music
		if(elapsedCount > 2500 && elapsedCount <= 3500) {
			AudioPlayer.play("GO", 1);
		}
		//Playing Game Music
		if(elapsedCount > 3500 && elapsedCount <= 4000) {
			AudioPlayer.loop("gameSong", 0);
		}
		//Spawn Enemies
		if(elapsedCount >= 5000) {
			spawnEnemies();
		}
		
		//Player Updates
		player.update();
		
		//Player Attack Check
		player.checkAttack(enemies, collectables);
		
		// An index loop is used because the body adds bullets to this list and removes entries
		// from it, and the size is read again on every pass.
		for(int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			
			//Enemy Collision Check
			for(int j = i + 1; j < enemies.size(); j++) {
				Enemy e2 = enemies.get(j);
				if(e.intersects(e2)) {
					if(e.getID() == Enemy.BLACKHOLE) {
						e2.hit(99, e2.getID());
					}
					if(e2.getID() == Enemy.BLACKHOLE) {
						e.hit(99, e.getID());
			}
				}
				
			}
			
			//Enemy Updates
			e.update();
			
			// The bullet is appended to enemies, so it is updated later in this same pass.
			if(e.shouldShoot()) {
				e.setShoot(false);
				InvaderBullet ib = new InvaderBullet();
				enemies.add(ib);
				ib.setPosition(e.getx(), e.gety());
			}
			
			//Remove Enemy, If It Dies
			if(e.shouldRemove()) {
				// The score is added before removal, and i-- makes the next pass visit the entry
				// that moved into slot i.
				PlayerSave.addScore(e.getScore());
				enemies.remove(i);
				i--;
				// Lowering the count lets spawnEnemies add another of that kind.
				if(e.getID() == Enemy.INVADER) {
					numOfInvaders--;
					Explosion ex = new Explosion(Explosion.SHIP);
					ex.setPosition(e.getx(), e.gety());
					explosions.add(ex);
					//Explosion Sound
					AudioPlayer.play("boom", 1);
				}
				if(e.getID() == Enemy.BLACKHOLE) {
					numOfBlackHoles--;
				}
				
				//Random Int
				int randomInt = (int)(Math.random() * 99 + 1);
				if(randomInt <= powerUpDropRate) {
					PowerUp pu = new PowerUp();
					pu.setPosition(e.getx(), e.gety());
					collectables.add(pu);
				}else if(randomInt >= 98) {
					Life l = new Life();
					// The life is offset from the enemy's position by half its own width and
					// height.
					l.setPosition(e.getx() + l.getWidth()/2, e.gety() + l.getHeight()/2);
					collectables.add(l);
				}
			}
		}
		
		//Explosion Updates And Remove Explosions
		for(int i = 0; i < explosions.size(); i++) {
			explosions.get(i).update();
			if(explosions.get(i).shouldRemove()) {
				explosions.remove(i);
				i--;
			}
		}
		
		//Collectable Updates and Remove
		for(int i = 0; i < collectables.size(); i++) {
			collectables.get(i).update();
			if(collectables.get(i).shouldRemove()) {
				collectables.remove(i);
				i--;
			}
		}
		
		//Check If Shield Is On
		if(PlayerSave.getShieldTime() <= 0) {
			PlayerSave.setShieldOn(false);
		}
		
		//Game Over
		if(PlayerSave.getHealth() == 0) {
			AudioPlayer.stop("gameSong");
			PlayerSave.setShieldOn(false);
		}
		
		}
		
		//Switch to Game Over State
		if(switchState) {
			PlayerSave.setHighScores();
			gsm.setState(GameStateManager.GAMEOVERSTATE);
		}
	}
	
	public void draw(Graphics2D g) {
		
		//Draw Background
		bg2.draw(g);
		// The draw order sets the layering: backgrounds, collectables, player, enemies,
		// explosions, HUD, countdown, then the pause and death overlays on top.
		bg3.draw(g);
		
		//Draw Collectables
		for(int i = 0; i < collectables.size(); i++) {
				collectables.get(i).draw(g);
		}
		
		//Draw Player
		player.draw(g);
		
		//Draw Enemy
		for(int i = 0; i < enemies.size(); i++) {
			enemies.get(i).draw(g);
		}
		
		//Draw Explosions
		for(int i = 0; i < explosions.size(); i++) {
			explosions.get(i).draw(g);
		}
		
		//Draw Difficulty Text
		g.setFont(font);
		g.setColor(Color.white);
		if(PlayerSave.getDifficulty() == PlayerSave.EASY) {
			g.drawString("Difficulty : Easy", 640, 390);
		}
		if(PlayerSave.getDifficulty() == PlayerSave.NORMAL) {
			g.drawString("Difficulty : Normal", 620, 390);
		}
		if(PlayerSave.getDifficulty() == PlayerSave.HARD) {
			g.drawString("Difficulty : Hard", 640, 390);
		}
		
		//Draw Weapon Text Label
		g.drawString("Weapon : ", 5, 390);
		
		//Draw HUD Text
		g.drawString("Lives : " + PlayerSave.getHealth() + "     Score : " + PlayerSave.getScore(), 5, 21);
		g.drawString("Ammo :       ", 250, 21);
		g.drawString(PlayerSave.getAmmo(PlayerSave.TRIPLEBULLET) + "", 390, 21);
		g.drawString(PlayerSave.getAmmo(PlayerSave.MISSILES) + "", 465, 21);
		// Beam ammo is shown divided by 10 with integer division, so 205 shows as 20.
		g.drawString((PlayerSave.getAmmo(PlayerSave.BEAM) / 10) + "", 535, 21);
		g.drawImage(redIcon, 368, 3, null);
		g.drawImage(greenIcon, 445, 3, null);
		g.drawImage(blueIcon, 513, 3, null);
		if(PlayerSave.getShieldOn()) {
			gsm.drawCenteredString("Shield Time : " + (int)PlayerSave.getShieldTime(), 800, 125, g);
		}
		
		//Set Color Of Weapon Text
		PlayerSave.setText();
		g.setColor(PlayerSave.getColor());
		g.drawString(PlayerSave.getWeapon(), 105, 390);
		
		//Count Down HUD
		g.setFont(customFont);
		// The digits show from 500 to 1500 for 3, then in 1000 ms windows until GO ends at 4500.
		if(elapsedCount >= 500 && elapsedCount <= 1500) {
			gsm.drawCenteredString("3", 800, 400, g);
		}
		if(elapsedCount > 1500 && elapsedCount <= 2500) {
			gsm.drawCenteredString("2", 800, 400, g);
		}
		if(elapsedCount > 2500 && elapsedCount <= 3500) {
			gsm.drawCenteredString("1", 800, 400, g);
		}
		if(elapsedCount > 3500 && elapsedCount <= 4500) {
			gsm.drawCenteredString("GO", 800, 400, g);
		}
		
		//Draw Paused Content
		if(paused) {
			// Writing the saved value back on every draw keeps the shield time from changing while
			// paused.
			PlayerSave.setShieldTime(tempShieldTime);
			g.drawImage(Content.PauseBG, 0, 0, null);
			g.setColor(Color.white);
			g.setFont(pausedFont);
			gsm.drawCenteredString("PAUSED", 800, 250, g);
			g.setFont(font);
			gsm.drawCenteredString("Press Escape for Main Menu", 800, 500, g);
		}
		
		//Draw Loading Screen On Death
		if(player.getDead()) {
			g.setColor(Color.black);
			// The black cover fills the top 800x400 area, and setting switchState hands the state
			// change to update.
			g.fillRect(0, 0, 800, 400);
			g.setFont(font);
			g.setColor(Color.white);
			gsm.drawCenteredString("LOADING...", 800, 400, g);
			switchState = true;
		}
	}
	
	//Spawn Enemies
	public void spawnEnemies() {
		
		// Example: randomInty falls in 30..369, and on Normal randomDoubledx falls between -2 and
		// -8.
		int randomInty = (int) (Math.random() * (maxy - miny) + miny);
		double randomDoubledx = Math.random() * (maxdx - mindx) + mindx;
		
		//Generate Random Numbers To Randomize Enemy Spawns
		int randomSpawn = (int)(Math.random() * 99 + 1);
		
		//Spawn An Enemy Once The Spawn Delay Has Passed
		long elapsedComet = (System.nanoTime() - startTime) / 1000000 - tempElapsed;
		if(elapsedComet > cometSpawnDelay) {
			tempElapsed = 0;
			// Rolls of 20-99 give a comet, 5-19 an invader and 1-4 a black hole, and when the
			// invader or black hole limit is reached the final else spawns a comet instead.
			if(randomSpawn >= 20) {
		Comet c = new Comet();
		enemies.add(c);
		
		c.setPosition(850, randomInty);
		c.setVector(randomDoubledx, 0);
		}
			else if(randomSpawn >= 5 && randomSpawn < 20 && numOfInvaders != maxInvaders) {
				Invader i = new Invader();
				enemies.add(i);
				i.setPosition(850, randomInty);
				numOfInvaders++;
			}
				else if(randomSpawn >= 1 && randomSpawn < 5 && numOfBlackHoles != maxBlackHoles) {
					BlackHole blackHole = new BlackHole();
					// Black holes start at x 900, further right than the 850 used for the other
					// enemies.
					blackHole.setPosition(900, randomInty);
					enemies.add(blackHole);
					numOfBlackHoles++;
				}
					else {
						Comet c = new Comet();
						enemies.add(c);
						c.setPosition(850, randomInty);
						c.setVector(randomDoubledx, 0);
					}
			
			startTime = System.nanoTime();
			// Example: on Hard the delay runs 1000, 995, 990 … and reaches the 400 floor after 120
			// spawns.
			cometSpawnDelay = cometSpawnDelay - 5;
			if(cometSpawnDelay < 400) {
				cometSpawnDelay = 400;
			}
		}
	}
	
	//Handle Input
	public void handleInput() {
		
		//Pause Game Actions
		if(!paused) {
		
		//Pause
		if(Keys.isKeyPressed(Keys.P) && PlayerSave.getHealth() != 0) {
			// Pausing is refused at zero health, and it saves the start time and shield time and
			// sets the shared Background.stop flag to halt scrolling.
			paused = true;
			tempStartTime = System.nanoTime();
			Background.stop = true;
			AudioPlayer.play("pause", 1);
			AudioPlayer.stop("gameSong");
			tempShieldTime = PlayerSave.getShieldTime();
		}
		
		//Switch Weapon
		if(Keys.isKeyPressed(Keys.Q)) {
			// Q, W, E and R choose the normal, triple, missile and beam weapons.
			PlayerSave.setPowerUpState(PlayerSave.BULLET);
		}
		if(Keys.isKeyPressed(Keys.W)) {
			PlayerSave.setPowerUpState(PlayerSave.TRIPLEBULLET);
		}
		if(Keys.isKeyPressed(Keys.E)) {
			PlayerSave.setPowerUpState(PlayerSave.MISSILES);
		}
		if(Keys.isKeyPressed(Keys.R)) {
			PlayerSave.setPowerUpState(PlayerSave.BEAM);
		}
		
		//Movement
		player.setUp(Keys.keyState[Keys.UP]);
		player.setLeft(Keys.keyState[Keys.LEFT]);
		player.setDown(Keys.keyState[Keys.DOWN]);
		player.setRight(Keys.keyState[Keys.RIGHT]);
		player.setShooting(Keys.keyState[Keys.SPACE]);
		
		//Paused Game Actions
		} else {
			
			//Back To Menu
			if(Keys.isKeyPressed(Keys.ESCAPE)) {
				// Background.stop is a class-wide flag, so it is cleared here before going back to
				// the menu, and the intro music is restarted.
				AudioPlayer.stop("gameSong");
				AudioPlayer.loop("introMusic", 0);
				Background.stop = false;
				gsm.setState(GameStateManager.MENUSTATE);
			}
			
			//Resume Game
			if(Keys.isKeyPressed(Keys.P)) {
				paused = false;
				AudioPlayer.play("unpause", 1);
				// Example: a 2.5 s pause gives tempElapsed 2500, which update and spawnEnemies
				// subtract from their timers.
				tempElapsed = (System.nanoTime() - tempStartTime) / 1000000;
				Background.stop = false;
				AudioPlayer.resume("gameSong", 0);
			}
		}
	}
	
	//Check Difficulty Settings
	private void checkDifficulty() {
		// Harder levels give faster comets, a shorter first spawn delay, a lower drop rate, more
		// invaders, smaller ammo refills and less shield time, and if no level matches, the
		// earlier values are kept.
		if(PlayerSave.getDifficulty() == PlayerSave.EASY) {
			maxdx = -6;
			cometSpawnDelay = 2000;
			powerUpDropRate = 12;
			maxInvaders = 2;
			PlayerSave.tripleBulletAmmoAdd = 30;
			PlayerSave.missilesAmmoAdd = 20;
			PlayerSave.beamAmmoAdd = 300;
			PlayerSave.setMaxShieldTime(15.90);
		}else if(PlayerSave.getDifficulty() == PlayerSave.NORMAL) {
			maxdx = -8;
			cometSpawnDelay = 1500;
			powerUpDropRate = 8;
			maxInvaders = 3;
			PlayerSave.tripleBulletAmmoAdd = 20;
			PlayerSave.missilesAmmoAdd = 10;
			PlayerSave.beamAmmoAdd = 200;
			PlayerSave.setMaxShieldTime(10.90);
		}else if(PlayerSave.getDifficulty() == PlayerSave.HARD) {
			maxdx = -10;
			cometSpawnDelay = 1000;
			powerUpDropRate = 4;
			maxInvaders = 5;
			PlayerSave.tripleBulletAmmoAdd = 10;
			PlayerSave.missilesAmmoAdd = 5;
			PlayerSave.beamAmmoAdd = 100;
			PlayerSave.setMaxShieldTime(5.90);
		}
	}
}
