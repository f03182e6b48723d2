// Stand-in for the game server, which can't be had here. It listens on 127.0.0.1 at the port
// given on its command line, prints every message it gets (index, id in hex, body bytes) and
// answers each one with a frame of the same index and id and no body, so the client's wait
// notice ends. A frame is an int length of what follows, the int index, the int id, the body.
// Run: java stubs/GameServer.java 7001

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {
	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress());
		System.out.println("game server stand-in on " + server.getLocalSocketAddress());
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true) {
				int length = in.readInt();
				int index = in.readInt();
				int id = in.readInt();
				byte[] body = new byte[length - 8];
				in.readFully(body);
				StringBuilder bytes = new StringBuilder();
				for (byte b : body)
					bytes.append(' ').append(b);
				System.out.println("index " + index + " id 0x" + Integer.toHexString(id) + " body" + bytes);
				out.writeInt(8);
				out.writeInt(index);
				out.writeInt(id);
				out.flush();
			}
		} catch (IOException e) {
			System.out.println("client gone: " + e);
		}
	}
}
