/*
 * An enemy that flies in from the right and parks at x = 650, then alternates up and down moves of
 * random length between random pauses, firing once per move. Its y stays between 50 and 350, and
 * it flickers for one second after flinching.
 */
package Entity.Enemies;

import Entity.Enemy;

import Handlers.Content;

import java.awt.Graphics2D;

public class Invader extends Enemy {
	
	private long startTimeDirection;
	private long startTimeLength;
	
	private boolean goUp;
	private boolean moving;
	private boolean shotOnce;
	
	private static final int UP = 0;
	private static final int FORWARD = 1;
	private static final int DOWN = 2;
	
	public Invader() {
		
		dx = -6;
		goUp = true;
		
		type = ENEMY;
		ID = INVADER;
		
		score = 3;
		health = 3;
		
		damage = -1;
		
		width = 32;
		height = 32;
		cwidth = 28;
		cheight = 30;
		
		animation.setFrames(Content.Invader[FORWARD]);
		
	}
	
	public void update() {
		
		long elapsed;
		
		if(flinching) {
			elapsed = (System.nanoTime() - flinchTimer) / 1000000;
			if(elapsed > 1000) {
				flinching = false;
			}
		}
		
		// Both delays are re-rolled on every update to 1000..3999 ms, so the thresholds below vary
		// from frame to frame.
		int randomDirectionDelay = (int)((Math.random() * 3000) + 1000);
		int randomLengthDelay = (int)((Math.random() * 3000) + 1000);
		
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(x < 650) {
			x = 650;
			dx = 0;
			startTimeDirection = System.nanoTime();
		}
		
		// startTimeLength starts at 0, so on first arrival this elapsed value is huge and the
		// first shot fires at once.
		elapsed = (System.nanoTime() - startTimeLength) / 1000000;
		
		if(elapsed > randomLengthDelay / 2 && 
				!shotOnce && x == 650) {
			shoot = true;
			shotOnce = true;
		}
		
		if(elapsed > randomLengthDelay || y < 50 || y > 350) {
			if(moving) {
				moving = false;
				dy = 0;
				animation.setFrames(Content.Invader[FORWARD]);
				
				startTimeDirection = System.nanoTime();
				
			}
		}
		
		elapsed = (System.nanoTime() - startTimeDirection) / 1000000;
		
		if(elapsed > randomDirectionDelay && !moving && x == 650) {
			moving = true;
			shotOnce = false;
			startTimeLength = System.nanoTime();
			
			// goUp flips on each move, so moves strictly alternate: up at -2, then down at 2.
			if(goUp) {
				goUp = false;
				dy = -2;
				animation.setFrames(Content.Invader[UP]);
			}else {
				goUp = true;
				dy = 2;
				animation.setFrames(Content.Invader[DOWN]);
			}
		}
		
		if(y < 50) 	y = 51;
		if(y > 350) y = 349;
		
		animation.update();
		
	}
	
	public void draw(Graphics2D g) {
		
		if(flinching) {
			long elapsed =
					(System.nanoTime() - flinchTimer) / 1000000;
				// Drawing is skipped on even 100 ms slices; for example, 250 ms gives slice 2, so
				// the enemy is hidden for that frame.
				if(elapsed / 100 % 2 == 0) {
					return;
				}
		}
		
		super.draw(g);
		
	}
	
}
