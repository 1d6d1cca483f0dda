/*
 * Copies one device's status object into public fields. Mac, Type, Ip, FwVer, WebVer and Socks are
 * required, because getString and getJSONArray throw when they are absent, while Ssid and Rssi
 * fall back to empty strings.
 */
package device;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevStatus {

	public String mac, type, ip, fwVer, webVer, ssid, rssi;
	public JSONArray socks;

	public DevStatus(JSONObject json) {
		mac = json.getString("Mac");
		type = json.getString("Type");
		ip = json.getString("Ip");
		fwVer = json.getString("FwVer");
		webVer = json.getString("WebVer");
		ssid = json.optString("Ssid");
		rssi = json.optString("Rssi");
		socks = json.getJSONArray("Socks");
	}
}
