/*
 * Builds the device-table context menu, whose actions work on the FrameMain that opened it,
 * fetched through getInvoker each time an item fires. Labels come from the Lang tables indexed by
 * the current Lang.lang. Refresh sends a device-list request over the "main" channel. The three
 * upgrade items first open a DlgAlert and act only when its callback receives state 1.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import iotbridge.Channel;
import iotbridge.IotCmd;
import main.IOTBridgeHelper;
import main.Lang;

public class PopMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;
	private JMenuItem mntmUpgradeSelected;

	/**
	 * Create the popup menu.
	 */
	public PopMenu() {
		JMenuItem mntmCopyDeviceMac = new JMenuItem(Lang.COPYDEVICEMAC[Lang.lang]);
		mntmCopyDeviceMac.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The menu must have been shown with a FrameMain as its invoker; with any other
				// invoker this cast throws ClassCastException.
				FrameMain frame = (FrameMain) getInvoker();
				frame.copyDeviceMac();
			}
		});
		this.add(mntmCopyDeviceMac);

		JMenuItem mntmDeleteDevice = new JMenuItem(Lang.DELETESELECTDEV[Lang.lang]);
		mntmDeleteDevice.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				FrameMain frame = (FrameMain) getInvoker();
				frame.deleteSelDevice();
			}
		});

		JMenuItem mntmRefresh = new JMenuItem(Lang.REFRESH[Lang.lang]);
		mntmRefresh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Looks up the channel registered under the name "main" and sends it the request
				// string from IotCmd.cmdGetDeviceListReq.
				Channel mCh = IOTBridgeHelper.getChannel("main");
				String cmd = IotCmd.cmdGetDeviceListReq();
				try {
					// UTF-8 is a charset every JVM must support, so the catch below should not run
					// in practice.
					mCh.channelSend(cmd.getBytes("utf-8"), null);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});

		JMenuItem mntmDevTableFilter = new JMenuItem(Lang.DEVTABLEFILTER[Lang.lang]);
		mntmDevTableFilter.addActionListener(new PopMenuFilterListener(this));
		// Items appear in the order they are added, not the order they are created: copy MAC,
		// filter, refresh, then delete.
		this.add(mntmDevTableFilter);
		this.add(mntmRefresh);
		this.add(mntmDeleteDevice);
		this.addSeparator();

		mntmUpgradeSelected = new JMenuItem(Lang.UPGRADESELECTED[Lang.lang]);
		mntmUpgradeSelected.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The confirmation dialog is positioned from the invoker's bounds. Its callback
				// holds this menu so it can reach the frame through getInvoker later.
				DlgAlert alert = new DlgAlert(getInvoker().getBounds(), 3, Lang.CONFIRM[Lang.lang],
						Lang.CONFIRMUPGRADESELECTFW[Lang.lang], new PopMenuUpgradeSelectedCB(PopMenu.this));
				alert.setVisible(true);
			}
		});
		this.add(mntmUpgradeSelected);
		JMenuItem menuItemUpgradeAll = new JMenuItem(Lang.UPGRADEALL[Lang.lang]);
		menuItemUpgradeAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DlgAlert alert = new DlgAlert(getInvoker().getBounds(), 3, Lang.CONFIRM[Lang.lang],
						Lang.CONFIRMUPGRADEALLFW[Lang.lang], new DlgAlertCB() {

							@Override
							public void cb(int state) {
								// Only state 1 starts the upgrade of all devices. Any other state
								// closes the dialog without acting.
								if (state == 1) {
									FrameMain frame = (FrameMain) getInvoker();
									frame.doUpgradeAll();
								}
							}
						});
				alert.setVisible(true);
			}
		});
		this.add(menuItemUpgradeAll);

		this.addSeparator();
		
		JMenuItem mntmUpgradeWebSelected = new JMenuItem(Lang.UPGRADEWEBSELECTED[Lang.lang]);
		mntmUpgradeWebSelected.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DlgAlert alert = new DlgAlert(getInvoker().getBounds(), 3, Lang.CONFIRM[Lang.lang],
						Lang.CONFIRMUPGRADESELECTWEB[Lang.lang], new DlgAlertCB() {

							@Override
							public void cb(int state) {
								if (state == 1) {
									FrameMain frame = (FrameMain) getInvoker();
									frame.doUpgradeWebSelected();
								}
							}
						});
				alert.setVisible(true);
			}
		});
		this.add(mntmUpgradeWebSelected);
	}

}
