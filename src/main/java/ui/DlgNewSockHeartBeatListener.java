package ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes combo box changes to DlgNewSock.combHeartBeatEnChanged; only SELECTED events go through,
 * so the paired deselect event doesn't cause a second call.
 */
class DlgNewSockHeartBeatListener implements ItemListener {
    final DlgNewSock dlgNewSock;

    DlgNewSockHeartBeatListener(DlgNewSock dlgNewSock) {
        this.dlgNewSock = dlgNewSock;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.dlgNewSock.combHeartBeatEnChanged();
        }
    }
}
