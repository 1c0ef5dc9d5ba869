/*
 * Test helper that advances a GamePanel by calling step and sleeping, feeding input through static
 * Keys calls between frames. until polls the shared GameStateManager state, and pixel paints one
 * frame offscreen to read a color.
 */
package Main;

import GameState.GameStateManager;

import Handlers.Keys;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

/** Drives a GamePanel frame by frame, as its loop does, with keys and clicks fed to Keys. */
class Play {

	final GamePanel panel = new GamePanel();

	Play() throws IOException {
		panel.init();
	}

	void frames(int n, long ms) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			// Each frame is passed its length in seconds, so 5 ms gives 0.005.
			panel.step(ms / 1000.0);
			Thread.sleep(ms);
		}
	}

	void press(int keyCode) throws InterruptedException {
		// Press and release both happen before any frame runs.
		Keys.keySet(keyCode, true);
		Keys.keySet(keyCode, false);
		frames(2, 5);
	}

	void click(int x, int y) throws InterruptedException {
		Keys.mouseMoved(x, y);
		// Frames run after the move, before the click.
		frames(2, 5);
		Keys.mouseSet(MouseEvent.BUTTON1, true);
		Keys.mouseSet(MouseEvent.BUTTON1, false);
		frames(2, 5);
	}

	//Skips the intro and lets the menu come in
	void toMenu() throws InterruptedException {
		press(KeyEvent.VK_ENTER);
		// A second Enter is sent only when firstTime is false.
		if (!GameStateManager.firstTime) {
			press(KeyEvent.VK_ENTER);
		}
		frames(120, 5);
	}

	boolean until(int state, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (GameStateManager.getState() != state && System.currentTimeMillis() < end) {
			frames(1, 16);
		}
		// Rechecked after the loop, so a timeout yields false.
		return GameStateManager.getState() == state;
	}

	int pixel(int x, int y) {
		BufferedImage shot = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
		panel.paintComponent(shot.getGraphics());
		// Coordinates outside 800 by 400 throw ArrayIndexOutOfBoundsException.
		return shot.getRGB(x, y);
	}
}
