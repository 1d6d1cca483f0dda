package ui;

import device.Device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import util.ELog;

/**
 * Button action for a DlgStatus: opens the edit dialog for the device given at construction,
 * placed using the status dialog's bounds, then logs the MAC of the status dialog's device to both
 * logs.
 */
class DlgStatusEditListener implements ActionListener {
    final DlgStatus dlgStatus;
    private final Device dev;

    DlgStatusEditListener(DlgStatus dlgStatus, Device device) {
        this.dlgStatus = dlgStatus;
        this.dev = device;
    }

    public void actionPerformed(ActionEvent arg0) {
        DlgHelper.showDlgEdit(this.dev, this.dlgStatus.getBounds());
        ELog.Log(ELog.BOTHLOG, "To Edit Device " + this.dlgStatus.device.status.mac);
    }
}
