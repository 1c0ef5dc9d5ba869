/*
 * Holds the state shared by enemies and enemy attacks: health, damage, score, a type and an ID,
 * plus hit and flinch tracking that hit updates.
 */
package Entity;

public class Enemy extends GameObject{

	protected int health;
	protected int maxHealth;
	protected boolean dead;
	protected boolean hit;
	protected boolean remove;
	protected int damage;
	protected boolean shoot;
	protected int score;
	protected int type;
	public static final int ENEMY = 0;
	public static final int ATTACK = 1; //type
	protected int ID;
	public static final int COMET = 0;
	public static final int INVADER = 1;
	public static final int BULLET = 2;
	public static final int BLACKHOLE = 3;

	protected boolean flinching;
	protected long flinchTimer;
	
	public boolean shouldRemove(){return remove;}
	public int getDamage(){return damage;}
	public int getScore(){return score;}
	public int getType(){return type;}
	public int getID(){return ID;}
	
	/**
	 * An id of BLACKHOLE ignores the hit, and health is clamped at zero. With COMET the object is
	 * never removed but pushed back instead: dx -3 becomes -1, while dx -1.5 would reach 0.5 and
	 * is reset to -0.5.
	 */
	public void hit(int damage, int id){
		if(id == BLACKHOLE) return;
		hit = true;
		health -= damage;
		if (health < 0) health = 0;
		if(health == 0 && id != COMET) remove = true;
		if(id == COMET) {
			dx += 2;
			if( dx >= 0) dx = -.5;
		}
		flinching = true;
		flinchTimer = System.nanoTime();
	}
	
	public boolean isHit(){return hit;}
	
	public void update(){}
	
	public boolean shouldShoot(){return shoot;}
	public void setShoot(boolean b){shoot = b;}
	
}
