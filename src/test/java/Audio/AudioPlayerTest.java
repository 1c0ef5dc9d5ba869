/*
 * Exercises AudioPlayer on the clips it holds after a GameStateManager and a Player are built,
 * with both mute options cleared before each test. START and STOP line events arrive on the sound
 * system's own thread, so they are gathered into a thread-safe list and polled for up to a second.
 */
package Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Entity.Player;

import GameState.GameStateManager;

import Handlers.Keys;
import Handlers.Options;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import org.junit.Before;
import org.junit.Test;

public class AudioPlayerTest {

	private GameStateManager gsm;

	@Before
	public void loadAsTheGameDoes() throws Exception {
		gsm = new GameStateManager();
		new Player();
		Options.setOption(Options.muteMusic, false);
		Options.setOption(Options.muteSFX, false);
	}

	//START and STOP events of one clip, as they arrive
	private List<LineEvent.Type> events(Clip clip) {
		List<LineEvent.Type> events = new CopyOnWriteArrayList<LineEvent.Type>();
		clip.addLineListener(e -> events.add(e.getType()));
		return events;
	}

	/**
	 * Returns after 100 polls of 10 ms or as soon as n events are in; it never fails by itself,
	 * leaving that to the caller's assertions.
	 */
	private void waitFor(List<LineEvent.Type> events, int n) throws InterruptedException {
		for (int i = 0; i < 100 && events.size() < n; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void effectPlaysUnlessSfxIsMuted() throws Exception {
		Clip shot = AudioPlayer.clips.get("shot");
		List<LineEvent.Type> events = events(shot);
		Options.setOption(Options.muteSFX, true);
		// Channel 1 is muteSFX; while it is set, play returns before touching the clip, so no
		// event may arrive during the wait.
		AudioPlayer.play("shot", 1);
		waitFor(events, 1);
		assertTrue(events.isEmpty());
		Options.setOption(Options.muteSFX, false);
		AudioPlayer.play("shot", 1);
		waitFor(events, 1);
		assertEquals(LineEvent.Type.START, events.get(0));
	}

	@Test
	public void resumeGoesOnWhereStopLeftOff() throws Exception {
		Clip song = AudioPlayer.clips.get("introMusic");
		// Looping for 100 ms gives the song a frame position well past 0 before it is stopped.
		AudioPlayer.loop("introMusic", 0);
		Thread.sleep(100);
		AudioPlayer.stop("introMusic");
		long stoppedAt = song.getLongFramePosition();
		assertTrue(stoppedAt > 0);
		// a restart from 0 would stand well short of where it stopped after a fifth of the time
		AudioPlayer.resume("introMusic", 0.0);
		Thread.sleep(20);
		AudioPlayer.stop("introMusic");
		assertTrue(song.getLongFramePosition() > stoppedAt);
	}

	@Test
	public void muteMusicOptionStopsAndRestartsTheIntroMusic() throws Exception {
		Clip song = AudioPlayer.clips.get("introMusic");
		AudioPlayer.loop("introMusic", 0);
		Thread.sleep(50);
		gsm.setState(GameStateManager.OPTIONSSTATE);
		// Keyboard control makes Enter act on the highlighted item, which is the first one here.
		Options.setOption(Options.mouseMenuControls, false);
		List<LineEvent.Type> events = events(song);
		// Enter on the first item, Mute Music, once to mute and once to unmute
		for (int i = 0; i < 2; i++) {
			// A press and release before Keys.update still latches, so the options screen sees
			// exactly one Enter on its update.
			Keys.keySet(KeyEvent.VK_ENTER, true);
			Keys.keySet(KeyEvent.VK_ENTER, false);
			Keys.update();
			gsm.update();
			waitFor(events, i + 1);
			assertEquals(i == 0, Options.getOption(Options.muteMusic));
		}
		// Muting stopped the song and unmuting started it again.
		assertEquals(LineEvent.Type.STOP, events.get(0));
		waitFor(events, 2);
		assertEquals(LineEvent.Type.START, events.get(1));
		assertFalse(Options.getOption(Options.muteMusic));
		AudioPlayer.stop("introMusic");
	}
}
