package ui;

import device.Device;

import java.awt.Rectangle;

import main.Lang;

public class DlgStatusWifi extends DlgStatus {

	private static final long serialVersionUID = 1L;

	public DlgStatusWifi(Rectangle bounds, Device dev) {
		super(bounds, dev);
	}

	protected void joinClosures() {
		DlgStatusWifiClosure2 combListener = new DlgStatusWifiClosure2(this);
		DlgStatusWifiClosure5 editListener = new DlgStatusWifiClosure5(this, device);
		join(combListener, editListener, new DlgStatusWifiClosure2x1(combListener), new DlgStatusWifiClosure5x1(editListener));
	}

	protected String statusText() {
		return super.statusText() + String.format(Lang.WIFITEXT[Lang.lang], device.status.ssid, device.status.rssi);
	}
}
