/*
 * An extra-life pickup that drifts left 3 pixels per update and is flagged for removal once it has
 * stopped or passes x -10.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;

public class Life extends Collectable{

	public Life(){
		
		dx = -3;
		ID = LIFE;
		
		animation.setFrames(Content.Life);
		
		width = 20;
		height = 18;
		cwidth = 20;
		cheight = 18;
	}
	
	public void update(){
		
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(dx == 0 || xdest < -10){
			remove = true;
		}
	}
	
	public void draw(Graphics2D g){
		super.draw(g);
	}
	
}
