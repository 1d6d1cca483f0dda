package ui;

import device.JcmdCB;

import main.Lang;

/**
 * Device-read callback tied to a DlgStatusWifiEditListener: state 0 refreshes the Wi-Fi status
 * view and hides the wait indicator; any other state hides the indicator and shows a
 * connection-failed alert.
 */
class DlgStatusWifiReadCB implements JcmdCB {
    final DlgStatusWifiEditListener closure;

    DlgStatusWifiReadCB(DlgStatusWifiEditListener closure) {
        this.closure = closure;
    }

    public void cb(int state, Object obj) {
        if (state == 0) {
            this.closure.dlgStatusWifi.viewUpdate();
            Waiting.hideView();
            return;
        }
        DlgAlert alert = new DlgAlert(this.closure.dlgStatusWifi.getBounds(), 1, Lang.ALERTCONNFAILED[Lang.lang], Lang.ALERTDOAGAIN[Lang.lang], null);
        Waiting.hideView();
        alert.setVisible(true);
    }
}
