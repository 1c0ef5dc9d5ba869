/*
 * Moves a missile right 2 pixels per update while its launch frames play. Then it switches once to
 * the ignited frames, a slower frame delay and a speed of 8, and is flagged for removal once it
 * has stopped or passes x 820.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Missile extends GameObject{

	private boolean remove;
	private BufferedImage[] spriteLaunch;
	private BufferedImage[] spriteIgnited;
		
	public Missile(){
				
		dx = 2;
		width = 34;
		height = 16;
		cwidth = 34;
		cheight = 8;
		
		spriteLaunch = Content.MissileLaunch;
		spriteIgnited = Content.MissileIgnited;
		animation.setFrames(spriteLaunch);
		animation.setDelay(100);
	}
	
	public boolean shouldRemove(){return remove;}
	
	public void update(){
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(animation.getFrames() == spriteLaunch && animation.hasPlayedOnce()){
			animation.setFrames(spriteIgnited);
			animation.setDelay(200);
			dx = 8;
		}
		animation.update();
		if(dx == 0 || xdest > 820){
			remove = true;
		}
	}
	
	public void draw(Graphics2D g){
		setTweaky(-3);
		super.draw(g);
	}
	
}
