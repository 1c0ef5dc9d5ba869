/*
 * Checks core rules without a game loop: entity and menu-item collision boxes, animation timing
 * and pick-ups. Each test builds the objects it needs directly; the last one first initializes the
 * shared AudioPlayer and PlayerSave state.
 */
package Entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Audio.AudioPlayer;

import Handlers.Keys;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RulesTest {

	@Test
	public void collisionBoxesStartAtXyAndEmptyBoxesNeverHit() {
		Bullet a = new Bullet();
		Bullet b = new Bullet();
		a.setPosition(100, 100);
		// Box a starts at (100, 100); b at x = 109 hits but b at x = 110 misses, which pins a
		// bullet's collision width at exactly 10.
		b.setPosition(109, 104);
		assertTrue(a.intersects(b));
		b.setPosition(110, 100);
		assertFalse(a.intersects(b));
		// the beam switched off has no box, wherever it lies
		Beam beam = new Beam();
		beam.setx(0);
		beam.sety(100);
		beam.update();
		assertFalse(beam.intersects(a));
		beam.setOn(true);
		beam.update();
		assertTrue(beam.intersects(a));
	}

	@Test
	public void menuItemBoxIsCentredOnItsSpacedOrigin() {
		// y = 165 is the centre of item 1, 125 + 1 * 40, while item 0's box is centred on y = 125
		// and must not reach it.
		Keys.mouseMoved(400, 165);
		Mouse mouse = new Mouse();
		MenuOption mo = new MenuOption(new String[] { "Game Start", "Difficulty" }, new java.awt.Font("Arial", 0, 22), 400, 125, 0, 40);
		assertFalse(mo.intersects(mouse, 0, 0, 40));
		assertTrue(mo.intersects(mouse, 1, 0, 40));
	}

	@Test
	public void animationStepsAfterItsDelayAndHoldsAtMinusOne() throws Exception {
		BufferedImage[] frames = { new BufferedImage(1, 1, 1), new BufferedImage(1, 1, 1) };
		Animation animation = new Animation();
		animation.setDelay(30);
		animation.setFrames(frames);
		animation.update();
		assertSame(frames[0], animation.getImage());
		// 40 ms is past the 30 ms delay, so this update advances exactly one frame.
		Thread.sleep(40);
		animation.update();
		assertSame(frames[1], animation.getImage());
		assertFalse(animation.hasPlayedOnce());
		Thread.sleep(40);
		// Stepping past the last frame wraps to frame 0 and marks one full play.
		animation.update();
		assertSame(frames[0], animation.getImage());
		assertTrue(animation.hasPlayedOnce());
		animation.setFrames(frames);
		assertFalse(animation.hasPlayedOnce());
		// With the delay at -1 update returns at once, so frame 1, set by hand, stays despite the
		// wait.
		animation.setDelay(-1);
		animation.setFrame(1);
		Thread.sleep(40);
		animation.update();
		assertSame(frames[1], animation.getImage());
	}

	@Test
	public void eachCollectableKeepsItsOwnKind() {
		AudioPlayer.init();
		PlayerSave.init();
		Player player = new Player();
		player.setPosition(100, 100);
		Life life = new Life();
		life.setPosition(110, 110);
		PowerUp powerUp = new PowerUp();
		powerUp.setPosition(500, 300);
		// The power-up at (500, 300) is out of reach, so only the life is picked up.
		player.checkAttack(new ArrayList<Enemy>(), new ArrayList<Collectable>(Arrays.asList(life, powerUp)));
		assertEquals(4, PlayerSave.getHealth());
		assertTrue(life.shouldRemove());
	}
}
