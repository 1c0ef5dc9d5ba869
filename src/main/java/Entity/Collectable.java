/*
 * Base for pickups, holding an ID (POWERUP or LIFE), a power value and a removal flag that
 * subclasses or callers set.
 */
package Entity;

public class Collectable extends GameObject {

	protected int ID;
	public static final int POWERUP = 0;
	public static final int LIFE = 1;

	protected int power;
	
	protected boolean remove;
	
	public void setRemove(boolean b){remove = b;}
	
	public boolean shouldRemove(){return remove;}
	
	public int getID(){return ID;}
	public int getPower(){return power;}
	
	public void update(){}
	
	public void draw(){}
	
}
