/*
 * Checks the online leaderboard against a live database: tests write a known Normal table over
 * JDBC, drive PlayerSave, then read the table back or inspect what PlayerSave shows. setUp queues
 * the name Ace with OK for any dialog and leaves the game on Normal with a score of 0 and online
 * leaderboards on. Reflection reads the private highscores array and swaps the private url for one
 * that cannot connect, to check the fallback to the local table.
 */
package Entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeNotNull;

import Audio.AudioPlayer;

import GameState.GameStateManager;

import Handlers.Options;

import Main.Dialogs;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/** Runs against the server that -Dleaderboard.url names (see .ci/run); skipped without it. */
public class LeaderboardTest {

	/**
	 * Only the first two tests require this; the refused-server test runs with or without it.
	 */
	private static final String URL = System.getProperty("leaderboard.url");

	@Before
	public void onlineOnNormal() throws Exception {
		AudioPlayer.init();
		Dialogs.answer("Ace", JOptionPane.OK_OPTION);
		Options.setOption(Options.onlineLeaderboards, false);
		PlayerSave.setScore(0);
		PlayerSave.setDifficulty(PlayerSave.NORMAL);
		Options.setOption(Options.onlineLeaderboards, true);
	}

	/**
	 * PlayerSave's private static highscores array, the rows the game shows.
	 */
	private static String[] shown() throws Exception {
		Field f = PlayerSave.class.getDeclaredField("highscores");
		f.setAccessible(true);
		return (String[]) f.get(null);
	}

	private static Connection connect() throws Exception {
		return DriverManager.getConnection(URL, "DB_USER", "DB_PASSWORD");
	}

	/**
	 * Writes ids 1 to 10 in order and fills any row not given with TBD:-1, so fill("Una:30",
	 * "Dos:20") leaves ids 3 to 10 as TBD:-1.
	 */
	private static void fill(String... rows) throws Exception {
		try (Connection c = connect();
				PreparedStatement st = c.prepareStatement("UPDATE Normal_high_scores SET name_score=? WHERE id=?")) {
			for (int i = 0; i < 10; i++) {
				st.setString(1, i < rows.length ? rows[i] : "TBD:-1");
				st.setInt(2, i + 1);
				st.executeUpdate();
			}
		}
	}

	//The account's open connections, this one's among them
	private static int connections() throws Exception {
		try (Connection c = connect();
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'DB_USER'")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void readsTheOnlineTableOfTheDifficulty() throws Exception {
		assumeNotNull(URL);
		// Only two entries are set, so the third row shown must be the filler.
		fill("Una:30", "Dos:20");
		PlayerSave.setOnline(true);
		assertEquals("Online", PlayerSave.onlineText);
		assertEquals("Una:30", shown()[0]);
		assertEquals("Dos:20", shown()[1]);
		assertEquals("TBD:-1", shown()[2]);
	}

	@Test
	public void newScoreGoesInPlaceAndShiftsTheRestDown() throws Exception {
		assumeNotNull(URL);
		new GameStateManager();
		Options.setOption(Options.onlineLeaderboards, true);
		fill("Una:30", "Dos:20", "Tres:10", "4:9", "5:8", "6:7", "7:6", "8:5", "9:4", "10:3");
		PlayerSave.setScore(25);
		// Counted before the save, so a connection the save left open would leave the count above
		// this.
		int open = connections();
		PlayerSave.setHighScores();
		// the save closes what it opened, though the server may take a moment to see it
		for (int i = 0; i < 50 && connections() > open; i++) {
			Thread.sleep(20);
		}
		assertEquals(open, connections());
		assertEquals("New Online and Local High Score! Please Enter your name:", Dialogs.messages.get(0));
		String[] rows = new String[10];
		try (Connection c = connect();
				ResultSet rs = c.createStatement().executeQuery("SELECT name_score FROM Normal_high_scores ORDER BY id")) {
			for (int i = 0; rs.next(); i++) {
				rows[i] = rs.getString(1);
			}
		}
		// 25 lands between 30 and 20, every row below moves down one, and the old tenth row 10:3
		// drops off the end.
		assertArrayEquals(new String[] { "Una:30", "Ace:25", "Dos:20", "Tres:10", "4:9", "5:8", "6:7", "7:6", "8:5", "9:4" }, rows);
	}

	@Test
	public void refusedServerShowsTheErrorAndFallsBackToLocal() throws Exception {
		Field url = PlayerSave.class.getDeclaredField("url");
		url.setAccessible(true);
		Object saved = url.get(null);
		// Nothing listens on port 1, so every connection attempt fails.
		url.set(null, "jdbc:mysql://127.0.0.1:1/cometdefender");
		try {
			PlayerSave.setOnline(true);
			assertEquals("Error Connecting To Online Leaderboards! Try Again Later", Dialogs.messages.get(0));
			assertFalse(PlayerSave.online);
			assertEquals("Local", PlayerSave.onlineText);
			// a save whose online read fails offers and writes the local table alone
			new GameStateManager();
			Options.setOption(Options.onlineLeaderboards, true);
			// With the local Normal file gone, a score of 25 tops the local table.
			new File(System.getProperty("user.home") + "/Documents/CometDefender/HighScores_Normal.dat").delete();
			// After clearing, the error has to appear again, raised by the save's own failed
			// online read, before the local prompt.
			Dialogs.messages.clear();
			PlayerSave.setScore(25);
			PlayerSave.setHighScores();
		} finally {
			// url is static and shared by later tests, so the real address is put back even when
			// an assertion fails.
			url.set(null, saved);
		}
		assertEquals(Arrays.asList("Error Connecting To Online Leaderboards! Try Again Later",
				"New Local High Score! Please Enter your name:"), Dialogs.messages);
	}
}
