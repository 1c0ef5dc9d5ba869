/*
 * A rightward shot with dx of 12 and a 22-pixel square box; the owner polls shouldRemove to
 * discard it.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class TripleBullet extends GameObject {

	// instance variables
	private boolean remove;
	private BufferedImage sprite;

	public TripleBullet() {
		super();
		moveSpeed = 12;
		dx = moveSpeed;

		width = 22;
		height = 22;
		cwidth = 22;
		cheight = 22;

		sprite = Content.TripleBullet;
		
		animation.setFrames(sprite);
	}

	public boolean shouldRemove() {
		return remove;
	}

	public void update() {
		checkTileMapCollision();
		setPosition(xdest, ydest);
		// Flagged once horizontal speed drops to zero or it passes x = 820.
		if (dx == 0 || xdest > 820) {
			remove = true;
		}

	}

	public void draw(Graphics2D g) {
		super.draw(g);
	}

}
