package Entity;

import GameState.GameStateManager;

import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * Holds all player state as statics, so there is one shared player: health, score, ammo, shield,
 * difficulty and the current high score list.
 */
public class PlayerSave {
	// player stuff
	private static int health;
	private static int score;
	private static long time;
	private static String weapon;
	private static Color color;
	private static String[] highscores;
	/**
	 * Ten placeholder "name:score" entries; a score of -1 marks an empty slot, which is drawn
	 * without a score. Callers clone it, so this array itself stays unchanged.
	 */
	private static String[] highScoresTemp = { "TBD:-1", "TBD:-1", "TBD:-1",
			"TBD:-1", "TBD:-1", "TBD:-1", "TBD:-1", "TBD:-1", "TBD:-1",
			"TBD:-1" };
	/**
	 * The leaderboard URL can be overridden with the leaderboard.url system property.
	 */
	private static String url = System.getProperty("leaderboard.url", "jdbc:mysql://leaderboard.example:3306/cometdefender");
	private static String user = "DB_USER";
	private static String password = "DB_PASSWORD";
	public static boolean online = false;
	public static String onlineText = "Local";
	public static boolean loading = false;

	// ammo stuff
	private static int tripleBulletAmmo;
	private static int missilesAmmo;
	private static int beamAmmo;
	public static int tripleBulletAmmoAdd = 20;
	public static int missilesAmmoAdd = 10;
	public static int beamAmmoAdd = 200;
	private static int maxTripleBulletAmmo = 99;
	private static int maxMissilesAmmo = 99;
	private static int maxBeamAmmo = 999;

	// powerups
	// triple, missile, and beam use ammo
	private static int powerUpState;
	public static final int BULLET = 0;
	public static final int TRIPLEBULLET = 1;
	public static final int MISSILES = 2;
	public static final int BEAM = 3;

	// shield
	private static double shieldTime; // time left on shield
	private static double shieldMaxTime; // time the shield can be on for
	private static boolean shieldOn;

	// difficulty
	public static final int EASY = 0;
	public static final int NORMAL = 1;
	public static final int HARD = 2;

	private static int difficulty;
	public static String difficultyString;

	static {
		health = 3;
		score = 0;
		time = 0;
		weapon = null;
		color = null;
		shieldTime = 0;
		shieldMaxTime = 10;
		shieldOn = false;
		difficulty = NORMAL;
		difficultyString = "Normal";
	}

	/**
	 * Resets per-run values only; difficulty, shield settings and online mode carry over.
	 */
	public static void init() {
		health = 3;
		score = 0;
		time = 0;

		powerUpState = BULLET;
		tripleBulletAmmo = 0;
		missilesAmmo = 0;
		beamAmmo = 0;

	}

	public static int getHealth() {
		return health;
	}

	public static void setHealth(int x) {
		health = x;
	}

	/**
	 * Health is floored at 0 and has no upper cap.
	 */
	public static void addHealth(int x) {
		health += x;
		if (health < 0) {
			health = 0;
		}
	}

	/**
	 * An unknown state falls back to the plain bullet label and white text.
	 */
	public static void setText() {
		if (powerUpState == BEAM) {
			weapon = "Hyper Beam";
			color = Color.BLUE;
		} else if (powerUpState == TRIPLEBULLET) {
			weapon = "Triple Shot";
			color = Color.RED;
		} else if (powerUpState == MISSILES) {
			weapon = "Missiles";
			color = Color.GREEN;
		} else {
			weapon = "Bullet";
			color = Color.WHITE;
		}
	}

	/**
	 * i is a weapon constant and k the amount used. BULLET and other values are ignored because
	 * only the other three weapons keep ammo. Ammo never drops below 0.
	 */
	public static void subAmmo(int i, int k) {
		if (i == BEAM) {
			beamAmmo -= k;
			if (beamAmmo < 0) {
				beamAmmo = 0;
			}
		} else if (i == TRIPLEBULLET) {
			tripleBulletAmmo -= k;
			if (tripleBulletAmmo < 0) {
				tripleBulletAmmo = 0;
			}
		} else if (i == MISSILES) {
			missilesAmmo -= k;
			if (missilesAmmo < 0) {
				missilesAmmo = 0;
			}
		}
	}

