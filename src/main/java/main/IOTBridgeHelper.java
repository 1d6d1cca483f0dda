/*
 * Opens channels to the bridge at the configured host and port and stores each under a name, so
 * later code can look up the main channel. Opening again under the same name replaces the stored
 * channel, and a connect failure returns null.
 */
package main;

import device.JcmdCB;

import iotbridge.Channel;

import java.io.IOException;
import java.util.Hashtable;

public class IOTBridgeHelper {

	public static String host = "127.0.0.1";
	public static int port = 9100;
	private static Hashtable<String, Channel> channelMap = new Hashtable<String, Channel>();

	public static Channel openChannel(String name, JcmdCB recvCB) {
		try {
			Channel channel = new Channel(host, port, recvCB);
			channelMap.put(name, channel);
			return channel;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Channel getChannel(String name) {
		return channelMap.get(name);
	}
}
