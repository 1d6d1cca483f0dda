/*
 * Modal 400 by 160 alert, centred on the caller's bounds. Type 3 adds Cancel beside OK, while
 * other types show OK alone. Whenever the dialog is hidden, the callback receives 1 if OK was
 * pressed and 0 otherwise.
 */
package ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import main.Lang;

import util.EUtil;

public class DlgAlert extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts true and only OK sets it false; it is never reset afterwards.
	 */
	public boolean isCaneled = true;
	private DlgAlertCB alertCB;

	public DlgAlert(Rectangle bounds, int type, String title, String msg, DlgAlertCB cb) {
		alertCB = cb;
		setTitle(title);
		setModal(true);
		setBounds(0, 0, 400, 160);
		setBounds(EUtil.uiBoundFit(bounds.getCenterX(), bounds.getCenterY(), getBounds()));
		getContentPane().setLayout(null);

		JLabel label = new JLabel(msg);
		label.setBounds(20, 20, 360, 40);
		getContentPane().add(label);

		JButton btnOk = new JButton(Lang.OK[Lang.lang]);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isCaneled = false;
				setVisible(false);
			}
		});
		// With Cancel present, OK moves to x 90 so the two buttons sit side by side. Alone, it
		// sits at x 150, centred in the 400-wide dialog (150 + 100/2 = 200).
		btnOk.setBounds(type == 3 ? 90 : 150, 75, 100, 27);
		getContentPane().add(btnOk);

		if(type == 3) {
			JButton btnCancel = new JButton(Lang.CANCEL[Lang.lang]);
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
			btnCancel.setBounds(210, 75, 100, 27);
			getContentPane().add(btnCancel);
		}
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
		// Only hiding notifies the callback; showing never does.
		if(!b && alertCB != null) {
			alertCB.cb(isCaneled ? 0 : 1);
		}
	}
}
