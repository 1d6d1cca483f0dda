/*
 * Splits a file into chunks of up to 50 KiB and writes each chunk as a record. A record is 32 zero
 * bytes, then the chunk's length and 32-bit checksum as little-endian ints, then the chunk bytes.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class LoadFilePack {

	public static void pack(String inFileName, String outFileName) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(new File(inFileName));
			out = new FileOutputStream(new File(outFileName));

			byte[] buffer = new byte[50 * 1024];
			int length = -1;
			while ((length = (in.read(buffer))) != -1) {
				// The checksum starts from 0 for every chunk, so each record can be checked on its
				// own.
				long checkSum = EUtil.checkSum32(buffer, length, 0L);
				System.out.print("***File CheckSum:" + checkSum);
				byte[] header = new byte[32];
				// Header Section
				Arrays.fill(header, (byte) 0);

				// The 32 zero bytes are written before the header array is reused for the length
				// and checksum fields.
				out.write(header, 0, 32);
				// Load Length Section
				header[0] = (byte)(length & 0x000000FF);
				header[1] = (byte)((length & 0x0000FF00) >> 8);
				header[2] = (byte)((length & 0x00FF0000) >> 16);
				header[3] = (byte)((length & 0xFF000000) >> 24);

				header[4] = (byte)(checkSum & 0x000000FF);
				header[5] = (byte)((checkSum & 0x0000FF00) >> 8);
				header[6] = (byte)((checkSum & 0x00FF0000) >> 16);
				header[7] = (byte)((checkSum & 0xFF000000) >> 24);
				out.write(header, 0, 8);
				// Payload Section
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
