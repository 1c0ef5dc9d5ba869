/*
 * A collectable that drifts left with dx of -3, picks one of four power colors at random when
 * built, and flags itself for removal once it stops or leaves the left side; getPower exposes the
 * chosen color constant.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class PowerUp extends Collectable{

	//sprites
	private BufferedImage sprite;
	private BufferedImage bluePower;
	private BufferedImage greenPower;
	private BufferedImage redPower;
	private BufferedImage purplePower;

	private int power;

	public static final int blue = 1;
	public static final int red = 2;
	public static final int green = 3;
	public static final int purple = 4;

	public PowerUp(){
		super();
		dx = -3;
		ID = POWERUP;
		bluePower = Content.BluePowerUp;
		greenPower = Content.GreenPowerUp;
		redPower = Content.RedPowerUp;
		purplePower = Content.PurplePowerUp;

		// Yields 1 to 99: 1-29 gives red (29 values), 30-59 green (30), 60-84 blue (25), 85-99
		// purple (15), so purple is rarest.
		int randomInt = (int)(Math.random() * 99 + 1);
		if(randomInt < 30){
			sprite = redPower;
			power = red;

		} else if(randomInt >= 30 && randomInt < 60){
			sprite = greenPower;
			power = green;
		} else if(randomInt >= 60 && randomInt < 85){
			sprite = bluePower;
			power = blue;
		} else {
			sprite = purplePower;
			power = purple;
		}

		animation.setFrames(sprite);

		width = 16;
		height = 20;
		cwidth = 16;
		cheight = 20;
	}

	public int getPower(){
		return power;
	}
	public void update(){

		checkTileMapCollision();
		setPosition(xdest, ydest);
		// Removal once horizontal speed is zero or it is more than 10 pixels left of x = 0.
		if(dx == 0 || xdest < -10) remove = true;
	}

	public void draw(Graphics2D g){
		super.draw(g);
	}

}
