/*
 * Draws a horizontal beam and lets it collide only while it is switched on. When off, update
 * shrinks the hitbox to zero so nothing can hit it. When on, update restores the 800 by 12 box and
 * advances the animation.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Beam extends GameObject {
	
	private boolean on;
	private BufferedImage[] sprites;

	public Beam(){
		
		on = false;
		dx = 0;
		
		width = 800;
		height = 76;
		cwidth = 800;
		cheight = 12;
		
		sprites = Content.Beam;
		
		animation.setFrames(sprites);
		animation.setDelay(200);
	}
	
	public void setx(int i ){x = i; }
	public void sety(int i ){y = i; }
	public boolean getOn(){return on;};
	public void setOn(boolean b){on = b;}
	
	public void update(){
		if(on){
			cwidth = 800;
			cheight = 12;
			animation.update();
		}
		else{
			cwidth = 0;
			cheight = 0;
		}
	}
	
	public void draw(Graphics2D g){
		if(on){
			setTweaky(-32);
			super.draw(g);
		}
	}

}
