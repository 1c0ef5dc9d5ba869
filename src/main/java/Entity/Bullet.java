/*
 * Moves a projectile right 12 pixels per update through the tile map collision check, and flags it
 * for removal once it has stopped or passes x 820.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Bullet extends GameObject{

	private boolean remove;
	private BufferedImage sprite;
		
	public Bullet(){
				
		dx = 12;
		width = 10;
		height = 5;
		cwidth = 10;
		cheight = 5;
		
		sprite = Content.Bullet;
		animation.setFrames(sprite);
	}
	
	public boolean shouldRemove(){return remove;}
	
	public void update(){
		checkTileMapCollision();
		setPosition(xdest, ydest);
		if(dx == 0 || xdest > 820){
			remove = true;
		}
	}
	
	public void draw(Graphics2D g){
		super.draw(g);
	}
	
}
