package ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that passes each newly selected combo box entry of a DlgStatusWifi to
 * combSockNameChanged with that dialog's device; deselect events are ignored, so a change triggers
 * one call.
 */
class DlgStatusWifiSockListener implements ItemListener {
    final DlgStatusWifi dlgStatusWifi;

    DlgStatusWifiSockListener(DlgStatusWifi dlgStatusWifi) {
        this.dlgStatusWifi = dlgStatusWifi;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.dlgStatusWifi.combSockNameChanged(this.dlgStatusWifi.device);
        }
    }
}
