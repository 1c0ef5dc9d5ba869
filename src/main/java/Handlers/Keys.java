package Handlers;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Key and mouse state fed by GamePanel's listeners. A press is latched until the next update,
 * so isKeyPressed and isMousePressed see every press once, however short.
 */
public class Keys {

	public static final int NUM_KEYS = 12;

	public static boolean keyState[] = new boolean[NUM_KEYS];
	private static boolean latched[] = new boolean[NUM_KEYS];
	private static boolean pressed[] = new boolean[NUM_KEYS];

	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int SPACE = 4;
	public static final int ENTER = 5;
	public static final int ESCAPE = 6;
	public static final int P = 7;
	public static final int Q = 8;
	public static final int W = 9;
	public static final int E = 10;
	public static final int R = 11;

	//Key codes in the order of the constants above
	private static final int[] codes = { KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT,
			KeyEvent.VK_SPACE, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE, KeyEvent.VK_P, KeyEvent.VK_Q, KeyEvent.VK_W,
			KeyEvent.VK_E, KeyEvent.VK_R };

	//Mouse
	public static final int LEFTCLICK = 0;
	private static boolean mouseLatched;
	private static boolean mousePressed;
	public static boolean isDown;
	public static int mouseX;
	public static int mouseY;

	/**
	 * Only the twelve mapped codes change state. A repeat press while the key is held does not
	 * latch again, because keyState is already true.
	 */
	public static synchronized void keySet(int keyCode, boolean b) {
		for (int i = 0; i < NUM_KEYS; i++) {
			if (codes[i] == keyCode) {
				if (b && !keyState[i]) {
					latched[i] = true;
				}
				keyState[i] = b;
			}
		}
	}

	/**
	 * Only BUTTON1 counts; other buttons are ignored.
	 */
	public static synchronized void mouseSet(int button, boolean b) {
		if (button == MouseEvent.BUTTON1) {
			if (b && !isDown) {
				mouseLatched = true;
			}
			isDown = b;
		}
	}

	public static void mouseMoved(int x, int y) {
		mouseX = x;
		mouseY = y;
	}

	//Called once a frame, after the screens have read the input
	public static synchronized void update() {
		for (int i = 0; i < NUM_KEYS; i++) {
			// A press latched since the last update is seen for exactly one frame, even if the key
			// was released before it.
			pressed[i] = latched[i];
			latched[i] = false;
		}
		mousePressed = mouseLatched;
		mouseLatched = false;
	}

	/**
	 * True only in the frame after a press; holding the key does not keep it true. i must be 0 to
	 * 11.
	 */
	public static boolean isKeyPressed(int i) {
		return pressed[i];
	}

	public static boolean isMousePressed(int i) {
		return i == LEFTCLICK && mousePressed;
	}
}
