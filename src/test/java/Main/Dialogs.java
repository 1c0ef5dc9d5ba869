/*
 * Runs a single daemon thread, started by the first answer call, that scans open windows every 50
 * ms for a showing dialog whose first content component is a JOptionPane. answer replaces the text
 * and option used from then on and clears messages, so each test sees only its own dialogs.
 */
package Main;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the game's option-pane dialogs for a test: records each message, types the answer
 * into an input dialog and presses the given option.
 */
public class Dialogs {

	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private static volatile String answer;
	private static volatile int option;
	private static Thread thread;

	public static synchronized void answer(String text, int opt) {
		answer = text;
		option = opt;
		messages.clear();
		if (thread == null) {
			thread = new Thread(Dialogs::run);
			thread.setDaemon(true);
			thread.start();
		}
	}

	private static void run() {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					try {
						// Swing components are changed on the event thread, and invokeAndWait
						// holds the scan until the answer is in place.
						SwingUtilities.invokeAndWait(() -> {
							messages.add(String.valueOf(pane.getMessage()));
							if (pane.getWantsInput()) {
								pane.setInputValue(answer);
							}
							pane.setValue(option);
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
