/*
 * Callback for channel and command results: a state of 0 comes with a reply, while the failure
 * paths pass 1 and null.
 */
package device;

public interface JcmdCB {

	void cb(int state, Object obj);
}
