/*
 * Plays an explosion animation and removes it after the frames have played once. Missile
 * explosions have a hitbox that changes size, while ship explosions have none.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Explosion extends GameObject{

	private boolean remove;
	private BufferedImage[] sprites;
	private int count;
	
	private int type;
	public static final int MISSILE = 0;
	public static final int SHIP = 1;
	
	public Explosion(int type){
		
		this.type = type;
		dx = 0;
		
		if(type == MISSILE){
			width = 256;
			height = 256;
			cwidth = 8;
			cheight = 8;
			sprites = Content.MissileExplosion;
			animation.setDelay(10);
		}
		else if(type == SHIP){
			width = 110;
			height = 102;
			cwidth = 0;
			cheight = 0;
			sprites = Content.ShipExplosion;
			animation.setDelay(150);
		}
		animation.setFrames(sprites);
	}
	
	public boolean shouldRemove(){return remove;}
	
	public void update(){
		if(type == MISSILE){
			// For the first 17 updates the hitbox grows by count each time (8, 8, 9, 11, 14 and so
			// on), with x and y moving left and up. After update 32 it shrinks by count.
			if(count < 17){ cwidth = cwidth + count; cheight = cheight + count; x = x-4; y = y-1;} 
			if(count > 32){ cwidth = cwidth - count; cheight = cheight - count; }
			count ++;
		}
		checkTileMapCollision();
		animation.update();
		// The hitbox is zeroed once the animation finishes, so nothing collides with it before
		// removal.
		if(animation.hasPlayedOnce()){
			cwidth = 0;
			cheight = 0;
			remove = true;
		}
	}
	
	public void draw(Graphics2D g){
		if(type == MISSILE){
			setTweakx(-70);
			setTweaky(-70);
		}
		else if(type == SHIP){tweakx = -38; tweaky = -38;};
		super.draw(g);
	}
}
