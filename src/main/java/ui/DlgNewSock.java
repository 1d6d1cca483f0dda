/*
 * Modal form for a new device socket with labelled rows for name, server, port, heartbeat enable
 * and heartbeat time. Confirm opens a type-3 DlgAlert whose callback is a DlgNewSockConfirmCB
 * built around the heartbeat listener. sendSock sends the field values to the device with no reply
 * callback. The heartbeat time field is enabled only while the combo's second option is selected.
 */
package ui;

import device.DevHelper;
import device.Device;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import main.Lang;

import org.json.JSONObject;

import util.EUtil;

public class DlgNewSock extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Read by the status dialog after this modal dialog closes to decide whether to reload status;
	 * nothing in this class sets it.
	 */
	public boolean confirmed = false;
	private Device device;
	/**
	 * Row labels come from one comma-separated string, and row i uses entry i, so it needs at
	 * least five entries.
	 */
	private String[] fieldNames = Lang.SOCKFIELDS[Lang.lang].split(",");
	private JTextField textName, textServer, textPort, textHeartBeatTime;
	private JComboBox<String> comboHeartBeatEn;

	public DlgNewSock(Rectangle bounds, Device dev) {
		device = dev;
		setTitle(Lang.NEWSOCK[Lang.lang]);
		setModal(true);
		setBounds(100, 100, 350, 270);
		setBounds(EUtil.uiBoundFit(bounds.getCenterX(), bounds.getCenterY(), getBounds()));
		getContentPane().setLayout(null);

		textName = addRow(0, new JTextField());
		textServer = addRow(1, new JTextField());
		textPort = addRow(2, new JTextField());
		comboHeartBeatEn = addRow(3, new JComboBox<String>(Lang.HEARTBEATEN[Lang.lang].split(",")));
		textHeartBeatTime = addRow(4, new JTextField());
		// Starts disabled to match the combo's initial selection of its first option.
		textHeartBeatTime.setEnabled(false);
		final DlgNewSockHeartBeatListener combListener = new DlgNewSockHeartBeatListener(this);
		comboHeartBeatEn.addItemListener(combListener);

		JButton btnConfirm = new JButton(Lang.CONFIRM[Lang.lang]);
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new DlgAlert(getBounds(), 3, Lang.CONFIRM[Lang.lang], Lang.CONFIRMNEWSOCK[Lang.lang], new DlgNewSockConfirmCB(combListener)).setVisible(true);
			}
		});
		btnConfirm.setBounds(50, 190, 110, 27);
		getContentPane().add(btnConfirm);

		JButton btnCancel = new JButton(Lang.CANCEL[Lang.lang]);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		btnCancel.setBounds(180, 190, 110, 27);
		getContentPane().add(btnCancel);
	}

	/**
	 * Places the label at x 14 and the component at x 150, both 27 high, in slots 35 pixels apart;
	 * row 4 sits at y 13 + 140 = 153. Label then component are added as a pair, so row r's
	 * component is content-pane index 2r + 1.
	 */
	private <T extends JComponent> T addRow(int row, T comp) {
		JLabel label = new JLabel(fieldNames[row]);
		label.setBounds(14, 13 + 35 * row, 130, 27);
		getContentPane().add(label);
		comp.setBounds(150, 13 + 35 * row, 180, 27);
		getContentPane().add(comp);
		return comp;
	}

	public void combHeartBeatEnChanged() {
		// Only index 1 enables the time field; any other choice disables it.
		textHeartBeatTime.setEnabled(comboHeartBeatEn.getSelectedIndex() == 1);
	}

	void sendSock() {
		// Every value is sent as a string, including the port and the heartbeat option index, such
		// as "1" for the second option. The null callback means the result is not reported back to
		// this dialog.
		JSONObject sock = new JSONObject().put("Name", textName.getText()).put("Server", textServer.getText()).put("Port", textPort.getText())
				.put("HeartBeatEn", String.valueOf(comboHeartBeatEn.getSelectedIndex())).put("HeartBeatTime", textHeartBeatTime.getText());
		DevHelper.doNewSock(device, null, sock);
	}
}
