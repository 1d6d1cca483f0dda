/*
 * Confirmation callback that upgrades the invoking frame's selected devices only when given state
 * 1.
 */
package ui;

class PopMenuUpgradeSelectedCB implements DlgAlertCB {
	final PopMenu menu;

	PopMenuUpgradeSelectedCB(PopMenu menu) {
		this.menu = menu;
	}

	@Override
	public void cb(int state) {
		if (state == 1) {
			FrameMain frame = (FrameMain) menu.getInvoker();
			frame.doUpgradeSelected();
		}
	}
}
