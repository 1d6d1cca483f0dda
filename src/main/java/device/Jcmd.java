/*
 * Sends one JSON command to a device over its channel and decodes the reply. The callback gets the
 * reply's State and the parsed reply, or 1 and null on a channel failure. Reply fields also update
 * the Device: Status replaces dev.status, Para sets flashPara, and Data is written as decoded
 * bytes to dev.scriptFileName.
 */
package device;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import main.IOTBridgeHelper;

import org.json.JSONObject;

public class Jcmd {

	/**
	 * True only while a received script is being written to disk.
	 */
	public static volatile boolean isReadingScript = false;

	public static void send(final Device dev, JSONObject cmd, final JcmdCB cb) {
		if(dev.clientChannel == null) {
			// Opened under the device MAC with no default callback; every send below passes its
			// own.
			dev.clientChannel = IOTBridgeHelper.openChannel(dev.status.mac, null);
		}
		if(dev.clientChannel == null) {
			if(cb != null) {
				cb.cb(1, null);
			}
			return;
		}
		cmd.put("Mac", dev.status.mac);
		dev.clientChannel.channelSend(cmd.toString().getBytes(StandardCharsets.UTF_8), new JcmdCB() {
			public void cb(int channelState, Object obj) {
				// A failed channel is closed and dropped, so the next command reopens it.
				if(channelState != 0) {
					dev.closeClientChannel();
					if(cb != null) {
						cb.cb(1, null);
					}
					return;
				}
				JSONObject reply = new JSONObject((String) obj);
				int state = reply.getInt("State");
				if(reply.has("Status")) {
					dev.status = new DevStatus(reply.getJSONObject("Status"));
				}
				if(reply.has("Para")) {
					dev.flashPara = reply.getString("Para");
				}
				if(reply.has("Data")) {
					isReadingScript = true;
					try {
						Files.write(Paths.get(dev.scriptFileName), Base64.getDecoder().decode(reply.getString("Data")));
					} catch (IOException e) {
						e.printStackTrace();
						// A failed write turns the state into 1, but the callback still receives
						// the reply.
						state = 1;
					}
					isReadingScript = false;
				}
				if(cb != null) {
					cb.cb(state, reply);
				}
			}
		});
	}
}
