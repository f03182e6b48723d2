/*
 * Opens the connection on the first send and writes framed messages under this object's lock. It
 * also starts a reader thread that reads whole answer frames and only counts them. The game loop
 * drains that count with takeAnswer, and the count is shared through the same lock.
 */
package com.l9.core.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server. A frame is an int length of what follows, the int message
 * index, then the message (its int id and its body). The server answers each message with a
 * frame of its own; a reader thread counts the answers for the game loop.
 */
public class L9Client implements Runnable {
	private String url;
	private StreamConnection connection;
	private DataOutputStream out;
	private DataInputStream in;
	private int index = 0;
	private int answers = 0;

	/** url is the server's address, e.g. socket://HOST:PORT; it connects on the first send. */
	public L9Client(String url) {
		this.url = url;
	}

	/** Sends msg to the server with the next message index. */
	public synchronized void sendIndexAdd(ByteBuffer msg) {
		// The index rises even when the send then fails, so the indexes sent can skip a number.
		index++;
		try {
			if (out == null) {
				connection = (StreamConnection) Connector.open(url);
				out = connection.openDataOutputStream();
				in = connection.openDataInputStream();
				new Thread(this).start();
			}
			// The length covers the index int plus the message, so a 4-byte message is sent with
			// length 8.
			out.writeInt(msg.length() + 4);
			out.writeInt(index);
			out.write(msg.toByteArray());
			out.flush();
		} catch (Exception e) {
			System.out.println("game server " + url + ": " + e);
			// Clearing out makes the next send open a new connection.
			out = null;
		}
	}

	/** Takes one answer the server has sent, if any. */
	public synchronized boolean takeAnswer() {
		if (answers == 0)
			return false;
		answers--;
		return true;
	}

	public void run() {
		DataInputStream input = in;
		try {
			while (true) {
				byte[] frame = new byte[input.readInt()];
				input.readFully(frame);
				synchronized (this) {
					answers++;
				}
			}
		} catch (IOException e) {
			System.out.println("game server closed: " + e);
		}
	}
}
