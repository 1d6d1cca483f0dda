package ui;

import device.JcmdCB;

import main.Lang;

class DlgStatusWifiClosure5x1 implements JcmdCB {
    final DlgStatusWifiClosure5 closure;

    DlgStatusWifiClosure5x1(DlgStatusWifiClosure5 closure) {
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
