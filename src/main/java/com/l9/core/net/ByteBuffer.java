/*
 * Growable byte array that doubles its storage when full; toByteArray returns a copy trimmed to
 * the bytes written.
 */
package com.l9.core.net;

/**
 * A message body being written: bytes in order, ints big-endian.
 */
public class ByteBuffer {
	private byte[] data = new byte[16];
	private int length = 0;

	public void writeByte(int b) {
		if (length == data.length) {
			byte[] bigger = new byte[data.length * 2];
			System.arraycopy(data, 0, bigger, 0, length);
			data = bigger;
		}
		data[length++] = (byte) b;
	}

	public void writeInt(int v) {
		// writeByte keeps only the low 8 bits, so 0x01020304 is stored as 01 02 03 04.
		writeByte(v >>> 24);
		writeByte(v >>> 16);
		writeByte(v >>> 8);
		writeByte(v);
	}

	public int length() {
		return length;
	}

	public byte[] toByteArray() {
		byte[] result = new byte[length];
		System.arraycopy(data, 0, result, 0, length);
		return result;
	}
}
