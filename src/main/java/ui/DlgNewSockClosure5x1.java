package ui;

class DlgNewSockClosure5x1 implements DlgAlertCB {
    final DlgNewSockClosure5 closure;

    DlgNewSockClosure5x1(DlgNewSockClosure5 closure) {
        this.closure = closure;
    }

    public void cb(int result) {
        // 1: the user confirmed the alert
        if (result == 1) {
            DlgNewSock.access$10(this.closure.dlgNewSock);
            this.closure.dlgNewSock.confirmed = true;
            DlgNewSock.access$5(this.closure.dlgNewSock).setVisible(false);
        }
    }
}
