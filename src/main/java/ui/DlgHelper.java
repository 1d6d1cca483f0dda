/*
 * Opens device dialogs: the status view uses the Wi-Fi variant when the device type is exactly
 * "Wifi", and editing opens DlgHisPara for the device.
 */
package ui;

import device.Device;

import java.awt.Rectangle;

public class DlgHelper {

	public static void showDlgStatus(Device dev, Rectangle bounds) {
		DlgStatus dlg = dev.status.type.equals("Wifi") ? new DlgStatusWifi(bounds, dev) : new DlgStatus(bounds, dev);
		dlg.setVisible(true);
	}

	public static void showDlgEdit(Device dev, Rectangle bounds) {
		new DlgHisPara(bounds, dev).setVisible(true);
	}
}
