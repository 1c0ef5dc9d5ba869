package Entity;

import java.awt.image.BufferedImage;

/**
 * Steps through a set of frames, one every delay milliseconds; a delay of -1 holds the current
 * frame.
 */
public class Animation {

	private BufferedImage[] frames;
	private int currentFrame;
	private long startTime;
	private long delay;
	private boolean playedOnce;

	public void setFrames(BufferedImage[] frames) {
		this.frames = frames;
		currentFrame = 0;
		startTime = System.nanoTime();
		playedOnce = false;
	}

	public void setFrames(BufferedImage frame) {
		setFrames(new BufferedImage[] { frame });
	}

	public BufferedImage[] getFrames() {
		return frames;
	}

	public void setDelay(long d) {
		delay = d;
	}

	/**
	 * Leaves the timer running, so the next step still counts from the last one.
	 */
	public void setFrame(int i) {
		currentFrame = i;
	}

	/**
	 * Steps at most one frame per call, however long the gap since the last step.
	 */
	public void update() {
		if (delay == -1) {
			return;
		}
		// Elapsed time in milliseconds: with delay 30, a call 40 ms after the last step moves one
		// frame.
		long elapsed = (System.nanoTime() - startTime) / 1000000;
		if (elapsed > delay) {
			currentFrame++;
			startTime = System.nanoTime();
		}
		// Past the last frame: it has shown for its whole delay, so start over
		if (currentFrame == frames.length) {
			currentFrame = 0;
			playedOnce = true;
		}
	}

	public BufferedImage getImage() {
		return frames[currentFrame];
	}

	public boolean hasPlayedOnce() {
		return playedOnce;
	}
}
