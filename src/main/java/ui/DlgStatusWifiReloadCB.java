package ui;

import device.DevHelper;
import device.JcmdCB;

import util.ELog;

/**
 * Alert callback for a reload prompt reached through a DlgStatusWifiSockListener. On confirmation
 * it asks the device to reload; when the reply reports state 0, it logs the MAC, closes the
 * device's client channel and hides the dialog stored in the static DlgStatusWifi.dlgShowing.
 */
class DlgStatusWifiReloadCB implements DlgAlertCB {
    final DlgStatusWifiSockListener closure;

    DlgStatusWifiReloadCB(DlgStatusWifiSockListener closure) {
        this.closure = closure;
    }

    public void cb(int ret) {
        // 1: the user confirmed the alert
        if (ret == 1) {
            DevHelper.doReload(this.closure.dlgStatusWifi.device, new JcmdCB() {
                public void cb(int state, Object obj) {
                    if (state == 0) {
                        ELog.Log(ELog.BOTHLOG, "Reload Device " + closure.dlgStatusWifi.device.status.mac);
                        closure.dlgStatusWifi.device.closeClientChannel();
                        DlgStatusWifi.dlgShowing.setVisible(false);
                    }
                }
            });
        } else {
            System.out.println("Alert Canceled");
        }
    }
}
