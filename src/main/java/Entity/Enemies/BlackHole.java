/*
 * A large enemy that drifts left 4 units per update. Its collision box covers the whole 62 by 64
 * sprite, and it marks itself for removal once x reaches -100 or less.
 */
package Entity.Enemies;

import Entity.Enemy;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class BlackHole extends Enemy {

	public BlackHole() {
		
		dx = -4;
		
		damage =  -100;
		
		type = ENEMY;
		ID = BLACKHOLE;
		
		score = 0;
		
		width = 62;
		height = 64;
		cwidth = 62;
		cheight = 64;
		
		animation.setFrames(Content.BlackHole);
		animation.setDelay(-1);
		
		rotation = -1.5;
		
	}
	
	public BufferedImage[] getFrames(){
		return animation.getFrames();
	}
	
	public void update() {
		
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		animation.update();
		
		if(x <= -100) remove = true;
		
	}
	
	public void draw(Graphics2D g) {
		super.draw(g);
	}

}
