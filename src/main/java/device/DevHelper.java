/*
 * Builds one JSON command per device operation, each an object whose "Cmd" field names it, and
 * hands it with the caller's callback to Jcmd.send, which adds the MAC, opens a channel if needed
 * and routes the reply back. Only the set-script command does local work first, reading a file and
 * embedding it as Base64.
 */
package device;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevHelper {

	/**
	 * Every command starts as {"Cmd": name}, and callers chain extra fields onto the returned
	 * object.
	 */
	private static JSONObject cmd(String name) {
		return new JSONObject().put("Cmd", name);
	}

	public static void doGetStatus(Device dev, JcmdCB cb) {
		Jcmd.send(dev, cmd("GetStatus"), cb);
	}

	public static void doGetFlashPara(Device dev, JcmdCB cb) {
		Jcmd.send(dev, cmd("GetFlashPara"), cb);
	}

	public static void doSetFlashPara(Device dev, JcmdCB cb, JSONArray paraList) {
		// The parameter list goes out as its JSON text string, not as a nested array.
		Jcmd.send(dev, cmd("SetFlashPara").put("Para", paraList.toString()), cb);
	}

	public static void doGetConfigScript(Device dev, JcmdCB cb) {
		Jcmd.send(dev, cmd("GetConfigScript"), cb);
	}

	public static void doSetConfigScript(Device dev, JcmdCB cb, String fileName) {
		JSONObject cmd = cmd("SetConfigScript");
		// A null file name sends the command with no Data field. A read failure reports state 1 to
		// the callback and sends nothing.
		if(fileName != null) {
			try {
				cmd.put("Data", Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(fileName))));
			} catch (IOException e) {
				e.printStackTrace();
				cb.cb(1, null);
				return;
			}
		}
		Jcmd.send(dev, cmd, cb);
	}

	public static void doNewSock(Device dev, JcmdCB cb, JSONObject sock) {
		Jcmd.send(dev, cmd("NewSock").put("Sock", sock), cb);
	}

	public static void doReload(Device dev, JcmdCB cb) {
		Jcmd.send(dev, cmd("Reload"), cb);
	}

	public static void doRestart(Device dev, JcmdCB cb) {
		Jcmd.send(dev, cmd("Restart"), cb);
	}
}
