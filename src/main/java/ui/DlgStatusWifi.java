/*
 * Status dialog for Wi-Fi devices: it wires Wi-Fi variants of the socket, edit, reload and read
 * listeners and appends SSID and RSSI to the status text.
 */
package ui;

import device.Device;

import java.awt.Rectangle;

import main.Lang;

public class DlgStatusWifi extends DlgStatus {

	private static final long serialVersionUID = 1L;

	public DlgStatusWifi(Rectangle bounds, Device dev) {
		super(bounds, dev);
	}

	/**
	 * Runs from the superclass constructor, before this class's constructor body.
	 */
	protected void joinListeners() {
		DlgStatusWifiSockListener combListener = new DlgStatusWifiSockListener(this);
		DlgStatusWifiEditListener editListener = new DlgStatusWifiEditListener(this, device);
		join(combListener, editListener, new DlgStatusWifiReloadCB(combListener), new DlgStatusWifiReadCB(editListener));
	}

	protected String statusText() {
		return super.statusText() + String.format(Lang.WIFITEXT[Lang.lang], device.status.ssid, device.status.rssi);
	}
}
