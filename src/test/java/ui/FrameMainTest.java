/*
 * Drives the main frame's device table through its right-click menu, using the table, the event
 * posting and the component lookup that BridgeTest supplies. Each test starts from the three
 * listed devices and checks the shown cells after a menu action.
 */
package ui;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.*;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import main.Lang;

import org.junit.Test;

public class FrameMainTest extends BridgeTest {

	/**
	 * Posts a right-button release to open the popup, then clicks the given menu path.
	 */
	private void menu(String[] item) throws Exception {
		post(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);
		click(item);
	}

	/**
	 * Polls up to 60 times at 50 ms, about three seconds, joining the listed columns column by
	 * column, each row's cell followed by a space. Column 1 gives "Eth Eth Wifi". A mismatch fails
	 * only after the last try.
	 */
	private void expect(String values, int... cols) throws Exception {
		String shown = "";
		for(int i = 0; i < 60 && !values.equals(shown); i++) {
			Thread.sleep(50);
			shown = "";
			for(int col : cols) {
				for(int row = 0; row < table.getRowCount(); row++) {
					shown += table.getValueAt(row, col) + " ";
				}
			}
			shown = shown.trim();
		}
		assertEquals(values, shown);
	}

	@Test
	public void startListsTheBridgeDevices() throws Exception {
		expect("AC:CF:23:00:00:01 AC:CF:23:00:00:02 AC:CF:23:00:00:03 Eth Eth Wifi 192.0.2.11 192.0.2.12 192.0.2.13", 0, 1, 2);
	}

	@Test
	public void refreshShowsTheListAgain() throws Exception {
		((DefaultTableModel) table.getModel()).setRowCount(0);
		menu(Lang.REFRESH);
		expect("Eth Eth Wifi", 1);
	}

	@Test
	public void copyDeviceMacCopiesTheSelectedMacOnly() throws Exception {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Seeding "none" shows that copying with no row selected leaves the clipboard unchanged.
		clipboard.setContents(new StringSelection("none"), null);
		menu(Lang.COPYDEVICEMAC);
		assertEquals("none", clipboard.getData(DataFlavor.stringFlavor));
		// Rows 1 and 2 are selected, but only row 1's MAC is expected.
		table.setRowSelectionInterval(1, 2);
		menu(Lang.COPYDEVICEMAC);
		assertEquals("AC:CF:23:00:00:02", clipboard.getData(DataFlavor.stringFlavor));
	}

	@Test
	public void deleteSelectedDeviceRemovesThemFromTheBridge() throws Exception {
		table.setRowSelectionInterval(0, 1);
		menu(Lang.DELETESELECTDEV);
		expect("AC:CF:23:00:00:03", 0);
	}

	@Test
	public void tableFilterShowsOnlyRowsHoldingTheText() throws Exception {
		menu(Lang.DEVTABLEFILTER);
		find(null, JTextField.class, null).setText(":02");
		click(Lang.OK);
		expect("AC:CF:23:00:00:02", 0);
		menu(Lang.DEVTABLEFILTER);
		click(Lang.OK);
		expect("Eth Eth Wifi", 1);
	}

	@Test
	public void upgradesReachOnlyTheirDevicesAndCancelChangesNothing() throws Exception {
		table.setRowSelectionInterval(0, 1);
		menu(Lang.UPGRADESELECTED);
		click(Lang.CANCEL);
		// Gives a cancelled upgrade time to show, so the next check cannot pass before any change
		// appears.
		Thread.sleep(300);
		expect("1.0.1 1.0.2 1.0.3", 3);
		menu(Lang.UPGRADESELECTED);
		click(Lang.OK);
		expect("2.1.0 2.1.0 1.0.3", 3);
		table.setRowSelectionInterval(1, 2);
		menu(Lang.UPGRADEWEBSELECTED);
		click(Lang.OK);
		// Column 4 holds the web version, which rises for rows 1 and 2 only.
		expect("1.0.0 1.3.0 1.3.0", 4);
		menu(Lang.UPGRADEALL);
		click(Lang.OK);
		expect("2.1.0 2.1.0 2.1.0", 3);
	}
}
