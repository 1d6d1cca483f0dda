/*
 * One shared waiting window, created on the first show at 180 by 50 and centred on screen, then
 * shown and hidden by static calls; hideView before any showView does nothing.
 */
package ui;

import javax.swing.JLabel;
import javax.swing.JWindow;

import main.Lang;

public class Waiting {

	private static JWindow window;

	public static void showView() {
		if(window == null) {
			window = new JWindow();
			window.getContentPane().add(new JLabel(Lang.WAITING[Lang.lang], JLabel.CENTER));
			window.setSize(180, 50);
			window.setLocationRelativeTo(null);
		}
		window.setVisible(true);
	}

	public static void hideView() {
		if(window != null) {
			window.setVisible(false);
		}
	}
}
