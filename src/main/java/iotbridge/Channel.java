/*
 * Keeps one TCP connection to the bridge and matches replies to requests by order. Each send
 * queues its callback, and a reader thread takes the oldest queued callback for each received line
 * and runs it on the Swing event thread with state 0. Messages are newline-terminated UTF-8. When
 * the stream ends or a write fails, the socket is closed and every callback still queued runs with
 * state 1.
 */
package iotbridge;

import device.JcmdCB;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Channel {

	private Socket socket;
	private OutputStream out;
	private JcmdCB recvCB;
	/**
	 * FIFO of pending callbacks; its order must match the order of replies on the wire.
	 */
	private ConcurrentLinkedQueue<JcmdCB> cbList = new ConcurrentLinkedQueue<JcmdCB>();

	public Channel(String host, int port, JcmdCB recvCB) throws IOException {
		this.recvCB = recvCB;
		socket = new Socket(host, port);
		out = socket.getOutputStream();
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		new Thread() {
			public void run() {
				try {
					String line;
					while((line = in.readLine()) != null) {
						final String reply = line;
						final JcmdCB cb = cbList.poll();
						// Callbacks run on the event thread so they can update Swing components
						// directly.
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								cb.cb(0, reply);
							}
						});
					}
				} catch (IOException e) {
				}
				close();
				fail();
			}
		}.start();
	}

	public void channelSend(byte[] data, JcmdCB cb) {
		// The callback is queued before writing so a fast reply still finds it. A null callback
		// falls back to the constructor's receive callback.
		cbList.add(cb != null ? cb : recvCB);
		try {
			out.write(data);
			out.write('\n');
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			close();
			fail();
		}
	}

	private void fail() {
		JcmdCB cb;
		while((cb = cbList.poll()) != null) {
			final JcmdCB failed = cb;
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					failed.cb(1, null);
				}
			});
		}
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}
