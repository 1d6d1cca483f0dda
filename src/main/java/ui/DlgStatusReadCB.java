package ui;

import device.JcmdCB;

import main.Lang;

/**
 * Device-read callback tied to a DlgStatusEditListener: state 0 refreshes the status view and
 * hides the wait indicator; any other state hides the indicator and shows a connection-failed
 * alert.
 */
class DlgStatusReadCB implements JcmdCB {
    final DlgStatusEditListener closure;

    DlgStatusReadCB(DlgStatusEditListener closure) {
        this.closure = closure;
    }

    public void cb(int state, Object obj) {
        if (state == 0) {
            this.closure.dlgStatus.viewUpdate();
            Waiting.hideView();
            return;
        }
        DlgAlert alert = new DlgAlert(this.closure.dlgStatus.getBounds(), 1, Lang.ALERTCONNFAILED[Lang.lang], Lang.ALERTDOAGAIN[Lang.lang], null);
        Waiting.hideView();
        alert.setVisible(true);
    }
}
