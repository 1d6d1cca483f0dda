package ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DlgNewSockClosure5 implements ItemListener {
    final DlgNewSock dlgNewSock;

    DlgNewSockClosure5(DlgNewSock dlgNewSock) {
        this.dlgNewSock = dlgNewSock;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.dlgNewSock.combHeartBeatEnChanged();
        }
    }
}
