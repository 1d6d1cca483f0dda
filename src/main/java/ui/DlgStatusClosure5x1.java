package ui;

import device.JcmdCB;

import main.Lang;

class DlgStatusClosure5x1 implements JcmdCB {
    final DlgStatusClosure5 closure;

    DlgStatusClosure5x1(DlgStatusClosure5 closure) {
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
