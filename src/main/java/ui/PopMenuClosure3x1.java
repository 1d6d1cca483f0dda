package ui;

class PopMenuClosure3x1 implements DlgAlertCB {
	final PopMenu menu;

	PopMenuClosure3x1(PopMenu menu) {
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
