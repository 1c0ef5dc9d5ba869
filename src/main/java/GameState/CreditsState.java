/*
 * A credits screen that draws a title in a bundled TrueType font and offers two choices: open the
 * website in the system browser or return to the menu. Keyboard mode draws and wraps its own
 * highlight. Mouse mode hands drawing and hit-testing to a MenuOption and reads its choice on left
 * click.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class CreditsState extends GameState{

	private Font customFont;
	private Font font;
	
	private MenuOption mo;
	private Mouse mouse;
	
	private  int currentChoice = 0;
	private String[] options = {
		"PixelForge.example",
		"Back"
	};
	
	public CreditsState(GameStateManager gsm) {
		
		this.gsm = gsm;
		// The first stream becomes the 52-point title font and the other two are registered with
		// the graphics environment; a load failure is only printed, leaving customFont unset.
		try (InputStream in1 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in2 = getClass().getResourceAsStream("/Fonts/ka1.ttf");
				InputStream in3 = getClass().getResourceAsStream("/Fonts/ka1.ttf")) {
			customFont = Font.createFont(Font.TRUETYPE_FONT, in1).deriveFont(52f);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in2));
			ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in3));
		}catch(IOException e) {
			e.printStackTrace();
		}catch(FontFormatException e) {
			e.printStackTrace();
		}
		
		font = new Font("Arial", Font.PLAIN, 22);
		mo = new MenuOption(options, gsm.regFont, 400, 270, 0, 60);
		mouse = new Mouse();
		// Keyboard selection starts on Back, index 1.
		currentChoice = 1;
		
	}
	
	@Override
	public void init() {
		
	}

	@Override
	public void update() {
		
		handleInput();
		mo.update(mouse);
		mouse.update();
		
	}

	@Override
	public void draw(Graphics2D g) {
		
		g.drawImage(Content.MenuBG, 0, 0 , null);
		
		g.setFont(customFont);
		g.setColor(Color.WHITE);
		gsm.drawCenteredString("PixelForge", 800, 250, g);
		
		g.setFont(font);
		gsm.drawCenteredString("Created by Sam Carter", 800, 360, g);
		gsm.drawCenteredString("Visit my website to stay up to date on my lastest games and releases:", 800, 440, g);
		gsm.drawCenteredString("", 800, 480, g);
		
		g.setFont(gsm.regFont);
		if(!Options.getOption(Options.mouseMenuControls)) {
			for(int i = 0; i < options.length; i++) {
				if(i == currentChoice) g.setColor(Color.YELLOW);
				else g.setColor(Color.WHITE);
				gsm.drawCenteredString(options[i], 800, 540 + i * 120, g);
			}
		}else {
			mo.draw(g);
			mouse.draw(g);
		}
		
	}
	
	private void select(int currentChoice) {
		
		if(currentChoice == 0) {
			try {
				// Any exception from building the URI or opening the browser is caught and
				// ignored, so the screen simply stays open.
				URI uri = new URI("http://pixelforge.example");
				Desktop dt = Desktop.getDesktop();
				dt.browse(uri);
			}catch(Exception e) {}
		}
		
		if(currentChoice == 1) {
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
	}
	
	public void handleInput() {
		
		// Escape returns to the menu in either input mode.
		if(Keys.isKeyPressed(Keys.ESCAPE)) {
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		if(Options.getOption(Options.mouseMenuControls)) {
			if(Keys.isMousePressed(Keys.LEFTCLICK)) {
				// Only indexes 0 and 1 act in select, so any other value from the MenuOption does
				// nothing.
				select(mo.getChoice());
			}
		}else {
			if(Keys.isKeyPressed(Keys.ENTER)) {
				select(currentChoice);
			}
			
			// With two options, Up from 0 wraps to 1 and Down from 1 wraps to 0.
			if(Keys.isKeyPressed(Keys.UP)) {
				if(currentChoice > 0) {
					currentChoice--;
				}else {
					currentChoice = options.length - 1;
				}
			}
			
			if(Keys.isKeyPressed(Keys.DOWN)) {
				if(currentChoice < options.length - 1) {
					currentChoice++;
				}else {
					currentChoice = 0;
				}
			}
		}
	}

}
