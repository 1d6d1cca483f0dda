package ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that passes each newly selected combo box entry of a DlgStatus to
 * combSockNameChanged with that dialog's device; deselect events are ignored.
 */
class DlgStatusSockListener implements ItemListener {
    final DlgStatus dlgStatus;

    DlgStatusSockListener(DlgStatus dlgStatus) {
        this.dlgStatus = dlgStatus;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.dlgStatus.combSockNameChanged(this.dlgStatus.device);
        }
    }
}
