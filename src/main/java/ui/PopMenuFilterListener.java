/*
 * Asks for filter text over the frame that invoked the menu and applies it to the device table.
 * Cancel returns null and keeps the current filter, while an empty entry shows all rows.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import main.Lang;

class PopMenuFilterListener implements ActionListener {
	final PopMenu menu;

	PopMenuFilterListener(PopMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrameMain frame = (FrameMain) menu.getInvoker();
		String text = JOptionPane.showInputDialog(frame, Lang.DEVTABLEFILTER[Lang.lang]);
		if(text != null) {
			frame.setTableFilter(text);
		}
	}
}
