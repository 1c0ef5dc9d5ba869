/*
 * Owns the loop thread, which addNotify starts once the panel joins a window. Each pass calls step
 * with the seconds since the previous pass, then repaint copies the off-screen image to the
 * screen, and a sleep pads the pass to its time budget. The listeners only write into Keys; the
 * screens read that input during step, and Keys.update then clears it.
 */
package Main;

import Entity.PlayerSave;

import GameState.GameStateManager;

import Handlers.Keys;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JPanel;

/**
 * The game's one panel: runs the loop at 60 updates a second, draws every frame into an 800x400
 * image and shows it, and feeds key and mouse events to Keys.
 */
@SuppressWarnings("serial")
public class GamePanel extends JPanel implements Runnable, KeyListener, MouseListener, MouseMotionListener {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 400;

	private static final int FPS = 60;
	/**
	 * 1000 / 60 in integer arithmetic is 16 ms, so the loop aims at about 62 passes a second
	 * rather than exactly 60.
	 */
	private static final long TARGET_TIME = 1000 / FPS;

	//Frames drawn in the last second
	private static int fps;

	private Thread thread;

	private BufferedImage image;
	private Graphics2D g;

	private GameStateManager gsm;

	public GamePanel() {
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		setFocusable(true);
		requestFocus();
	}

	public static int getFPS() {
		return fps;
	}

	public void addNotify() {
		super.addNotify();
		// The null check stops a second set of listeners and a second loop from being added if the
		// panel joins a window again.
		if (thread == null) {
			addKeyListener(this);
			addMouseListener(this);
			addMouseMotionListener(this);
			thread = new Thread(this);
			thread.start();
		}
	}

	void init() throws IOException {
		image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		g = (Graphics2D) image.getGraphics();
		gsm = new GameStateManager();
	}

	public void run() {
		try {
			// init runs on the loop thread, so the image, its graphics and the screen manager
			// exist before the first step.
			init();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		int frames = 0;
		long second = System.nanoTime();
		long last = System.nanoTime();
		while (true) {
			long start = System.nanoTime();
			// Nanoseconds to seconds: 16,700,000 ns becomes 0.0167.
			step((start - last) / 1000000000.0);
			last = start;
			repaint();

			frames++;
			// Once a full second has passed, that second's frame count becomes the reported FPS
			// and counting restarts.
			if (start - second >= 1000000000L) {
				fps = frames;
				frames = 0;
				second = start;
			}

			// Sleeps whatever is left of the 16 ms budget; a pass that overran still sleeps 1 ms.
			long wait = TARGET_TIME - (System.nanoTime() - start) / 1000000;
			try {
				Thread.sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	//One frame: the screens move, the shield burns down, the frame is drawn, input is consumed
	void step(double seconds) {
		gsm.update();
		// Shield time drains by real elapsed seconds rather than by frames, so it lasts the same
		// at any frame rate.
		if (PlayerSave.getShieldOn()) {
			PlayerSave.addShieldTime(-seconds);
		}
		gsm.draw(g);
		// Must come after the screens update: it moves the presses latched so far into view for
		// the next frame.
		Keys.update();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, null);
	}

	public void keyTyped(KeyEvent key) {
	}

	public void keyPressed(KeyEvent key) {
		Keys.keySet(key.getKeyCode(), true);
	}

	public void keyReleased(KeyEvent key) {
		Keys.keySet(key.getKeyCode(), false);
	}

	public void mousePressed(MouseEvent m) {
		Keys.mouseSet(m.getButton(), true);
	}

	public void mouseReleased(MouseEvent m) {
		Keys.mouseSet(m.getButton(), false);
	}

	public void mouseMoved(MouseEvent m) {
		Keys.mouseMoved(m.getX(), m.getY());
	}

	public void mouseDragged(MouseEvent m) {
		Keys.mouseMoved(m.getX(), m.getY());
	}

	public void mouseClicked(MouseEvent m) {
	}

	public void mouseEntered(MouseEvent m) {
	}

	public void mouseExited(MouseEvent m) {
	}
}
