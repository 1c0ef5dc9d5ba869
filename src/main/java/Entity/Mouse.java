/*
 * Acts as an on-screen cursor, but only while mouse menu controls are on. It follows the stored
 * mouse position and shows the second sprite while Keys.isDown is set. It plays a click sound on a
 * left click and is drawn with a 2 by 2 hitbox used for menu hover tests.
 */
package Entity;

import Audio.AudioPlayer;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.Graphics2D;

public class Mouse extends MenuObject{
	
	public Mouse() {

		width = 64;
		height = 64;
		cwidth = 2;
		cheight = 2;
		
		x = Keys.mouseX;
		y = Keys.mouseY;
		
		animation.setFrames(Content.Mouse[0]);
		animation.setDelay(-1);
	}
	
	public void update(){
		if(Options.getOption(Options.mouseMenuControls)){
			x = Keys.mouseX;
			y = Keys.mouseY;
		
			if(Keys.isDown) animation.setFrames(Content.Mouse[1]);
			else animation.setFrames(Content.Mouse[0]);
			
			if(Keys.isMousePressed(Keys.LEFTCLICK)){
				AudioPlayer.play("click", 1);
			}
		}
	}
	public void draw(Graphics2D g){
	
		if(Options.getOption(Options.mouseMenuControls)){
			
			super.draw(g);
		}
		
	}

}
