/*
 * Static helpers for checksums, on-screen dialog placement and working-directory files.
 */
package util;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;

public class EUtil {

	/**
	 * Adds len bytes as unsigned values to init and keeps the low 32 bits; bytes 0xFF and 0x01
	 * starting from 0 give 256.
	 */
	public static long checkSum32(byte[] buf, int len, long init) {
		long sum = init;
		for(int i = 0; i < len; i++) {
			sum += buf[i] & 0xFF;
		}
		return sum & 0xFFFFFFFFL;
	}

	public static Rectangle uiBoundFit(double cx, double cy, Rectangle r) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres r on (cx, cy), then clamps it to the screen, with the left or top edge winning
		// when r is larger than the screen. A 400-wide dialog centred at x 100 gets x 0, since 100
		// - 200 = -100 is raised to 0.
		int x = Math.max(0, Math.min((int) cx - r.width / 2, screen.width - r.width));
		int y = Math.max(0, Math.min((int) cy - r.height / 2, screen.height - r.height));
		return new Rectangle(x, y, r.width, r.height);
	}

	public static String getWorkHome() {
		return System.getProperty("user.dir");
	}

	public static void createDocumentPath(String path) {
		new File(path).mkdirs();
	}

	public static boolean fileExist(String name) {
		return new File(name).exists();
	}
}
