package ui;

import device.DevHelper;
import device.JcmdCB;

import util.ELog;

class DlgStatusWifiClosure2x1 implements DlgAlertCB {
    final DlgStatusWifiClosure2 closure;

    DlgStatusWifiClosure2x1(DlgStatusWifiClosure2 closure) {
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
