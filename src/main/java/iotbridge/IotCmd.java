/*
 * Builds the JSON request strings for the main bridge channel: list devices, delete one device by
 * MAC, or upgrade a list of MACs with a given upgrade type.
 */
package iotbridge;

import org.json.JSONArray;
import org.json.JSONObject;

public class IotCmd {

	public static String cmdGetDeviceListReq() {
		return new JSONObject().put("Cmd", "GetDeviceList").toString();
	}

	public static String cmdDelDeviceReq(String mac) {
		return new JSONObject().put("Cmd", "DelDevice").put("Mac", mac).toString();
	}

	public static String cmdUpgradeReq(String type, JSONArray macs) {
		return new JSONObject().put("Cmd", "Upgrade").put("Type", type).put("Macs", macs).toString();
	}
}
