/*
 * A shield sprite whose hitbox and drawing both follow the shared shield flag in PlayerSave.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;

public class Shield extends GameObject {

	public Shield(){
		
		width = 72;
		height = 66;
		cwidth = 72;
		height = 66;
		
		animation.setFrames(Content.Shield);
		animation.setDelay(100);
	}


	public void update(){
		if(PlayerSave.getShieldOn()){
			cwidth = width;
			cheight = height;
		} else {
			// A zero-size box while the shield is off leaves it with no collision area.
			cwidth = 0;
			cheight = 0;
		}
		animation.update();
		
		
	}
	
	public void draw(Graphics2D g){
		
		if(PlayerSave.getShieldOn()){
			super.draw(g);
		}
	}
	
}
