package Entity;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Base of the menu items and the mouse pointer. Item i's box, cwidths[i] x cheights[i], is
 * centred on (x + i * spacingx, y + i * spacingy).
 */
public class MenuObject {

	protected double x;
	protected double y;
	protected int width;
	protected int height;
	protected int cwidth;
	protected int cheight;
	protected int[] cwidths = new int[9];
	protected int[] cheights = new int[9];

	protected Animation animation = new Animation();

	/**
	 * The mouse box starts at the pointer. i must be below 9. With y 125, i 1 and spacingy 40,
	 * item 1 is centred at y 165.
	 */
	public boolean intersects(Mouse m, int i, int spacingx, int spacingy) {
		Rectangle r1 = new Rectangle((int) m.x, (int) m.y, m.cwidth, m.cheight);
		Rectangle r2 = new Rectangle((int) x - cwidths[i] / 2 + i * spacingx, (int) y - cheights[i] / 2 + i * spacingy,
				cwidths[i], cheights[i]);
		return r1.intersects(r2);
	}

	public void draw(Graphics2D g) {
		g.drawImage(animation.getImage(), (int) x, (int) y, null);
	}
}
