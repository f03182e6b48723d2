/*
 * Runs the game headless for the tests and resets its shared state before each one. The first
 * start() builds a MicroEmulator device and one GameManager, and every test reuses them. Each
 * start() then clears the static fields of GameManager, Menu and L9Map that the dialogs touch.
 * Input goes in through keyPressed or pointer events followed by one step(). Results are read back
 * as pixels from game.getScreen(). Peer binds a loopback ServerSocket on a free port, points
 * GameManager.client at it and decodes the frames the client writes.
 */
package com.l9.game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import com.l9.core.L9Map;
import com.l9.core.net.L9Client;

/** Drives GameManager headless: a device built once, events through its Canvas, ticks through step. */
class Harness {
	static GameManager game;

	/** A fresh dialog in a game whose shared state is reset. */
	static SystemDialog start() throws Exception {
		// Only the first call builds the device. Later calls keep the same device and GameManager,
		// so anything a test leaves in state that the resets below skip carries into the next
		// test.
		if (game == null) {
			EmulatorContext context = new EmulatorContext() {
				DisplayComponent display = new NoUiDisplayComponent();
				InputMethod input = new J2SEInputMethod();
				DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
				FontManager fonts = new J2SEFontManager();

				public DisplayComponent getDisplayComponent() { return display; }
				public InputMethod getDeviceInputMethod() { return input; }
				public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
				public FontManager getDeviceFontManager() { return fonts; }
				// getClass() here is the anonymous class, which sits in com.l9.game, so a name
				// without a leading slash resolves under that package.
				public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
				// Always false, so no platform request is ever carried out.
				public boolean platformRequest(String url) { return false; }
			};
			DeviceFactory.setDevice(DeviceImpl.create(context, Harness.class.getClassLoader(),
					DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
			// Images load through the current MIDlet's class, as in the emulator.
			MIDletBridge.setCurrentMIDlet(new DialogMIDlet());
			game = new GameManager();
		}
		// Tests start with no client; Peer's constructor installs one, so only tests that make a
		// Peer can send anything.
		GameManager.client = null;
		GameManager.bTips = false;
		GameManager.inGameState = 0;
		GameManager.lCompent = null;
		GameManager.showLableBar = false;
		// A new SystemDialog each time, so a test never sees a dialog an earlier test opened or
		// closed.
		GameManager.systemDialog = new SystemDialog();
		L9Map.player_obj = new User();
		Menu.menuId = -1;
		Menu.chongzhiPage = -1;
		ticks(40);
		return GameManager.systemDialog;
	}

	/** Opens the dialog and ticks until its content is drawn. */
	static void open(SystemDialog d, int type, String title, String content, int param) {
		d.initDialog(type, title, content, param);
		// Four steps take a dialog from initDialog to DIALOG_STATE_SHOW: InfoDialogTest sees
		// OPENNING after two and SHOW after four.
		ticks(4);
	}

	static void ticks(int n) {
		for (int i = 0; i < n; i++)
			game.step();
	}

	/**
	 * Sends a press without a release and runs exactly one step, so tests can count steps from the
	 * key's own step.
	 */
	static void key(int keyCode) {
		game.keyPressed(keyCode);
		game.step();
	}

	/**
	 * Press and release both land before the single step, so the game handles the whole tap in
	 * that step.
	 */
	static void tap(int x, int y) {
		game.pointerPressed(x, y);
		game.pointerReleased(x, y);
		game.step();
	}

	static int rgb(int x, int y) {
		int[] pixel = new int[1];
		game.getScreen().getRGB(pixel, 0, 1, x, y, 1, 1);
		// The mask drops alpha so colours compare with plain RGB literals, e.g. 0xff0080ff becomes
		// 0x0080ff.
		return pixel[0] & 0xffffff;
	}

	/** How many pixels of the rectangle have colour. */
	static int count(int color, int x, int y, int w, int h) {
		int[] pixels = new int[w * h];
		// Scan width is w from offset 0, so pixels[i] is the pixel at (x + i % w, y + i / w).
		game.getScreen().getRGB(pixels, 0, w, x, y, w, h);
		int n = 0;
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0xffffff) == color)
				n++;
		return n;
	}

	static boolean has(int color, int x, int y, int w, int h) {
		return count(color, x, y, w, h) > 0;
	}

	/** Whether the rectangle holds text: light pixels of the anti-aliased white font. */
	static boolean text(int x, int y, int w, int h) {
		int[] pixels = new int[w * h];
		game.getScreen().getRGB(pixels, 0, w, x, y, w, h);
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0x808080) == 0x808080 && (pixels[i] & 0xffffff) != 0x808080)
				return true;
		return false;
	}

	/** A game server on 127.0.0.1 that the game's client is pointed at. */
	static class Peer {
		/**
		 * Port 0 takes any free port, with a backlog of 5, bound to the loopback address only.
		 */
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Socket socket;
		DataInputStream in;

		Peer() throws Exception {
			GameManager.client = new L9Client("socket://127.0.0.1:" + server.getLocalPort());
			// accept gives up after 300 ms, so next() returns null instead of hanging when the
			// client never connects.
			server.setSoTimeout(300);
		}

		/** Answers a message, as the game server does. */
		void answer() throws Exception {
			// Needs a socket that next() has already accepted. The frame has length 8, which means
			// two ints and no body.
			java.io.DataOutputStream out = new java.io.DataOutputStream(socket.getOutputStream());
			out.writeInt(8);
			out.writeInt(1);
			out.writeInt(0);
			out.flush();
		}

		/** The next message as "id body" in hex, or null when none comes. */
		String next() throws Exception {
			try {
				// Connects lazily on the first call. If accept times out, socket stays null and
				// the next call tries again.
				if (socket == null) {
					socket = server.accept();
					socket.setSoTimeout(300);
					in = new DataInputStream(socket.getInputStream());
				}
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				// The frame read excludes its length int. Byte 7 is therefore the low byte of the
				// second int, and the body starts at byte 8. For example, "5a 0000000701" is id
				// byte 0x5a with body 00 00 00 07 01.
				StringBuffer s = new StringBuffer(Integer.toHexString(frame[7] & 0xff)).append(' ');
				for (int i = 8; i < frame.length; i++)
					s.append(Integer.toHexString((frame[i] & 0xff) | 0x100).substring(1));
				return s.toString();
			} catch (SocketTimeoutException e) {
				// A read that times out also returns null, which is how tests assert that nothing
				// was sent.
				return null;
			}
		}
	}
}
