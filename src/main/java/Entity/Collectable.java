package Entity;

public class Collectable extends GameObject {

	/**
	 * ID and power are static, so every Collectable shares one value and the last constructor to
	 * run sets it for all.
	 */
	protected static int ID;
	public static final int POWERUP = 0;
	public static final int LIFE = 1;

	protected static int power;
	
	protected boolean remove;
	
	public void setRemove(boolean b){remove = b;}
	
	public boolean shouldRemove(){return remove;}
	
	public int getID(){return ID;}
	public int getPower(){return power;}
	
	public void update(){}
	
	public void draw(){}
	
}
