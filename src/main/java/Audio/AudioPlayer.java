package Audio;

import Handlers.Options;

import java.io.BufferedInputStream;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays the game's MP3 music and effects, each decoded once into a Clip kept under its key. The
 * second argument of play, loop and resume names the mute option that rules the sound:
 * Options.muteMusic (0) for the songs, Options.muteSFX (1) for the effects.
 */
public class AudioPlayer {

	static HashMap<String, Clip> clips;

	public static void init() {
		// Replaces the table with an empty one; load and start need it set first, and earlier
		// clips are no longer reachable by key.
		clips = new HashMap<String, Clip>();
	}

	/**
	 * Decodes resource s to 16-bit signed little-endian PCM and keeps it under n. A failure is
	 * printed and leaves n unloaded, so later calls on n do nothing.
	 */
	public static void load(String s, String n) {
		// Screens are rebuilt on every visit, so a key already loaded is kept
		if (clips.get(n) != null) {
			return;
		}
		try {
			AudioInputStream ais = AudioSystem.getAudioInputStream(
					new BufferedInputStream(AudioPlayer.class.getResourceAsStream(s)));
			AudioFormat baseFormat = ais.getFormat();
			// Two bytes per channel at 16 bits: a stereo frame is 4 bytes, and the frame rate
			// equals the sample rate.
			AudioFormat decodeFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, baseFormat.getSampleRate(), 16,
					baseFormat.getChannels(), baseFormat.getChannels() * 2, baseFormat.getSampleRate(), false);
			AudioInputStream dais = AudioSystem.getAudioInputStream(decodeFormat, ais);
			Clip clip = AudioSystem.getClip();
			clip.open(dais);
			clips.put(n, clip);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Starts the clip count + 1 times through, from the beginning when rewind is set
	private static void start(String s, double ch, boolean rewind, int count) {
		Clip c = clips.get(s);
		// ch is cut to an int option index, so 1.0 and 1 both mean muteSFX.
		if (Options.getOption((int) ch) || c == null) {
			return;
		}
		if (rewind) {
			c.stop();
			c.setFramePosition(0);
		}
		c.loop(count);
	}

	public static void play(String s, double ch) {
		start(s, ch, true, 0);
	}

	public static void loop(String s, double ch) {
		start(s, ch, true, Clip.LOOP_CONTINUOUSLY);
	}

	/**
	 * Skips the rewind, so a stopped song goes on from the frame where it stopped.
	 */
	public static void resume(String s, double ch) {
		start(s, ch, false, Clip.LOOP_CONTINUOUSLY);
	}

	public static void stop(String s) {
		Clip c = clips.get(s);
		if (c != null) {
			c.stop();
		}
	}
}
