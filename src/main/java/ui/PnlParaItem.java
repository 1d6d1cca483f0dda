/*
 * One editable key, type and value row for the parameter dialog, laid out at fixed positions with
 * a delete button that calls the owning dialog with this row's id. Hiding a row blanks its values,
 * and getJsonValue returns null for an empty key, so hidden rows drop out of the result.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import main.Lang;

import org.json.JSONObject;

public class PnlParaItem extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField textKey = new JTextField();
	/**
	 * The type is stored as the index into the comma-separated type list.
	 */
	private JComboBox<String> comboType = new JComboBox<String>(Lang.PARATYPE[Lang.lang].split(","));
	private JTextField textValue = new JTextField();

	public PnlParaItem(String key, int type, String value, final DlgHisPara dlg, final int id) {
		setLayout(null);
		textKey.setBounds(5, 5, 200, 27);
		add(textKey);
		comboType.setBounds(215, 5, 100, 27);
		add(comboType);
		textValue.setBounds(325, 5, 170, 27);
		add(textValue);

		JButton btnDelete = new JButton(Lang.DELETE[Lang.lang]);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.delItem(id);
			}
		});
		btnDelete.setBounds(505, 5, 85, 27);
		add(btnDelete);
		setValues(key, type, value);
	}

	public void showView() {
		setVisible(true);
	}

	public void hideView() {
		setValues("", 0, "");
		setVisible(false);
	}

	public void setValues(String key, int type, String value) {
		textKey.setText(key);
		// The type must be a valid index into the type list, or setSelectedIndex throws.
		comboType.setSelectedIndex(type);
		textValue.setText(value);
	}

	/**
	 * Overrides Component.getName, so anything asking this panel for its component name gets the
	 * key text.
	 */
	public String getName() {
		return textKey.getText();
	}

	public int getType() {
		return comboType.getSelectedIndex();
	}

	public String getValue() {
		return textValue.getText();
	}

	public JSONObject getJsonValue() {
		// An empty key marks the row unused. A key of only spaces is not empty and is kept.
		if(getName().isEmpty()) {
			return null;
		}
		return new JSONObject().put("Key", getName()).put("Type", getType()).put("Value", getValue());
	}
}
