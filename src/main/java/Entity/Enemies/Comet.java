/*
 * A comet enemy that drifts left. When hit it plays a sound, drops its collision box and switches
 * to destruction frames, and it is removed once that animation finishes or once it slips past the
 * left edge.
 */
package Entity.Enemies;

import Audio.AudioPlayer;

import Entity.Enemy;
import Entity.PlayerSave;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Comet extends Enemy{

	public BufferedImage[] sprites;
	public BufferedImage[] hitSprites;
	
	public Comet() {
		
		dx = -4;
		
		damage =  -1;
		
		type = ENEMY;
		ID = COMET;
		
		score = 1;
		
		width = 64;
		height = 64;
		cwidth = 46;
		cheight = 46;
		
		sprites = Content.Comet;
		
		hitSprites = Content.CometDestroyed;
		
		animation.setFrames(sprites);
		animation.setDelay(40);
		
	}
	
	public BufferedImage[] getFrames(){
		return animation.getFrames();
	}
	
	public void update() {
		
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		// A comet that slips past the left edge costs the player one health
		if(x < -25 && animation.getFrames() != hitSprites) { 
			PlayerSave.addHealth(-1);
			dx = 0;
		}
		
		if(hit){
			hit = false;
			AudioPlayer.play("boom", 1);
			// A zero-size box keeps the exploding comet from colliding again while its frames
			// play.
			cwidth = 0;
			cheight = 0;
			
			animation.setFrames(hitSprites);
			animation.setDelay(40);
			
		}
		
		animation.update();
		
		if(animation.getFrames() == hitSprites) {
			if(animation.hasPlayedOnce()) {
				dx = 0;
			}
		}
		
		// A dx of 0 is the single removal signal, set both by the left-edge check and by the
		// finished destruction animation.
		if(dx == 0) {
			remove = true;
		}
		
	}
	
	public void draw(Graphics2D g) {
		super.setTweakx(-10);
		super.setTweaky(-8);
		super.draw(g);
	}
	
}
