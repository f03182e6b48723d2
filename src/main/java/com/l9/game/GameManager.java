/*
 * Runs a fixed 100 ms loop on its own thread. Each tick latches input, drains server answers,
 * updates and paints the one SystemDialog into an offscreen buffer, then asks the platform to copy
 * that buffer to the screen. Key and pointer callbacks only record into next-tick fields under the
 * class lock. latchInput moves those into the per-tick fields in one locked step, so every query
 * during a tick sees the same input. The static key, pointer and drawing helpers are what the
 * dialogs and Menu call.
 */
package com.l9.game;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.l9.core.L9GameUtil;
import com.l9.core.net.ByteBuffer;
import com.l9.core.net.L9Client;

/**
 * The game's Canvas and main loop. Each tick latches the keys and the pointer gathered from the
 * host's events, so a press is seen for one tick, then updates the open dialog and paints it, the
 * tip and the wait notice into the screen buffer.
 */
public class GameManager extends Canvas implements Runnable {
	public final static int TICK_MILLIS = 100;
	public static int m_nMainTick = 0;
	/** The dialog the loop updates and paints while it is used. */
	public static SystemDialog systemDialog = new SystemDialog();
	public static Menu menu;
	public static Image tuichuxxImage;
	public static L9Client client;

	public static boolean bTips = false;
	public static boolean down = false;
	public static int AndroidJoystickShowOrNot = 0;
	public static int menu_keyPress = -1;
	public static boolean showLableBar = false;
	public static LabelCompent lCompent;
	public static byte inGameState = 0;

	// 任务奖励
	public static int lookNpcMissionExp = 0;
	public static int lookNpcMissionDummy = 0;
	/**
	 * The four reward arrays run in parallel, with entry i of each belonging to the same item;
	 * they start empty, not null.
	 */
	public static String[] lookNpcMissionBagName = new String[0];
	public static int[] lookNpcMissionBagImageid = new int[0];
	public static int[] lookNpcMissionBagNum = new int[0];
	public static int[] lookNpcMissionBagQue = new int[0];

	/**
	 * Frame colours for quality 0 to 4; drawItem draws no frame for any other value.
	 */
	private final static int[] QUALITY_COLORS = { 0xffffff, 0x00ff00, 0x0080ff, 0xc040ff, 0xff8000 };
	private static String viewInfoTip = null;
	/**
	 * Counts down once per painted tick; step clears the tip when it reaches zero.
	 */
	private static int viewInfoTipTick = 0;
	/**
	 * Set by showWaitDialog and cleared by step once any server answer has been counted.
	 */
	private static boolean waitDialog = false;

	// Key bits gathered from events, simulated for the next tick, and latched for this tick.
	private static int keyEvents = 0;
	/**
	 * Presses injected by code, which the next latch merges with real keys.
	 */
	private static int keySimulated = 0;
	private static int keys = 0;

	// Pointer events gathered since the last tick.
	private static boolean nextPressed, nextReleased, nextDragged;
	/**
	 * lastY is the previous pointer y for drag deltas; lastScrollY keeps the last nonzero per-tick
	 * scroll for flinging.
	 */
	private static int nextDownX, nextDownY, nextUpX, nextUpY, nextScrollY, lastY, lastScrollY;
	// The pointer as latched for this tick.
	private static boolean pressed, released;
	private static int downX, downY, upX, upY, scrollY, flingY;

	/**
	 * All drawing goes to this buffer, which paint copies to the screen.
	 */
	private Image buffer = Image.createImage(Consts.SCREEN_WIDTH, Consts.SCREEN_HEIGHT);
	private Graphics g = buffer.getGraphics();
	private boolean running = false;

