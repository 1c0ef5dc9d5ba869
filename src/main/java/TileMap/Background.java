package TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * A scrolling layer: moves by its vector, scaled by moveScale, on every update and draws the
 * image repeated so that no gap shows.
 */
public class Background {

	// Set while the game is paused: every layer holds still
	public static boolean stop;

	private BufferedImage image;

	private double x;
	private double y;
	private double dx;
	private double dy;

	private double moveScale;

	public Background(String s, double ms) {
		try {
			image = ImageIO.read(getClass().getResourceAsStream(s));
			moveScale = ms;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVector(double dx, double dy) {
		this.dx = dx;
		this.dy = dy;
	}

	public void update() {
		if (stop) {
			return;
		}
		// The remainder keeps each offset within one image size, keeping its sign. With width 800,
		// x 790 moving by 20 becomes 10.
		x = (x + dx * moveScale) % image.getWidth();
		y = (y + dy * moveScale) % image.getHeight();
	}

	public void draw(Graphics2D g) {
		int w = image.getWidth();
		int h = image.getHeight();
		// Start one image to the left of / above the screen edge when the layer has moved that way
		double startx = x > 0 ? x - w : x;
		double starty = y > 0 ? y - h : y;
		// Tiles right and down until the whole 800x400 screen is covered.
		for (double drawx = startx; drawx < 800; drawx += w) {
			for (double drawy = starty; drawy < 400; drawy += h) {
				g.drawImage(image, (int) drawx, (int) drawy, null);
			}
		}
	}
}
