package ui;

class DlgNewSockClosure5x1 implements DlgAlertCB {
    final DlgNewSockClosure5 closure;

    DlgNewSockClosure5x1(DlgNewSockClosure5 closure) {
        this.closure = closure;
    }

    public void cb(int result) {
        // 1: the user confirmed the alert
        if (result == 1) {
            this.closure.dlgNewSock.sendSock();
            this.closure.dlgNewSock.confirmed = true;
            this.closure.dlgNewSock.setVisible(false);
        }
    }
}
