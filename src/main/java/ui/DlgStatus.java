/*
 * Modal dialog showing a device's status and its sockets, with buttons to edit, reload and add a
 * socket. The constructor builds the layout, calls the overridable joinListeners to wire the
 * socket combo, the edit button, the reload callback and the status callback, and then requests
 * status. viewUpdate refills the socket list from device.status, and combSockNameChanged rebuilds
 * the text for the selected socket. The last dialog constructed is kept in a static field.
 */
package ui;

import device.DevHelper;
import device.DevStatus;
import device.Device;
import device.JcmdCB;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import main.Lang;

import org.json.JSONArray;
import org.json.JSONObject;

import util.EUtil;

public class DlgStatus extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Overwritten by every constructor call; tests use it to reach the open dialog.
	 */
	static DlgStatus dlgShowing;
	public Device device;
	private JComboBox<String> comboSock;
	private JTextArea textStatus;
	private JButton btnEdit;
	/**
	 * Assigned later in join; the reload button reads the field at click time, so it sees that
	 * value.
	 */
	private DlgAlertCB reloadCB;
	private JcmdCB statusCB;

	public DlgStatus(Rectangle bounds, Device dev) {
		device = dev;
		dlgShowing = this;
		setTitle(Lang.DEVSTATUS[Lang.lang]);
		setModal(true);
		setBounds(100, 100, 460, 340);
		setBounds(EUtil.uiBoundFit(bounds.getCenterX(), bounds.getCenterY(), getBounds()));
		getContentPane().setLayout(null);

		comboSock = new JComboBox<String>();
		comboSock.setBounds(14, 13, 250, 27);
		getContentPane().add(comboSock);

		textStatus = new JTextArea();
		textStatus.setEditable(false);
		textStatus.setBounds(14, 50, 426, 200);
		getContentPane().add(textStatus);

		btnEdit = new JButton(Lang.EDIT[Lang.lang]);
		btnEdit.setBounds(14, 265, 130, 27);
		getContentPane().add(btnEdit);

		JButton btnReload = new JButton(Lang.RELOAD[Lang.lang]);
		btnReload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new DlgAlert(getBounds(), 3, Lang.CONFIRM[Lang.lang], Lang.CONFIRMRELOAD[Lang.lang], reloadCB).setVisible(true);
			}
		});
		btnReload.setBounds(162, 265, 130, 27);
		getContentPane().add(btnReload);

		JButton btnNewSock = new JButton(Lang.NEWSOCK[Lang.lang]);
		btnNewSock.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DlgNewSock dlg = new DlgNewSock(getBounds(), device);
				dlg.setVisible(true);
				// Status is read again only when the socket dialog reports confirmation;
				// cancelling leaves the view unchanged.
				if(dlg.confirmed) {
					readStatus();
				}
			}
		});
		btnNewSock.setBounds(310, 265, 130, 27);
		getContentPane().add(btnNewSock);
		// Must run before readStatus so statusCB is set when the request goes out. Overrides run
		// before any subclass constructor body, so they must not rely on subclass fields.
		joinListeners();
		readStatus();
	}

	protected void joinListeners() {
		DlgStatusSockListener combListener = new DlgStatusSockListener(this);
		DlgStatusEditListener editListener = new DlgStatusEditListener(this, device);
		join(combListener, editListener, new DlgStatusReloadCB(combListener), new DlgStatusReadCB(editListener));
	}

	protected void join(ItemListener combListener, ActionListener editListener, DlgAlertCB reloadCB, JcmdCB statusCB) {
		comboSock.addItemListener(combListener);
		btnEdit.addActionListener(editListener);
		this.reloadCB = reloadCB;
		this.statusCB = statusCB;
	}

	private void readStatus() {
		// Shown before the request so it is up while the reply is pending.
		Waiting.showView();
		DevHelper.doGetStatus(device, statusCB);
	}

	protected String statusText() {
		DevStatus s = device.status;
		// Fills the language's status template with MAC, type, IP, firmware version and web
		// version, in that order.
		return String.format(Lang.STATUSTEXT[Lang.lang], s.mac, s.type, s.ip, s.fwVer, s.webVer);
	}

	public void combSockNameChanged(Device dev) {
		String text = statusText();
		int idx = comboSock.getSelectedIndex();
		// Index -1, the empty combo, shows only the device lines. Otherwise the socket at the same
		// index in status.socks is appended, so the combo must list sockets in array order.
		if(idx >= 0) {
			JSONObject sock = dev.status.socks.getJSONObject(idx);
			text += String.format(Lang.SOCKTEXT[Lang.lang], sock.optString("Name"), sock.optString("Server"), sock.optString("Port"),
					Lang.HEARTBEATEN[Lang.lang].split(",")[sock.optInt("HeartBeatEn")], sock.optString("HeartBeatTime"), sock.optString("Link"));
		}
		textStatus.setText(text);
	}

	public void viewUpdate() {
		// Rebuilt from device.status each time, then the text is refreshed; adding to an empty
		// JComboBox selects the first item.
		comboSock.removeAllItems();
		JSONArray socks = device.status.socks;
		for(int i = 0; i < socks.length(); i++) {
			comboSock.addItem(socks.getJSONObject(i).optString("Name"));
		}
		combSockNameChanged(device);
	}
}
