/*
 * Alert callback reached through the heartbeat listener's DlgNewSock: on result 1 it sends the
 * socket settings, marks the dialog confirmed and hides it.
 */
package ui;

class DlgNewSockConfirmCB implements DlgAlertCB {
    final DlgNewSockHeartBeatListener closure;

    DlgNewSockConfirmCB(DlgNewSockHeartBeatListener closure) {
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
