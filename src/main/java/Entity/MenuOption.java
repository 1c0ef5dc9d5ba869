/*
 * Lays out one or more menu labels from an origin with a fixed spacing per item, and measures each
 * with the font's metrics to build per-item hitboxes. When mouse menu controls are on, update
 * tests the cursor against each hitbox. It records the hovered index as the choice and colours
 * that item yellow and the others white. Draw then paints each label centred, adding magenta
 * hitbox outlines when menu hit boxes are enabled.
 */
package Entity;

import Handlers.Options;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class MenuOption extends MenuObject{

	private String[] strings;
	private String[] oneString = {""};
	/**
	 * Holds up to nine per-item colours, and each entry stays null until update runs with mouse
	 * controls on.
	 */
	private Color[] color = new Color[9];
	
	private int spacingx = 0;
	private int spacingy = 0;
	
	private int currentChoice = 0;
	/**
	 * Number of trailing strings left out of measuring, hover testing and label drawing.
	 */
	private int limit = 0;
	
	public MenuOption(String s, Font font, int x, int y){
		
		this.x = x;
		this.y = y; 
		
		oneString[0] = s;
		strings = oneString;
		
		Canvas c = new Canvas();
		FontMetrics fm = c.getFontMetrics(font);
		
		cwidths[0] = fm.stringWidth(s);
		cheights[0] = fm.getHeight();

	}
	
	// strings laid out from the origin x/y, each offset by spacingx/spacingy
	public MenuOption(String[] s, Font font, int x, int y, int spacingx, int spacingy) {
		
		this.x = x;
		this.y = y;
		
		this.spacingx = spacingx;
		this.spacingy = spacingy;
		
		strings = s;
		
		Canvas c = new Canvas();
		FontMetrics fm = c.getFontMetrics(font);
		
		for(int i = 0; i < strings.length; i++){
			cwidths[i] = fm.stringWidth(strings[i]);
			cheights[i] = fm.getHeight();
		}
	}
	
	public MenuOption(String[] s, int limit, Font font, int x, int y, int spacingx, int spacingy) {
		
		this.x = x;
		this.y = y;
		
		this.spacingx = spacingx;
		this.spacingy = spacingy;
		
		this.limit = limit;
		
		strings = s;
				
		Canvas c = new Canvas();
		FontMetrics fm = c.getFontMetrics(font);

		for(int i = 0; i < strings.length-limit; i++){
			cwidths[i] = fm.stringWidth(strings[i]);
			cheights[i] = fm.getHeight();
		}
	}
	
	public void update(Mouse m){
		
		if(Options.getOption(Options.mouseMenuControls)){
			// -1 means no item is hovered.
			currentChoice = -1;
			for(int i = 0; i < strings.length-limit; i++){
				
				if (intersects(m, i, spacingx, spacingy)){
					currentChoice = i;
					color[i] = Color.yellow;
				}
				else color[i] = Color.white;
			}
		}
	}
	
	public void draw(Graphics2D g){
		for(int i = 0; i < strings.length-limit; i++){
			g.setColor(color[i]);
			// Coordinates are doubled because drawCenteredString halves them when centring. For
			// example, x 100 gives w 200, so the text is centred on 100.
			drawCenteredString(strings[i],(int)(x+ (i*spacingx))*2, (int)(y + (i*spacingy))*2, g);
		}
		if(Options.getOption(Options.menuHitBoxes)){
			
			g.setColor(Color.MAGENTA);
			
			for(int i = 0; i < strings.length; i++){
				g.drawRect((int)x-(cwidths[i]/2)+(i*spacingx), (int)y-(cheights[i]/2)+(i*spacingy), cwidths[i], cheights[i]);
			}
		}
	}
	
	public void drawCenteredString(String s, int w, int h, Graphics g) {
	    FontMetrics fm = g.getFontMetrics();
	    int x = (w - fm.stringWidth(s)) / 2;
	    int y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2;
	    g.drawString(s, x, y);
	}
	
	public int getChoice(){ return currentChoice;}
}
