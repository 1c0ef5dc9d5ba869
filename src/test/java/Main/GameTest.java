/*
 * Drives the whole game through a Play helper, starting each test with keyboard menus, local
 * leaderboards, no first prompt, a score of 0 and the name Tester queued for dialogs. Tests walk
 * the menus by key presses or clicks and check the current state after each step. They also read
 * the high score files in the user's Documents folder to see what a round or a save wrote, and
 * call the panel's step directly to control elapsed time.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Entity.PlayerSave;

import GameState.GameStateManager;

import Handlers.Options;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

	/**
	 * One save file per difficulty sits here, named HighScores_ plus the difficulty string and
	 * .dat.
	 */
	private static final String SAVES = System.getProperty("user.home") + "/Documents/CometDefender/";

	//Menu items 1 to 5 open these, in order
	private static final int[] SCREENS = { GameStateManager.DIFFICULTYSTATE, GameStateManager.HIGHSCORESTATE,
			GameStateManager.HOWTOPLAYSTATE, GameStateManager.OPTIONSSTATE, GameStateManager.CREDITSSTATE };

	private Play play;

	@Before
	public void keyboardAndLocal() throws Exception {
		play = new Play();
		Options.setOption(Options.mouseMenuControls, false);
		Options.setOption(Options.onlineLeaderboards, false);
		GameStateManager.firstPrompt = false;
		PlayerSave.setScore(0);
		Dialogs.answer("Tester", JOptionPane.OK_OPTION);
	}

	@Test
	public void introFadesIntoMenu() throws Exception {
		assertEquals(GameStateManager.INTROSTATE, GameStateManager.getState());
		assertTrue(play.until(GameStateManager.MENUSTATE, 10000));
	}

	@Test
	public void menuOpensEachScreenAndEscapeGoesBack() throws Exception {
		play.toMenu();
		for (int i = 0; i < SCREENS.length; i++) {
			// The count assumes that the menu comes back on item 0 each time, so screen i takes i
			// + 1 presses of Down.
			for (int down = 0; down <= i; down++) {
				play.press(KeyEvent.VK_DOWN);
			}
			play.press(KeyEvent.VK_ENTER);
			assertEquals(SCREENS[i], GameStateManager.getState());
			play.press(KeyEvent.VK_ESCAPE);
			assertEquals(GameStateManager.MENUSTATE, GameStateManager.getState());
		}
	}

	@Test
	public void howToPlayPrevAndNextTurnThePages() throws Exception {
		play.toMenu();
		for (int down = 0; down < 3; down++) {
			play.press(KeyEvent.VK_DOWN);
		}
		play.press(KeyEvent.VK_ENTER);
		// A pixel near the right edge tells the pages apart: it changes on page two and matches
		// page one again on page three, and the next Enter leaves for the menu.
		int first = play.pixel(790, 200);
		play.press(KeyEvent.VK_RIGHT);
		play.press(KeyEvent.VK_ENTER);
		assertNotEquals(first, play.pixel(790, 200));
		play.press(KeyEvent.VK_RIGHT);
		play.press(KeyEvent.VK_ENTER);
		assertEquals(first, play.pixel(790, 200));
		play.press(KeyEvent.VK_RIGHT);
		play.press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, GameStateManager.getState());
	}

	@Test
	public void mouseOpensEachScreenAndBackReturns() throws Exception {
		play.toMenu();
		Options.setOption(Options.mouseMenuControls, true);
		// Where each screen's Back item is clicked, in SCREENS order.
		int[][] backs = { { 400, 350 }, { 400, 355 }, { 130, 335 }, { 400, 350 }, { 400, 330 } };
		for (int i = 0; i < SCREENS.length; i++) {
			// Menu item k is centred at y = 125 + 40k, so item 1 is at 165 and item 5 at 325.
			play.click(400, 125 + 40 * (i + 1));
			assertEquals(SCREENS[i], GameStateManager.getState());
			play.click(backs[i][0], backs[i][1]);
			assertEquals(GameStateManager.MENUSTATE, GameStateManager.getState());
		}
	}

	@Test
	public void roundPlaysToGameOverAndSavesTheScore() throws Exception {
		play.toMenu();
		// Deleting the file makes the round's score top an empty table and brings the name prompt.
		new File(SAVES + "HighScores_" + PlayerSave.difficultyString + ".dat").delete();
		play.press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.PLAYSTATE, GameStateManager.getState());
		// No key is pressed during the round, yet it must reach game over with health 0 and a
		// positive score.
		assertTrue(play.until(GameStateManager.GAMEOVERSTATE, 60000));
		assertEquals(0, PlayerSave.getHealth());
		assertTrue(PlayerSave.getScore() > 0);
		assertEquals(Collections.singletonList("New Local High Score! Please Enter your name:"), Dialogs.messages);
		String table = new String(Files.readAllBytes(
				new File(SAVES + "HighScores_" + PlayerSave.difficultyString + ".dat").toPath()));
		// Tester's score comes first, with the filler rows below it.
		assertTrue(table.startsWith("Tester:" + PlayerSave.getScore() + "\nTBD:-1"));
		assertEquals("Local", PlayerSave.onlineText);
	}

	@Test
	public void shieldRunsOutAfterItsTime() throws Exception {
		play.toMenu();
		play.press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.PLAYSTATE, GameStateManager.getState());
		// Ten one-second steps leave 0.9 of the 10.90 seconds with the shield still on; two more
		// steps pass zero and turn it off.
		PlayerSave.setMaxShieldTime(10.90);
		PlayerSave.setShieldOn(true);
		for (int i = 0; i < 10; i++) {
			// step is called directly, outside the loop thread, with a whole second each time.
			play.panel.step(1.0);
		}
		assertTrue(PlayerSave.getShieldOn());
		assertEquals(0.9, PlayerSave.getShieldTime(), 1e-9);
		play.panel.step(1.0);
		play.panel.step(1.0);
		assertFalse(PlayerSave.getShieldOn());
	}

	@Test
	public void highScoresKeepEachDifficultysOwnTable() throws Exception {
		PlayerSave.setDifficulty(PlayerSave.NORMAL);
		new File(SAVES + "HighScores_Hard.dat").delete();
		// A full Normal table of Zed:99 rows, which must not turn up in the Hard file.
		Files.write(new File(SAVES + "HighScores_Normal.dat").toPath(),
				String.join("\n", Collections.nCopies(10, "Zed:99")).getBytes());
		play.toMenu();
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.HIGHSCORESTATE, GameStateManager.getState());
		// Change Difficulty to Hard, then Back
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_ENTER);
		assertEquals(PlayerSave.HARD, PlayerSave.getDifficulty());
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, GameStateManager.getState());
		String hard = new String(Files.readAllBytes(new File(SAVES + "HighScores_Hard.dat").toPath()));
		// With no Hard file beforehand, switching to Hard leaves a table of ten TBD:-1 rows.
		assertEquals(String.join("\n", Collections.nCopies(10, "TBD:-1")), hard);
		assertEquals("Local", PlayerSave.onlineText);
		// Escape leaves as Back does
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_ENTER);
		play.press(KeyEvent.VK_DOWN);
		play.press(KeyEvent.VK_ENTER);
		assertEquals(PlayerSave.HARD, PlayerSave.getDifficulty());
		play.press(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, GameStateManager.getState());
		assertEquals(PlayerSave.NORMAL, PlayerSave.getDifficulty());
	}

	@Test
	public void nameIsSavedWithoutTheSeparator() throws Exception {
		new File(SAVES + "HighScores_" + PlayerSave.difficultyString + ".dat").delete();
		// The colon separates name from score in a saved row, so the name is expected to come back
		// without it.
		Dialogs.answer("Te:ster", JOptionPane.OK_OPTION);
		PlayerSave.setScore(20);
		PlayerSave.setHighScores();
		PlayerSave.setScore(10);
		// The second, lower score is saved below the first.
		PlayerSave.setHighScores();
		String table = new String(Files.readAllBytes(
				new File(SAVES + "HighScores_" + PlayerSave.difficultyString + ".dat").toPath()));
		// Te:ster is stored as Tester in both rows.
		assertTrue(table.startsWith("Tester:20\nTester:10\nTBD:-1"));
	}
}
