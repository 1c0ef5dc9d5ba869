/*
 * Loads every image as a static field when the class is first used, running the field initializers
 * top to bottom. Single images come from the one-argument load. Sprite sheets go through the
 * three-argument load, which returns a grid indexed [row][column], and each field keeps a row, a
 * frame or the whole grid. The private sheets missile, powerUps and comet must be declared above
 * the public fields that index them, or those fields would read a null array.
 */
package Handlers;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * Every image the screens and entities share, each loaded once. Sprite sheets are cut into
 * rows of w x h frames.
 */
public class Content {

	//Screens
	public static BufferedImage MenuBG = load("/Backgrounds/MenuBG.png");
	public static BufferedImage PauseBG = load("/Backgrounds/PauseBG.png");
	public static BufferedImage HowToControls = load("/HowToPlay/Controls.png");
	public static BufferedImage HowToCollectables = load("/HowToPlay/Collectables.png");
	public static BufferedImage HowToObjectives = load("/HowToPlay/Objectives.png");
	public static BufferedImage CometDefender = load("/Sprites/Menu/CometDefender.png");
	public static BufferedImage SpaceshipIntro = load("/Sprites/Menu/SpaceshipIntro.png");
	/**
	 * Only row 0 of the 64x64 cut is kept.
	 */
	public static BufferedImage[] Mouse = load("/Sprites/Menu/Mouse.png", 64, 64)[0];

	//Player weapons
	public static BufferedImage Bullet = load("/Sprites/Player/Bullet.png");
	public static BufferedImage TripleBullet = load("/Sprites/Player/TripleBullet.png");
	public static BufferedImage[] Beam = load("/Sprites/Player/Beam.png", 800, 76)[0];
	/**
	 * Two rows of 34x16 frames: row 0 is the launch animation and row 1 the ignited one.
	 */
	private static BufferedImage[][] missile = load("/Sprites/Player/Missile.png", 34, 16);
	public static BufferedImage[] MissileLaunch = missile[0];
	public static BufferedImage[] MissileIgnited = missile[1];
	public static BufferedImage[] Shield = load("/Sprites/Player/Shield.png", 72, 66)[0];
	public static BufferedImage[] MissileExplosion = load("/Sprites/Player/MissileExplosion.png", 256, 256)[0];
	public static BufferedImage[] ShipExplosion = load("/Sprites/Player/Death.png", 110, 102)[0];

	//Collectables
	public static BufferedImage Life = load("/Sprites/Collectables/Life.png");
	/**
	 * One row of 16x20 frames; frames 0 to 3 are taken, so the sheet must be at least 4 * 16 = 64
	 * pixels wide.
	 */
	private static BufferedImage[] powerUps = load("/Sprites/Collectables/PowerUps.png", 16, 20)[0];
	public static BufferedImage BluePowerUp = powerUps[0];
	public static BufferedImage GreenPowerUp = powerUps[1];
	public static BufferedImage RedPowerUp = powerUps[2];
	public static BufferedImage PurplePowerUp = powerUps[3];

	//Enemies
	private static BufferedImage[][] comet = load("/Sprites/Enemies/Comet.png", 64, 64);
	/**
	 * Row 0 is the flying comet and row 1 its break-up.
	 */
	public static BufferedImage[] Comet = comet[0];
	public static BufferedImage[] CometDestroyed = comet[1];
	public static BufferedImage[] BlackHole = load("/Sprites/Enemies/BlackHole.png", 62, 64)[0];
	/**
	 * The whole grid is kept, so callers pick both the row and the frame.
	 */
	public static BufferedImage[][] Invader = load("/Sprites/Enemies/Invader.png", 32, 32);
	public static BufferedImage[] InvaderBullet = load("/Sprites/Enemies/InvaderBullet.png", 11, 5)[0];

	/**
	 * Reads a classpath resource; on any failure it prints the stack trace and the path and
	 * returns null.
	 */
	public static BufferedImage load(String s) {
		try {
			return ImageIO.read(Content.class.getResourceAsStream(s));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error loading graphics " + s);
			return null;
		}
	}

	public static BufferedImage[][] load(String s, int w, int h) {
		BufferedImage spritesheet = load(s);
		// Integer division drops partial frames at the right and bottom edges: a 100x70 sheet cut
		// at 32x32 gives 2 rows of 3 frames.
		BufferedImage[][] frames = new BufferedImage[spritesheet.getHeight() / h][spritesheet.getWidth() / w];
		for (int i = 0; i < frames.length; i++) {
			for (int j = 0; j < frames[i].length; j++) {
				// Frame (i, j) starts at pixel (j * w, i * h); getSubimage shares the sheet's
				// pixel data rather than copying it.
				frames[i][j] = spritesheet.getSubimage(j * w, i * h, w, h);
			}
		}
		return frames;
	}
}
