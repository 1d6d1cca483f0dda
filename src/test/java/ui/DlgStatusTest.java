/*
 * Runs each status-dialog test for table rows 0 and 2, whose stub MACs end in 1 and 3; only row 2
 * shows an SSID. Tests cover the status text, adding a socket, opening the editor, reload after
 * cancel and after confirm, and the retry alert once the bridge process is gone.
 */
package ui;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.*;

import main.Lang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.*;

@RunWith(Parameterized.class)
public class DlgStatusTest extends BridgeTest {

	@Parameters
	public static Object[] rows() {
		return new Object[] {0, 2};
	}

	@Parameter
	public int row;

	private boolean logged(String text) throws Exception {
		// Checks the client log for the text followed by " Device " and this row's MAC.
		return has("log/iotbridge.log", text + " Device AC:CF:23:00:00:0" + (row + 1));
	}

	@Test
	public void statusShowsTheDeviceAndItsSocket() throws Exception {
		String text = openStatus(row).getText();
		assertTrue(text.startsWith("MAC: AC:CF:23:00:00:0" + (row + 1)) && text.contains("Socket: sock" + (row + 1)));
		assertEquals(row == 2, text.contains("SSID: iot-lab"));
	}

	@Test
	public void newSocketIsSentAndCanBeChosen() throws Exception {
		JTextArea text = openStatus(row);
		JComboBox<?> socks = find(DlgStatus.dlgShowing, JComboBox.class, null);
		click(Lang.NEWSOCK);
		click(Lang.CANCEL);
		click(Lang.NEWSOCK);
		Container pane = find(null, DlgNewSock.class, null).getContentPane();
		((JTextField) pane.getComponent(1)).setText("sockB");
		JComboBox<?> heartBeat = (JComboBox<?>) pane.getComponent(7);
		heartBeat.setSelectedIndex(1);
		assertTrue(pane.getComponent(9).isEnabled());
		heartBeat.setSelectedIndex(0);
		assertFalse(pane.getComponent(9).isEnabled());
		click(Lang.CONFIRM);
		click(Lang.OK);
		// Waits for the reloaded status to list a second socket.
		for(int i = 0; i < 100 && socks.getItemCount() < 2; i++) {
			Thread.sleep(50);
		}
		socks.setSelectedIndex(1);
		assertTrue(text.getText().contains("Socket: sockB"));
	}

	@Test
	public void editOpensTheParameterDialog() throws Exception {
		openStatus(row);
		click(Lang.EDIT);
		click(Lang.CLOSE);
		assertTrue(logged("To Edit"));
	}

	@Test
	public void reloadAsksThenReloadsAndCloses() throws Exception {
		openStatus(row);
		DlgStatus dlg = DlgStatus.dlgShowing;
		click(Lang.RELOAD);
		click(Lang.CANCEL);
		// A fixed pause gives any Reload sent in error time to reach the stub log.
		Thread.sleep(300);
		assertTrue(dlg.isShowing() && !read("target/bridge.log").contains("Reload"));
		click(Lang.RELOAD);
		click(Lang.OK);
		// After confirming, the dialog is closed and the device channel is dropped.
		assertTrue(logged("Reload") && dlg.device.clientChannel == null && !dlg.isShowing());
	}

	@Test
	public void unreachableBridgeShowsTheFailureAlert() throws Exception {
		openStatus(row);
		DlgStatus dlg = DlgStatus.dlgShowing;
		dlg.setVisible(false);
		// With the stub gone, the next status command fails, the channel is dropped and the retry
		// alert appears.
		bridge.destroy();
		bridge.waitFor();
		table.setRowSelectionInterval(row, row);
		post(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		alert(Lang.ALERTDOAGAIN);
		assertNull(dlg.device.clientChannel);
	}
}