	/**
	 * Adds one pickup's worth, capped at that weapon's maximum; e.g. triple shot at 90 + 20 = 110
	 * is stored as 99.
	 */
	public static void addAmmo(int i) {
		if (i == BEAM) {
			beamAmmo += beamAmmoAdd;
			if (beamAmmo > maxBeamAmmo) {
				beamAmmo = maxBeamAmmo;
			}
		} else if (i == TRIPLEBULLET) {
			tripleBulletAmmo += tripleBulletAmmoAdd;
			if (tripleBulletAmmo > maxTripleBulletAmmo) {
				tripleBulletAmmo = maxTripleBulletAmmo;
			}
		} else if (i == MISSILES) {
			missilesAmmo += missilesAmmoAdd;
			if (missilesAmmo > maxMissilesAmmo) {
				missilesAmmo = maxMissilesAmmo;
			}
		}
	}

	/**
	 * Returns 0 for BULLET or any other unknown value.
	 */
	public static int getAmmo(int j) {
		int i = 0;
		if (j == BEAM) {
			i = beamAmmo;
		} else if (j == TRIPLEBULLET) {
			i = tripleBulletAmmo;
		} else if (j == MISSILES) {
			i = missilesAmmo;
		}
		return i;
	}

	// this reads the high scores; false when the online read fails
	@SuppressWarnings("resource")
	public static boolean getHighScores(boolean online) {

		// local high scores
		if (!online) {
			FileReader fr = null;
			BufferedReader br = null;
			// Starts from a fresh copy, so a partial or failed read never alters the placeholder
			// array.
			highscores = highScoresTemp.clone();
			try {
				fr = new FileReader(System.getProperty("user.home")
						+ "/Documents/CometDefender/" + "HighScores_"
						+ difficultyString + ".dat");
				br = new BufferedReader(fr);

				// The file holds one entry per line, ten lines in rank order.
				for (int i = 0; i < highscores.length; i++) {
					highscores[i] = br.readLine();
				}
			} catch (Exception e) {
				// A missing file, as on a first run, also ends up here and leaves the
				// placeholders.
				System.out.println("Error Loading " + difficultyString
						+ " Local High Scores!");
				highscores = highScoresTemp.clone();
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("2");
				}
			}

			// online high scores
		} else if (online) {
			// With online leaderboards switched off, the last loaded list is kept and true is
			// returned.
			if (Options.getOption(Options.onlineLeaderboards)) {
				Connection myConn = null;
				try {
					Class.forName("com.mysql.jdbc.Driver").newInstance();
					myConn = DriverManager.getConnection(url, user,
							password);

					Statement myStmt = myConn.createStatement();
					// The table name follows the difficulty, e.g. Normal_high_scores, and rows
					// fill ranks in the order returned.
					ResultSet myRs = myStmt.executeQuery("select * from "
							+ difficultyString + "_high_scores");

					int i = 0;
					while (myRs.next()) {
						highscores[i] = myRs.getString("name_score");
						i++;
					}

					myRs.close();
					myStmt.close();
					myConn.close();

				} catch (Exception e) {
					e.printStackTrace();
					// This reloads the local list through setOnline, so the local scores are in
					// place before false is returned.
					setOnline(false);
					JOptionPane
							.showMessageDialog(null,
									"Error Connecting To Online Leaderboards! Try Again Later");
					return false;
				} finally {
					try {
						if (myConn != null) {
							myConn.close();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}

		}
		return true;
	}

	// this method sets the high score
	public static void setHighScores() {
		// Checks the online table first and then the local file. Each list stays ten entries in
		// descending order. The online step is skipped on the difficulty and high score screens or
		// when the option is off, and it also stops if the online read fails; the online read is
		// tested last, so no connection is made when the other tests fail.
		File scoreFile;

		int j, k, n = 0;
		String name = "";
		String[] tempScore = { "", "", "", "", "", "", "", "", "", "" };

		// getting the online high scores to do the check; a failed read leaves
		// the online table alone
		if (GameStateManager.getState() != GameStateManager.DIFFICULTYSTATE
				&& GameStateManager.getState() != GameStateManager.HIGHSCORESTATE
				&& Options.getOption(Options.onlineLeaderboards)
				&& getHighScores(true)) {

			// insert the score into the online list
			for (int i = 0; i < highscores.length; i++) {
				// The comparison is strict, so a tie ranks below the existing entry, and a score
				// of 0 never enters. For a list of 50, 40, 30 and so on, a score of 45 lands at
				// rank 2.
				if (score > Integer.parseInt(highscores[i].split(":")[1])
						&& score != 0) {
					k = 0;
					// The tail from i is copied aside and then written back one place lower, so
					// the last entry falls off.
					for (j = i; j < highscores.length; j++) {
						tempScore[k] = highscores[j];
						k++;
					}
					k = 0;
					for (n = i; n < highscores.length - 1; n++) {
						highscores[n + 1] = tempScore[k];
						k++;
					}

					// get the name and set string. also change the high score
					// name if you set a new high score!
					name = JOptionPane
							.showInputDialog("New Online and Local High Score! Please Enter your name:");

					if (name == null || name.equals("")) {
						name = "Anonymous";
					}
					// you got one!
					highscores[i] = name.replace(":", "") + ":" + score;
					break;
				}
			}
			// now add scores to the online table!
			try (Connection myConn = DriverManager.getConnection(url, user,
					password);
					PreparedStatement myStmt = myConn.prepareStatement("UPDATE "
							+ difficultyString
							+ "_high_scores set name_score=? where id=?")) {
				// All ten rows are rewritten, with row id i+1 holding rank i+1.
				for (int i = 0; i < highscores.length; i++) {
					myStmt.setString(1, highscores[i]);
					myStmt.setInt(2, i + 1);
					myStmt.executeUpdate();
				}

			} catch (Exception e) {
				JOptionPane
						.showMessageDialog(null,
								"Error Connecting To Online Leaderboards! Try Again Later");
				e.printStackTrace();
			}

		}
		// now do local highscores
		getHighScores(false);
		// The local list replaces the online one here. A name entered at the online prompt is
		// reused, so the player is asked only once.
		tempScore = new String[] { "", "", "", "", "", "", "", "", "", "" };

		// insert the score into the local list
		for (int i = 0; i < highscores.length; i++) {
			if (score > Integer.parseInt(highscores[i].split(":")[1])
					&& score != 0) {
				k = 0;
				for (j = i; j < highscores.length; j++) {
					tempScore[k] = highscores[j];
					k++;
				}
				k = 0;
				for (n = i; n < highscores.length - 1; n++) {
					highscores[n + 1] = tempScore[k];
					k++;
				}

				// get the name and set string
				if (name == "") {
					name = JOptionPane
							.showInputDialog("New Local High Score! Please Enter your name:");
				}
				if (name == null || name.equals("")) {
					name = "Anonymous";
				}

				highscores[i] = name.replace(":", "") + ":" + score;
				break;
			}
		}

		// make the directory for the score file
		new File(System.getProperty("user.home")
				+ "/Documents/CometDefender").mkdirs();
		// This must match the path read in getHighScores.
		scoreFile = new File(System.getProperty("user.home")
				+ "/Documents/CometDefender/" + "HighScores_" + difficultyString
				+ ".dat");
		try {
			// checking if file exists
			if (!scoreFile.exists()) {
				scoreFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		FileWriter fw = null;
		BufferedWriter bw = null;
		try {
			fw = new FileWriter(scoreFile);
			bw = new BufferedWriter(fw);

			// save the scores to the file
			for (int i = 0; i < highscores.length; i++) {
				bw.write(highscores[i]);
				// No newline is written after the last entry.
				if (i != highscores.length - 1) {
					bw.newLine();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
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

	// draw the high score
	public static void drawHighScore(Graphics2D g, Font font, int x, int y) {

		// draw the text
		g.setFont(font);
		g.setColor(Color.WHITE);

		// Draws two columns of five: ranks 1 to 5 at x and ranks 6 to 10 at x + 350, spaced 40 px
		// apart. This assumes exactly ten entries.
		for (int i = 0; i < highscores.length / 2; i++) {
			if (highscores[i].split(":")[1].equals("-1")) {
				g.drawString(
						(i + 1) + ". " + highscores[i].split(":")[0], x, y
								+ (40 * i));
			} else {
				g.drawString(
						(i + 1) + ". " + highscores[i].split(":")[0]
								+ " - " + highscores[i].split(":")[1], x, y
								+ (40 * i));
			}
		}
		// draw the second half of the leaderboards
		for (int i = 0; i < highscores.length / 2; i++) {
			if (highscores[i + 5].split(":")[1].equals("-1")) {
				g.drawString(
						(i + 6) + ". " + highscores[i + 5].split(":")[0], x
								+ 350, y + (40 * i));
			} else {
				g.drawString(
						(i + 6) + ". " + highscores[i + 5].split(":")[0]
								+ " - " + highscores[i + 5].split(":")[1], x
								+ 350, y + (40 * i));
			}
		}
	}

	// get the weapon name
	public static String getWeapon() {
		return weapon;
	}

	// get the color of the weapon text
	public static Color getColor() {
		return color;
	}

	// get the score
	public static int getScore() {
		return score;
	}

	public static void setScore(int x) {
		score = x;
	}

	// add score
	public static void addScore(int x) {
		score += x;
	}

	// get powerup state
	public static int getPowerUpState() {
		return powerUpState;
	}

	// set the powerup to a state
	public static void setPowerUpState(int x) {
		powerUpState = x;
	}

	/** Difficulty */
	// return the difficulty
	public static int getDifficulty() {
		return difficulty;
	}

	// set the difficulty
	public static void setDifficulty(int x) {
		// save high scores for difficulty, then change difficulty
		setHighScores();
		difficulty = x;
		// An unknown x leaves difficultyString as it was, so the previous difficulty's scores stay
		// in use.
		if (x == PlayerSave.EASY) {
			difficultyString = "Easy";
		} else if (x == PlayerSave.NORMAL) {
			difficultyString = "Normal";
		} else if (x == PlayerSave.HARD) {
			difficultyString = "Hard";
		}
		// load new high scores based on difficulty
		getHighScores(online);
	}

	public static void setOnline(boolean online) {
		PlayerSave.online = online;

		// On a failed online read, the nested setOnline(false) resets online, which the check
		// below then sees.
		getHighScores(online);
		// a failed online read has already fallen back to local
		if (PlayerSave.online) {
			onlineText = "Online";
		} else {
			onlineText = "Local";
		}
	}

	/** Time */
	// get time
	public static long getTime() {
		return time;
	}

	// set time
	public static void setTime(long x) {
		time = x;
	}

	/** Shield */
	// find if shield is on
	public static boolean getShieldOn() {
		return shieldOn;
	}

	// set if the shield is on
	public static void setShieldOn(boolean tf) {
		shieldOn = tf;
		// Switching the shield on or off refills the timer to the maximum.
		shieldTime = shieldMaxTime;
	}

	// get the shield timer
	public static double getShieldTime() {
		return shieldTime;
	}

	// add shield time
	public static void addShieldTime(double x) {
		// There is no clamping; a negative x counts the timer down.
		shieldTime += x;
	}

	// set shield max time
	public static void setMaxShieldTime(double x) {
		shieldMaxTime = x;
	}

	// set the shield time
	public static void setShieldTime(double x) {
		shieldTime = x;
	}

}
