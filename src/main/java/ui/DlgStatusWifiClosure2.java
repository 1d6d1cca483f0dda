package ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DlgStatusWifiClosure2 implements ItemListener {
    final DlgStatusWifi dlgStatusWifi;

    DlgStatusWifiClosure2(DlgStatusWifi dlgStatusWifi) {
        this.dlgStatusWifi = dlgStatusWifi;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.dlgStatusWifi.combSockNameChanged(this.dlgStatusWifi.device);
        }
    }
}