	/**
	 * Building the Menu loads every menu atlas, so a missing resource throws IOException out of
	 * this constructor.
	 */
	public GameManager() throws IOException {
		setFullScreenMode(true);
		menu = new Menu();
		tuichuxxImage = Image.createImage("/menu/tuichuxx.png");
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void stop() {
		running = false;
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			step();
			try {
				// Sleeps for the rest of the tick: a 30 ms step sleeps 70 ms, and a step over 100
				// ms still sleeps 1 ms.
				Thread.sleep(Math.max(1, TICK_MILLIS - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One tick of the main loop. */
	public void step() {
		// Input is latched first so the dialog update sees this tick's presses.
		latchInput();
		m_nMainTick++;
		// Drains every pending answer, and any answer clears the wait notice.
		while (client != null && client.takeAnswer()) {
			waitDialog = false;
		}
		if (systemDialog.used)
			systemDialog.updateDialog();
		// The clip is reset because the previous tick's dialog paint may have narrowed it.
		g.setClip(0, 0, Consts.SCREEN_WIDTH, Consts.SCREEN_HEIGHT);
		g.setColor(0x304050);
		g.fillRect(0, 0, Consts.SCREEN_WIDTH, Consts.SCREEN_HEIGHT);
		if (systemDialog.used)
			systemDialog.paintDialog(g);
		if (viewInfoTip != null) {
			drawNotice(g, viewInfoTip, 4);
			// A tip lasts 30 ticks, about 3 seconds at 100 ms per tick.
			if (--viewInfoTipTick <= 0)
				viewInfoTip = null;
		}
		if (waitDialog)
			drawNotice(g, "请稍候...", Consts.SCREEN_HEIGHT - 34);
		repaint();
	}

	/** The screen as the last tick painted it. */
	public Image getScreen() {
		return buffer;
	}

	protected void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	private static void drawNotice(Graphics g, String s, int y) {
		int w = L9GameUtil.font1.stringWidth(s) + 20;
		g.setClip(0, 0, Consts.SCREEN_WIDTH, Consts.SCREEN_HEIGHT);
		g.setColor(0x000000);
		// A black box 20 pixels wider than the text and 30 tall, centred by halving the spare
		// width; a 100-pixel text gives w 120 and x 340.
		g.fillRect((Consts.SCREEN_WIDTH - w) >> 1, y, w, 30);
		drawInGameMenuString(g, s, Consts.SCREEN_WIDTH >> 1, y + 5, Graphics.TOP | Graphics.HCENTER,
				false);
	}

	/** Shows s as a tip for 30 ticks. */
	public static void initViewInfoTip(String s) {
		viewInfoTip = s;
		viewInfoTipTick = 30;
	}

	/** Shows the wait notice until the server's next answer. */
	public static void showWaitDialog() {
		waitDialog = true;
	}

	public static void changeInGameState(byte state) {
		inGameState = state;
	}

	/** A message for id; its body is written after it. */
	public static ByteBuffer createMessage(int id) {
		// The id is the first int of the message, and L9Client sends it after the length and
		// index.
		ByteBuffer msg = new ByteBuffer();
		msg.writeInt(id);
		return msg;
	}

	// ---- keys: 1 up, 2 down, 4 left, 8 right, 65536 left soft (OK), 131072 right soft
	// (cancel), 1048576 fire (OK)

	protected void keyPressed(int keyCode) {
		int bits;
		// The soft keys are matched by code before game actions are asked for.
		if (keyCode == -6) {
			bits = 65536;
		} else if (keyCode == -7) {
			bits = 131072;
		} else {
			switch (getGameAction(keyCode)) {
			case UP:
				bits = 1;
				break;
			case DOWN:
				bits = 2;
				break;
			case LEFT:
				bits = 4;
				break;
			case RIGHT:
				bits = 8;
				break;
			case FIRE:
				bits = 1048576;
				break;
			default:
				bits = 0;
			}
		}
		// Callbacks arrive on the event thread, so the merge holds the same class lock that
		// latchInput uses.
		synchronized (GameManager.class) {
			keyEvents |= bits;
		}
	}

	/** A press of bits that the next tick's update sees. */
	public static synchronized void key_simulate_g_press(int bits) {
		keySimulated |= bits;
	}

	public static boolean is_keyPressed(int bits) {
		// True if any of the given bits was latched, so one press event counts on exactly one
		// tick.
		return (keys & bits) != 0;
	}

	public static boolean is_keyCommandOk() {
		return is_keyPressed(65536 | 1048576);
	}

	public static boolean is_keyCommandCancel() {
		return is_keyPressed(131072);
	}

	public static boolean is_anyKeyPressed() {
		return keys != 0;
	}

	public static void resetKeys() {
		// Clears this tick's keys so later checks in the same tick see no press.
		keys = 0;
	}

	// ---- pointer

	protected void pointerPressed(int x, int y) {
		synchronized (GameManager.class) {
			nextPressed = true;
			// A new press starts a fresh gesture, with the drag flag off and the scroll history
			// reset.
			nextDragged = false;
			nextDownX = x;
			nextDownY = y;
			lastY = y;
			lastScrollY = 0;
		}
	}

	protected void pointerDragged(int x, int y) {
		synchronized (GameManager.class) {
			// Moves add up between ticks: moves to y 110 and then 130 from 100 give nextScrollY
			// 30.
			nextScrollY += y - lastY;
			lastY = y;
			nextDragged = true;
		}
	}

	protected void pointerReleased(int x, int y) {
		synchronized (GameManager.class) {
			nextReleased = true;
			nextUpX = x;
			nextUpY = y;
		}
	}

	private static synchronized void latchInput() {
		// Real and simulated keys merge into one value, and both sources clear so each press lasts
		// one tick.
		keys = keyEvents | keySimulated;
		keyEvents = 0;
		keySimulated = 0;
		pressed = nextPressed;
		released = nextReleased;
		downX = nextDownX;
		downY = nextDownY;
		upX = nextUpX;
		upY = nextUpY;
		scrollY = nextScrollY;
		// Keeps the last nonzero tick's scroll, so a release after the pointer stops moving still
		// flings with it.
		if (scrollY != 0)
			lastScrollY = scrollY;
		// A fling happens only on the tick a release follows a drag: scroll 12 on the last moving
		// tick, then a release, gives flingY 12.
		flingY = released && nextDragged ? lastScrollY : 0;
		// nextDragged and the down and up points are kept, so hit tests after a release still use
		// the last gesture's points.
		nextPressed = false;
		nextReleased = false;
		nextScrollY = 0;
	}

	private static boolean inside(int px, int py, int x, int y, int w, int h) {
		// The test is half-open: a point at x 100 is outside a rectangle that starts at 40 and is
		// 60 wide.
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** The pointer was pressed inside the rectangle this tick. */
	public static boolean is_pointerPressed(int x, int y, int w, int h) {
		return pressed && inside(downX, downY, x, y, w, h);
	}

	/** A tap pressed and released inside the rectangle ended this tick. */
	public static boolean is_pointerPressAndReleased(int x, int y, int w, int h) {
		// Both ends must be inside, so dragging out before lifting cancels the tap.
		return released && inside(downX, downY, x, y, w, h) && inside(upX, upY, x, y, w, h);
	}

	/** How far a drag that began inside the rectangle moved down this tick. */
	public static int is_pointerScrollY(int x, int y, int w, int h) {
		// Only where the drag began counts, so a drag that leaves the area still scrolls it.
		return inside(downX, downY, x, y, w, h) ? scrollY : 0;
	}

	/** On release after a drag that began inside, the drag's last move, to carry on with. */
	public static int is_pointerFlingY(int x, int y, int w, int h) {
		return inside(downX, downY, x, y, w, h) ? flingY : 0;
	}

	// ---- drawing

	/** An item's cell: its quality frame and its count; item icons are not shipped. */
	public static void drawItem(Graphics g, int x, int y, int icon, int num, int quality) {
		// The frame is inset by 2 pixels so that it fits inside a 60-pixel item cell.
		if (quality >= 0 && quality < QUALITY_COLORS.length) {
			g.setColor(QUALITY_COLORS[quality]);
			g.drawRect(x + 2, y + 2, 55, 55);
		}
		// The count sits at the lower right of the cell, and a count of zero or less is not drawn.
		if (num > 0)
			L9GameUtil.drawMyString(g, "" + num, x + 56, y + 57, Graphics.BOTTOM | Graphics.RIGHT, 0, 0xffffff, 0);
	}

	public static void drawItem(Graphics g, int x, int y, Bag item) {
		drawItem(g, x, y, item.icon, item.num, item.quality);
	}

	public static void drawColorString(Graphics g, String s, int x, int y, int anchor, boolean selected) {
		drawInGameMenuString(g, s, x, y, anchor, selected);
	}

	/** Menu text: white, yellow when selected. */
	public static void drawInGameMenuString(Graphics g, String s, int x, int y, int anchor, boolean selected) {
		L9GameUtil.drawMyString(g, s, x, y, anchor, 0, selected ? 0xffff00 : 0xffffff, 0);
	}

	/**
	 * Draws digits from x rightwards with the glyphs of frame, which holds "0123456789%" in equal
	 * cells; space is the gap between them. anchor is kept for the callers, which all pass 0.
	 */
	public static void drawNumber2(Graphics g, mImage atlas, String frame, int x, int y,
			String digits, int anchor, int space) {
		Image glyphs = atlas.getData(frame);
		// The frame holds eleven equal cells, so a 110-wide frame has cells 10 wide.
		int w = glyphs.getWidth() / 11;
		for (int i = 0; i < digits.length(); i++) {
			int cell = "0123456789%".indexOf(digits.charAt(i));
			// Characters outside the glyph set draw nothing but still move x on by one cell.
			if (cell >= 0)
				atlas.drawRegion(g, frame, cell * w, 0, w, glyphs.getHeight(), Sprite.TRANS_NONE, x, y, 0);
			x += w + space;
		}
	}

	/** The scroll bar of a list of rows, showing rowsShown of them from firstRow. */
	public static void drawScorllLine(Graphics g, int x, int y, int w, int h, int rowsShown,
			int rows, int firstRow) {
		g.setColor(0x404040);
		g.fillRect(x, y, w, h);
		g.setColor(0xc0c0c0);
		// The thumb's offset and length scale by rows: h 200, rows 20, firstRow 5 and 4 shown put
		// it 50 down and make it 40 long. rows must not be 0.
		g.fillRect(x, y + h * firstRow / rows, w, h * rowsShown / rows);
	}

	public static void setGlobalClip(Graphics g, int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}

	public static void cleanGlobalClip(Graphics g) {
		g.setClip(0, 0, Consts.SCREEN_WIDTH, Consts.SCREEN_HEIGHT);
	}
}
