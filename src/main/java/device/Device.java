/*
 * Holds the per-device state shared by the UI and Jcmd; closing nulls the channel so the next send
 * opens a fresh one.
 */
package device;

import iotbridge.Channel;

public class Device {

	public DevStatus status;
	public String flashPara;
	public String scriptFileName;
	public Channel clientChannel;

	public void closeClientChannel() {
		if(clientChannel != null) {
			clientChannel.close();
			clientChannel = null;
		}
	}
}
