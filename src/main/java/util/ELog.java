/*
 * Prints each message and appends it with a timestamp to log/iotbridge.log under the working
 * directory, creating the folder first. The method is synchronized, so concurrent calls append
 * whole lines one at a time.
 */
package util;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class ELog {

	public static final int BOTHLOG = 3;

	public static synchronized void Log(int type, String msg) {
		System.out.println(msg);
		EUtil.createDocumentPath(EUtil.getWorkHome() + "/log");
		try {
			FileWriter writer = new FileWriter(EUtil.getWorkHome() + "/log/iotbridge.log", true);
			writer.write(new Date() + " " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
