/*
 * Main window listing devices in a sortable, read-only table whose five columns hold MAC, type,
 * IP, firmware and web version. Device objects live in a map keyed by MAC. Each list refresh
 * rebuilds the map but reuses existing objects, so their channels and parameters survive. A
 * right-click on the table or its scroll area shows the popup menu, and a double-click opens the
 * status dialog for the first selected device. Delete and upgrade actions send requests on the
 * channel stored as "main", with selected MACs read from model column 0.
 */
package ui;

import device.DevStatus;
import device.Device;

import iotbridge.IotCmd;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import main.IOTBridgeHelper;
import main.Lang;

import org.json.JSONArray;

public class FrameMain extends JFrame {

	private static final long serialVersionUID = 1L;
	private JTable table;
	private DefaultTableModel model;
	private HashMap<String, Device> deviceMap = new HashMap<String, Device>();

	public FrameMain() {
		setTitle(Lang.TITLE[Lang.lang]);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 720, 420);
		getContentPane().setLayout(null);

		model = new DefaultTableModel(Lang.DEVCOLUMNS[Lang.lang].split(","), 0);
		table = new JTable(model);
		// A null default editor for Object stops cells from being edited.
		table.setDefaultEditor(Object.class, null);
		table.setAutoCreateRowSorter(true);
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBounds(10, 10, 684, 355);
		getContentPane().add(scrollPane);

		final PopMenu popMenu = new PopMenu();
		MouseAdapter mouseListener = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				if(SwingUtilities.isRightMouseButton(e)) {
					// Converted to frame coordinates because the menu is shown on the frame, and
					// the filter action casts the menu's invoker to FrameMain.
					Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), FrameMain.this);
					popMenu.show(FrameMain.this, p.x, p.y);
				}
			}

			public void mouseClicked(MouseEvent e) {
				// Needs a row selection and a click on the table itself, not on the scroll pane's
				// empty area.
				if(e.getClickCount() == 2 && e.getComponent() == table && table.getSelectedRow() >= 0) {
					DlgHelper.showDlgStatus(deviceMap.get(getSelMacs().getString(0)), getBounds());
				}
			}
		};
		table.addMouseListener(mouseListener);
		scrollPane.addMouseListener(mouseListener);
	}

	public void showDeviceList(JSONArray list) {
		HashMap<String, Device> map = new HashMap<String, Device>();
		model.setRowCount(0);
		for(int i = 0; i < list.length(); i++) {
			DevStatus status = new DevStatus(list.getJSONObject(i));
			// Reusing the existing Device keeps its channel, flash parameters and script name.
			// Devices missing from the new list go away with the old map.
			Device dev = deviceMap.containsKey(status.mac) ? deviceMap.get(status.mac) : new Device();
			dev.status = status;
			map.put(status.mac, dev);
			model.addRow(new Object[] {status.mac, status.type, status.ip, status.fwVer, status.webVer});
		}
		deviceMap = map;
	}

	private JSONArray getSelMacs() {
		JSONArray macs = new JSONArray();
		for(int row : table.getSelectedRows()) {
			// View rows are converted to model rows because sorting and filtering reorder the
			// view; column 0 holds the MAC.
			macs.put(model.getValueAt(table.convertRowIndexToModel(row), 0));
		}
		return macs;
	}

	private void sendMain(String cmd) {
		// Requires a channel stored as "main". The null callback sends the reply to that channel's
		// default callback.
		IOTBridgeHelper.getChannel("main").channelSend(cmd.getBytes(StandardCharsets.UTF_8), null);
	}

	public void copyDeviceMac() {
		JSONArray macs = getSelMacs();
		if(macs.length() > 0) {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(macs.getString(0)), null);
		}
	}

	public void deleteSelDevice() {
		JSONArray macs = getSelMacs();
		// Sends one delete request per selected MAC, in selection order.
		for(int i = 0; i < macs.length(); i++) {
			sendMain(IotCmd.cmdDelDeviceReq(macs.getString(i)));
		}
	}

	public void doUpgradeSelected() {
		sendMain(IotCmd.cmdUpgradeReq("Fw", getSelMacs()));
	}

	public void doUpgradeAll() {
		// Covers every known device, not only visible or selected ones, in the map's key order.
		sendMain(IotCmd.cmdUpgradeReq("Fw", new JSONArray(deviceMap.keySet())));
	}

	public void doUpgradeWebSelected() {
		sendMain(IotCmd.cmdUpgradeReq("Web", getSelMacs()));
	}

	public void setTableFilter(String text) {
		((TableRowSorter<?>) table.getRowSorter()).setRowFilter(RowFilter.regexFilter(Pattern.quote(text)));
	}
}
