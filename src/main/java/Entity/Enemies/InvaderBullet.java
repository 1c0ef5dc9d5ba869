/*
 * A bullet-type attack that flies left 10 units per update with an 11 by 5 box. It sets its own
 * remove field, read by shouldRemove, once xdest is below 0 or dx reaches 0.
 */
package Entity.Enemies;

import Entity.Enemy;

import Handlers.Content;

import java.awt.Graphics2D;

public class InvaderBullet extends Enemy {

	private boolean remove;
	
	public InvaderBullet() {
		
		dx = -10;
		
		damage =  -1;
		
		health = 1;
		
		type = ATTACK;
		
		ID = BULLET;
		
		width = 11;
		height = 5;
		cwidth = 11;
		cheight = 5;
		
		animation.setFrames(Content.InvaderBullet);
		
	}
	
	public boolean shouldRemove() {
		return remove;
	}
	
	public void update() {
		
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(xdest < 0 || dx == 0) {
			remove = true;
		}
		
	}
	
	public void draw(Graphics2D g) {
		super.draw(g);
	}
	
}
