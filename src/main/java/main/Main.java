/*
 * Starts the client. Optional arguments override the bridge host and port, and a Chinese default
 * locale selects language index 1. The main window is built and a "main" channel is opened; that
 * channel's default callback fills the device list or, on failure, reopens the channel.
 */
package main;

import device.JcmdCB;

import iotbridge.Channel;
import iotbridge.IotCmd;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;

import ui.FrameMain;

public class Main {

	public static void main(String[] args) {
		if(args.length > 0) {
			IOTBridgeHelper.host = args[0];
		}
		if(args.length > 1) {
			IOTBridgeHelper.port = Integer.parseInt(args[1]);
		}
		if(Locale.getDefault().getLanguage().equals("zh")) {
			Lang.lang = 1;
		}
		final FrameMain frame = new FrameMain();
		Channel channel = IOTBridgeHelper.openChannel("main", new JcmdCB() {
			public void cb(int state, Object obj) {
				if(state == 0) {
					frame.showDeviceList(new JSONObject((String) obj).getJSONArray("Devices"));
				} else {
					IOTBridgeHelper.openChannel("main", this);
				}
			}
		});
		if(channel != null) {
			// The null callback routes this first device-list reply to the default callback above.
			channel.channelSend(IotCmd.cmdGetDeviceListReq().getBytes(StandardCharsets.UTF_8), null);
		}
		frame.setVisible(true);
	}
}
