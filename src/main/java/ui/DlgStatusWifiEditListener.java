package ui;

import device.Device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import util.ELog;

/**
 * Button action for a DlgStatusWifi: opens the edit dialog for the device given at construction,
 * placed using the Wi-Fi status dialog's bounds, then logs the MAC of that dialog's device to both
 * logs.
 */
class DlgStatusWifiEditListener implements ActionListener {
    final DlgStatusWifi dlgStatusWifi;
    private final Device dev;

    DlgStatusWifiEditListener(DlgStatusWifi dlgStatusWifi, Device device) {
        this.dlgStatusWifi = dlgStatusWifi;
        this.dev = device;
    }

    public void actionPerformed(ActionEvent arg0) {
        DlgHelper.showDlgEdit(this.dev, this.dlgStatusWifi.getBounds());
        ELog.Log(ELog.BOTHLOG, "To Edit Device " + this.dlgStatusWifi.device.status.mac);
    }
}
