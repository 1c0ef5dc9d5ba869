package Entity;

import Handlers.Options;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Base of every moving object. (x, y) is the top-left of the cwidth x cheight collision box; the
 * frame is drawn width x height at (x + tweakx, y + tweaky).
 */
public class GameObject {

	//position and vector
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;
	protected double xdest;
	protected double ydest;

	//dimensions
	protected int width;
	protected int height;

	//collision box
	protected int cwidth;
	protected int cheight;

	//drawing offset and spin in degrees a frame
	protected int tweakx;
	protected int tweaky;
	protected double rotation;
	private double angle;

	//movement
	protected double moveSpeed;
	protected double maxSpeed;
	protected double stopSpeed;
	protected int currentAction;
	protected boolean left;
	protected boolean right;
	protected boolean up;
	protected boolean down;

	protected Animation animation = new Animation();

	/**
	 * Boxes are cut to whole pixels. Rectangle.intersects is false when boxes only touch or either
	 * box is empty, so an object without a box never hits.
	 */
	public boolean intersects(GameObject o) {
		Rectangle r1 = new Rectangle((int) x, (int) y, cwidth, cheight);
		Rectangle r2 = new Rectangle((int) o.x, (int) o.y, o.cwidth, o.cheight);
		return r1.intersects(r2);
	}

	//There is no tile map: the next position is always free
	public void checkTileMapCollision() {
		xdest = x + dx;
		ydest = y + dy;
	}

	public int getx() { return (int) x; }
	public int gety() { return (int) y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setVector(double dx, double dy) {
		this.dx = dx;
		this.dy = dy;
	}

	public void setTweakx(int i) { tweakx = i; }
	public void setTweaky(int i) { tweaky = i; }

	public void setLeft(boolean b) { left = b; }
	public void setRight(boolean b) { right = b; }
	public void setUp(boolean b) { up = b; }
	public void setDown(boolean b) { down = b; }

	public void draw(Graphics2D g) {
		AffineTransform saved = g.getTransform();
		// The angle grows on every draw, so spin follows the frame rate: rotation 2 at 60 frames a
		// second turns 120 degrees a second.
		angle += rotation;
		// Turns about the centre of the drawn frame, not of the collision box.
		g.rotate(Math.toRadians(angle), x + tweakx + width / 2.0, y + tweaky + height / 2.0);
		g.drawImage(animation.getImage(), (int) x + tweakx, (int) y + tweaky, width, height, null);
		// Restored before the hit box is drawn, so the box is never rotated.
		g.setTransform(saved);
		if (Options.getOption(Options.gameHitBoxes)) {
			g.setColor(Color.RED);
			g.drawRect((int) x, (int) y, cwidth, cheight);
		}
	}
}
