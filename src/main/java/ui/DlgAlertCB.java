/*
 * Receives the alert's outcome when it hides: 1 after OK, 0 otherwise.
 */
package ui;

public interface DlgAlertCB {

	void cb(int state);
}
