/*
 * Controls the player ship: it moves with acceleration inside an 800 by 400 area, fires one of
 * four weapons picked by the shared PlayerSave power-up state, and resolves hits between its
 * projectiles, the ship, enemies and collectables. update moves the ship, fires and advances
 * bullets, triple bullets, missiles, explosions and the beam, and drops any that report
 * shouldRemove. draw renders them. checkAttack compares the given enemy and collectable lists
 * against the ship, its shield and its live projectiles, and applies damage or pickups. Health,
 * ammo and shield status are read and changed through PlayerSave's static methods. When PlayerSave
 * health reaches zero the ship plays a twelve-frame destruction animation, and getDead returns
 * true once that animation has played.
 */
package Entity;

import Audio.AudioPlayer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Player extends GameObject{
	
	//player variables
	private int health;
	private int maxHealth;
	/**
	 * While true, contact damage is ignored and draw blinks the ship; update clears it about 1000
	 * ms after flinchTimer.
	 */
	private boolean flinching;
	private long flinchTimer;
	private boolean dead;
	
	//bullet+missile settings
	private double maxSpeedDefault = 4;
	private double maxSpeedBeam = 1;
	private boolean shoot;
	/**
	 * Set when a shot is fired and cleared only when shoot is false, so each shot needs the key
	 * released and pressed again.
	 */
	private boolean shotOnce; //prevent hold to shoot
	private ArrayList<Bullet> bullets;
	private int bulletMax = 5;
	/**
	 * Its parity picks between the "shot" and "shot2" clips, so consecutive shots alternate
	 * between the two names.
	 */
	private int bulletsFired = 0;
	private ArrayList<TripleBullet> tripleBullets;
	private Beam beam;
	private Shield shield;
	private ArrayList<Missile> missiles;
	private int missileMax = 5;
	private ArrayList<Explosion> explosions;
	
	//animation actions
	private ArrayList<BufferedImage[]> sprites;
	private BufferedImage[] destroyedSprites;
	/**
	 * Frames per spritesheet row, indexed by UP, FORWARD and DOWN; DYING uses destroyedSprites
	 * instead.
	 */
	private final int[] numFrames = {3, 3, 3};
	private static final int UP = 0;
	private static final int FORWARD = 1;
	private static final int DOWN = 2;
	private static final int DYING = 3;
	private static final int NUMACTIONS = 3;
	
	public Player() {
		width = 43;
		height = 41;
		cwidth = 40;
		cheight = 40;
		
		moveSpeed = 0.8;
		maxSpeed = 4.0;
		stopSpeed = 1.0;
		
		//set player default variables
		maxHealth = 3;
		health = 3;
		dead = false;
		
		//init bullets
		bullets = new ArrayList<Bullet>();
		tripleBullets = new ArrayList<TripleBullet>();
		missiles = new ArrayList<Missile>();
		explosions = new ArrayList<Explosion>();
		beam = new Beam();
		shield = new Shield();
		
		try {
			//spritesheet
			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/Player/Spaceship_sprite.png"));
			
			sprites = new ArrayList<BufferedImage[]>();
			// Row i of the sheet is action i, and frame j sits at (j*43, i*41), so row 1 frame 2
			// starts at pixel (86, 41).
			for(int i = 0; i < 3; i++) {
				BufferedImage[] bi = new BufferedImage[numFrames[i]];
				
				for(int j = 0; j < numFrames[i]; j++) {
					bi[j] = spritesheet.getSubimage(j*width, i*height, width, height);
				}
				
				sprites.add(bi);
			}
			
			//spritesheet death
			BufferedImage destroyedspritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/Player/Death.png"));
			destroyedSprites = new BufferedImage[12];
			for (int i = 0; i < destroyedSprites.length; i++) {
				// Twelve 110 by 102 frames laid side by side, so frame 3 starts at x = 330.
				destroyedSprites[i] = destroyedspritesheet.getSubimage(i*110, 0, 110, 102);
			}
			
			//audio
			AudioPlayer.load("/SFX/shot.mp3", "shot");
			AudioPlayer.load("/SFX/shot.mp3", "shot2");
			AudioPlayer.load("/SFX/Beam.mp3", "beam");
			AudioPlayer.load("/SFX/lost.mp3", "lost");
			AudioPlayer.load("/SFX/boom.mp3", "boom");
			AudioPlayer.load("/SFX/Missile.mp3", "missile");
			AudioPlayer.load("/SFX/PowerUp.mp3", "powerUp");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		currentAction = FORWARD;
		animation.setFrames(sprites.get(FORWARD));
		animation.setFrame(0);
		// A delay of -1 is used for every movement action, and update sets the frame explicitly
		// from input.
		animation.setDelay(-1);
	}
	
	public int getHealth() {
		return health;
	}
	public int getMaxHealth() {
		return maxHealth;
	}
	public void setShooting(boolean b) {
		shoot = b;
	}
	public boolean getDead() {
		return dead;
	}
	
	//getting hit
	public void checkAttack(ArrayList<Enemy> enemies, ArrayList<Collectable> collectables) {
		for(int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			if(e.getType() == Enemy.ENEMY) {
				//check enemy hitting shield
				if(e.intersects(shield) && e.getID() == Enemy.COMET) {
					e.hit(3, e.getID());
				}
				//check enemy contact with regular bullet
				for(int j = 0; j < bullets.size(); j++) {
					if(bullets.get(j).intersects(e)) {
						e.hit(1, e.getID());
						bullets.get(j).setVector(0, 0);
						break;
					}
				}
				//check enemy contact with triple bullet
				for(int j = 0; j < tripleBullets.size(); j++) {
					if(tripleBullets.get(j).intersects(e)) {
						e.hit(2, e.getID());
						tripleBullets.get(j).setVector(0, 0);
						break;
					}
				}
				//check missile collisions
				for(int j = 0; j < missiles.size(); j++) {
					if(missiles.get(j).intersects(e)) {
						e.hit(3, e.getID());
						missiles.get(j).setVector(0, 0);
						// Missile hits spawn an explosion at the enemy's position, except on black
						// holes, and the explosion hits enemies for 3 in later checks while it
						// lasts.
						if(e.getID() != Enemy.BLACKHOLE) {
							Explosion ex = new Explosion(Explosion.MISSILE);
							ex.setPosition(e.getx(), e.gety());
							explosions.add(ex);
						}
						break;
					}
				}
				//check missiles' explosion collisions
				for(int j = 0; j < explosions.size(); j++) {
					if(explosions.get(j).intersects(e)) {
						e.hit(3, e.getID());
						break;
					}
				}
				//check enemy contact with beam
				if(beam.intersects(e)) {
					// The beam deals 5 on every call while it overlaps, with no break or cooldown
					// here.
					e.hit(5, e.getID());
				}
				//check player contact with enemy
				if(this.intersects(e) && !flinching) {
					hit(e.getDamage());
					e.hit(1, e.getID());
				}
			}
			else if(e.getType() == Enemy.ATTACK) {
				//hitting shield
				if(e.intersects(shield)) {
					e.hit(1, e.getID());
					e.setVector(0, 0);
					// This returns from the whole method, so later enemies and all collectables
					// are not checked in this call.
					return;
				}
				//hitting player
				if(this.intersects(e) && !flinching) {
					hit(e.getDamage());
					e.hit(1, e.getID());
				}
			}
		}
		
		for(int i = 0; i < collectables.size(); i++) {
			Collectable c = collectables.get(i);
			if(this.intersects(c)) {
				if(c.getID() == Collectable.POWERUP) { //powerup
					//populate ammo
					if(c.getPower() == PowerUp.blue) {
						PlayerSave.addAmmo(PlayerSave.BEAM);
					}
					else if(c.getPower() == PowerUp.red) {
						PlayerSave.addAmmo(PlayerSave.TRIPLEBULLET);
					}
					else if(c.getPower() == PowerUp.green) {
						PlayerSave.addAmmo(PlayerSave.MISSILES);
					}
					else if(c.getPower() == PowerUp.purple) {
						PlayerSave.setShieldOn(true);
						shield.setPosition(x - 16, y - 16);
					}
					AudioPlayer.play("powerUp", 1);
				}
				else if(c.getID() == Collectable.LIFE) { //health
					PlayerSave.addHealth(1);
					AudioPlayer.play("powerUp", 1);
				}
				// The collectable is stopped and flagged for removal so it is collected only once.
				c.setVector(0,0);
				c.setRemove(true);
			}
		}
	}
	
	public void hit(int damage) {
		if(flinching) {
			return;
		}
		// The damage value is passed straight to PlayerSave.addHealth, and flinching then blocks
		// further hits until update clears it.
		PlayerSave.addHealth(damage);
		flinching = true;
		flinchTimer = System.nanoTime();
	}
	
	private void getNextPosition() {
		//movement
		if(left) {
			dx -= moveSpeed;
			if(dx < -maxSpeed) {
				dx = -maxSpeed;
			}
		}
		else if(right) {
			dx += moveSpeed;
			if(dx > maxSpeed) {
				dx = maxSpeed;
			}
		}
		else {
			if(dx > 0) {
			dx -= stopSpeed;
				if(dx < 0) {
					dx = 0;
				}
			}
			else if(dx < 0) {
				dx += stopSpeed;
				if(dx > 0) {
					dx = 0;
				}
			}
		}
		//up/down movement
		if(up) {
			dy -= moveSpeed;
			if(dy < -maxSpeed) {
				dy = -maxSpeed;
			}
		}
		else if(down) {
			dy += moveSpeed;
			if(dy > maxSpeed) {
				dy = maxSpeed;
			}
		}
		else {
			if(dy > 0) {
			dy -= stopSpeed;
				if(dy < 0) {
					dy = 0;
				}
			}
			else if(dy < 0) {
				dy += stopSpeed;
				if(dy > 0) {
					dy = 0;
				}
			}
		}
	}
	
	public void update() {
		//update max movespeed & next position
		if(beam.getOn()) { //slowspeed
			// Must run before getNextPosition so the clamp in that method uses the current cap.
			maxSpeed = maxSpeedBeam;
		} else { //fast speed
			maxSpeed = maxSpeedDefault;
		}
		
		getNextPosition();
		checkTileMapCollision();
		
		// The shield follows the ship only while PlayerSave says it is on.
		if(PlayerSave.getShieldOn()) {
			shield.setPosition(x-16, y-16);
		}
		shield.update();
		
		//check mtile collision and set position
		if(currentAction != DYING) {
			// Keeps the ship inside 0..800 by 0..400; e.g. x = 780, dx = 4, width 43 gives 827 >
			// 800, so x becomes 757. Movement stops entirely once dying.
			if(x + dx < 0) {
				x = 0;
			}
			else if(x + dx+ width > 800) {
				x = 800-width;
			}
			else {
				x += dx;
			}
			if(y + dy < 0) {
				y = 0;
			}
			else if(y + dy + height> 400) {
				y = 400-height;
			}
			else {
				y += dy;
			}
			
			//set flinching
			if(flinching) {
				// Nanoseconds to milliseconds; flinching ends once more than 1000 ms have passed.
				long elapsed = (System.nanoTime()-flinchTimer)/1000000;
				if(elapsed > 1000) {
					flinching = false;
				}
			}
			
			//prevent hold to shoot
			if(!shoot) {
				shotOnce = false;
			}
			
			//powerup state 0:bullets, 1:tripleshot, 2:missiles, 3:beam
			if(PlayerSave.getPowerUpState() == PlayerSave.BULLET) {
				//shooting regular bullets
				if(shoot && !shotOnce && bullets.size() <= bulletMax) {
					//using up shots, revert back to regular bullets pick up no shots left
					if(PlayerSave.getPowerUpState() == PlayerSave.TRIPLEBULLET && PlayerSave.getAmmo(PlayerSave.TRIPLEBULLET) <= 0) {
						PlayerSave.setPowerUpState(PlayerSave.BULLET);
						return;
					}
					shotOnce = true;
					Bullet bl = new Bullet();
					bl.setPosition(x + width/2 - bl.getWidth()/2, y + height/2 - bl.getHeight()/2);
					bullets.add(bl);
					if(bulletsFired % 2 == 0) {
						AudioPlayer.play("shot", 1);
					}
					else {
						AudioPlayer.play("shot2", 1);
					}
					bulletsFired++;
				}
			}
			else if(PlayerSave.getPowerUpState() == PlayerSave.TRIPLEBULLET) {
				//shooting tripleshot
				if(shoot && !shotOnce && tripleBullets.size() <= bulletMax) {
					//using up shots, revert back to regular bullets pick up no shots left
					if(PlayerSave.getPowerUpState() == PlayerSave.TRIPLEBULLET && PlayerSave.getAmmo(PlayerSave.TRIPLEBULLET) <= 0) {
						PlayerSave.setPowerUpState(PlayerSave.BULLET);
						return;
					}
					shotOnce = true;
					TripleBullet tb = new TripleBullet();
					tb.setPosition(x + width/2-tb.getWidth()/2, y + height/2-tb.getHeight()/2);
					tripleBullets.add(tb);
					//use up shot
					PlayerSave.subAmmo(PlayerSave.TRIPLEBULLET, 1);
					if(bulletsFired % 2 == 0) {
						AudioPlayer.play("shot", 1);
					}
					else {
						AudioPlayer.play("shot2", 1);
					}
					bulletsFired++;
				}
			}
			else if(PlayerSave.getPowerUpState() == PlayerSave.BEAM) {
				//shooting beam
				if(shoot) {
					//player using beam to the point of no ammo, revert to regular bullets, cannot shoot beam
					if(PlayerSave.getAmmo(PlayerSave.BEAM) <= 0) {
						PlayerSave.setPowerUpState(PlayerSave.BULLET);
						return;
					}
					//using up ammo
					if(!beam.getOn()) {
						AudioPlayer.loop("beam", 1);
					}
					beam.setx((int) x + width + 3);
					beam.sety((int)y + height/2 - 6);
					beam.setOn(true);
					PlayerSave.subAmmo(PlayerSave.BEAM, 1);
				} else {
					beam.setOn(false);
					AudioPlayer.stop("beam");
				}
			}
			else if(PlayerSave.getPowerUpState() == PlayerSave.MISSILES) {
				//shooting missiles
				if(shoot && !shotOnce && missiles.size() <= missileMax) {
					//using up shots, revert back to regular bullets pick up no shots left
					if(PlayerSave.getAmmo(PlayerSave.MISSILES) <= 0) {
						PlayerSave.setPowerUpState(PlayerSave.BULLET);
						return;
					}
					AudioPlayer.play("missile", 1);
					shotOnce = true;
					Missile ms = new Missile();
					ms.setPosition(x + width/2, y + 20);
					missiles.add(ms);
					//use up shot
					PlayerSave.subAmmo(PlayerSave.MISSILES, 1);
				}
			}
			
			//disable beam if not in beam state
			if(PlayerSave.getPowerUpState() != PlayerSave.BEAM) {
				AudioPlayer.stop("beam");
				beam.setOn(false);
			}
			
			//set animation, change based on up/down inputs
			if(up) {
				if(currentAction != UP) {
					currentAction = UP;
					animation.setFrames(sprites.get(UP));
					animation.setDelay(-1);
				}
				if(left) {
					animation.setFrame(DOWN);
				} else if(right) {
					animation.setFrame(DOWN-1);
				} else {
					animation.setFrame(UP);
				}
			} 
			else if(down) {
				if(currentAction != DOWN) {
					currentAction = DOWN;
					animation.setFrames(sprites.get(DOWN));
					animation.setDelay(-1);
				}
				if(left) {
					animation.setFrame(DOWN);
				} else if(right) {
					animation.setFrame(DOWN-1);
				} else {
					animation.setFrame(UP);
				}
			} 
			else {
				if(currentAction != FORWARD) {
					currentAction = FORWARD;
					animation.setFrames(sprites.get(FORWARD));
					animation.setDelay(-1);
				}
				if(left) {
					animation.setFrame(DOWN);
				} else if(right) {
					animation.setFrame(DOWN-1);
				} else {
					animation.setFrame(UP);
				}	
			}
		}
		
		//update beam
		beam.update();
		
		//update bullets
		for(int i = 0; i < bullets.size(); i++) {
			bullets.get(i).update();
			if(bullets.get(i).shouldRemove()) {
				bullets.remove(i);
				i--;
			}
		}
		
		//update trplebullets
		for(int i = 0; i < tripleBullets.size(); i++) {
			tripleBullets.get(i).update();
			if(tripleBullets.get(i).shouldRemove()) {
				tripleBullets.remove(i);
				i--;
			}
		}
		
		//update missiles
		for(int i = 0; i < missiles.size(); i++) {
			missiles.get(i).update();
			if(missiles.get(i).shouldRemove()) {
				missiles.remove(i);
				i--;
			}
		}
		
		//update explosions
		for(int i = 0; i < explosions.size(); i++) {
			explosions.get(i).update();
			if(explosions.get(i).shouldRemove()) {
				explosions.remove(i);
				i--;
			}
		}
		
		//if health <= 0, stop movement, trigger destruction animation
		if(PlayerSave.getHealth() <= 0 && currentAction != DYING) {
			currentAction = DYING;
			width = 110;
			height = 102;
			cwidth = 0;
			cheight = 0;
			tweakx = -38;
			tweaky = -38;
			beam.setOn(false);
			AudioPlayer.stop("beam");
			AudioPlayer.play("lost", 1);
			animation.setFrames(destroyedSprites);
			animation.setDelay(150);
			dx = 0;
		}
		
		//animation
		animation.update();
		// getDead becomes true only after all twelve death frames have played once at 150 ms each.
		if(animation.getFrames() == destroyedSprites && animation.hasPlayedOnce()) {
			dead = true;
		}
	}
	
	@Override
	public void draw(Graphics2D g) {
		// bullets
		for(int i = 0; i < bullets.size(); i++) {
			bullets.get(i).draw(g);
		}
		// triple bullets
		for(int i = 0; i < tripleBullets.size(); i++) {
			tripleBullets.get(i).draw(g);
		}
		// missiles
		for(int i = 0; i < missiles.size(); i++) {
			missiles.get(i).draw(g);
		}
		// explosions
		for (int i = 0; i < explosions.size(); i++) {
			explosions.get(i).draw(g);
		}
		
		//draw beam
		if(currentAction != DYING) {
			beam.draw(g);
		}
		
		//draw player
		if(flinching && animation.getFrames() != destroyedSprites && !PlayerSave.getShieldOn()) {
			//draws for indicating taking damage
			long elapsed = (System.nanoTime() - flinchTimer)/1000000;
			if(elapsed / 100 % 2 == 0) {
				return;
			}
		}
		super.draw(g);
		// The shield is drawn even on frames where the ship is hidden, since the blink return
		// above only happens while the shield is off.
		shield.draw(g);
	}
}
