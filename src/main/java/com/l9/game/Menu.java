/*
 * Loads the menu atlases and two loose images once, when GameManager builds it, and publishes
 * itself through the static thisobj. It offers static drawing helpers for the dialogs: tiled
 * frames and bars, buttons that also test for a tap, item cells and a pointing triangle. Open-menu
 * and shop state live in static fields that initMenu, closeMenu and gotochongzhi only set and
 * print. The player panel shows whatever item getBagInfo last accepted.
 */
package com.l9.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.l9.core.L9GameUtil;

/**
 * The in-game menu: its atlases, the menu that is open, and the drawing helpers the dialogs use.
 * GameManager creates the one Menu.
 */
public class Menu {
	public static Menu thisobj;
	/**
	 * Has room for 69 entries, but the constructor fills only index 68.
	 */
	public static Image[] menuImg = new Image[69];
	public static Image add_tisheng1;
	public static int menu_player_status_closed;
	public static int m_nInGameMenuMainTick;
	public static boolean showEquipDetail;
	public static int temp_cdl_x;
	/** The in-game menu that is open, -1 for none. */
	public static byte menuId = -1;
	/** The page gotochongzhi opened last: 0 recharge, 1 shop, -1 none. */
	public static int chongzhiPage = -1;

	public mImage menu512Image;
	public mImage menu512_2Image;
	public mImage menu512_7Image;
	public mImage menu512_10Image;
	public mImage menu512_11Image;
	public mImage menu512_17Image;
	/** The menu listens to its tab bar. */
	public Object labelListener = this;
	public boolean showIntensifyMainEquip;
	public boolean showFuZhuUpdateEquip;
	public int tj_item_index;
	public boolean isSelectWord;
	/** The item the player panel shows, null for none. */
	public Bag bagInfo;

	public Menu() throws IOException {
		// Any missing image or JSON throws IOException before thisobj is set.
		menu512Image = loadAtlas("512");
		menu512_2Image = loadAtlas("512_2");
		menu512_7Image = loadAtlas("512_7");
		menu512_10Image = loadAtlas("512_10");
		menu512_11Image = loadAtlas("512_11");
		menuImg[68] = Image.createImage("/menu/68.png");
		add_tisheng1 = Image.createImage("/menu/add_tisheng1.png");
		// Set last, so thisobj is published only after every resource has loaded.
		thisobj = this;
	}

	private static mImage loadAtlas(String name) throws IOException {
		// Each atlas pairs name.png with name.json under /menu/newui/.
		return new mImage(Image.createImage("/menu/newui/" + name + ".png"), "/menu/newui/" + name + ".json");
	}

	/** Opens in-game menu id. */
	public static void initMenu(byte id) {
		menuId = id;
		// Only records the id and prints it; nothing is drawn here.
		System.out.println("menu " + id);
	}

	public static void closeMenu() {
		menuId = -1;
	}

	/** Opens the recharge page (0) or the shop (1). Nothing is paid here. */
	public static void gotochongzhi(int page) {
		chongzhiPage = page;
		System.out.println(page == 0 ? "recharge page" : "shop");
	}

	/** Shows item in the player panel; an empty slot clears it. */
	public void getBagInfo(Bag item) {
		// An item with a negative id counts as empty, the same as null.
		bagInfo = item != null && item.id >= 0 ? item : null;
	}

	/** The player panel: the item chosen with getBagInfo and its name. */
	public void drawMenuPlayerBottom(Graphics g, int x, int y) {
		if (bagInfo != null) {
			drawItemFrame(g, x, y, false, true);
			GameManager.drawItem(g, x, y, bagInfo);
			// The name starts 70 pixels right, just past the 60-pixel cell.
			drawDialogMenuString(g, bagInfo.name, x + 70, y + 20, Graphics.TOP | Graphics.LEFT, false);
		}
	}

	/** The frame of a dialog that is opening or closing; style 0 is the only style. */
	public static void drawDialogFrame(Graphics g, int x, int y, int w, int h, int style) {
		g.setColor(0x000000);
		g.fillRect(x, y, w, h);
		g.setColor(0xc8a060);
		g.drawRect(x, y, w, h);
	}

	/**
	 * A w by h frame at x, y: side pieces down both sides (the right one mirrored), edge pieces
	 * along top and bottom (the bottom one flipped) and the head piece centred on the top.
	 */
	public static void drawHorizonDialog(Graphics g, mImage edgeAtlas, String edge, int w,
			mImage sideAtlas, String side, int h, mImage headAtlas, String head, int x, int y) {
		tile(g, sideAtlas, side, x, y, h, true, Sprite.TRANS_NONE);
		// The right side starts one side-piece width left of x + w so that it ends at the frame's
		// edge.
		tile(g, sideAtlas, side, x + w - sideAtlas.getData(side).getWidth(), y, h, true,
				Sprite.TRANS_MIRROR);
		tile(g, edgeAtlas, edge, x, y, w, false, Sprite.TRANS_NONE);
		// The bottom edge starts one piece height above y + h, and TRANS_MIRROR_ROT180 flips it
		// top to bottom.
		tile(g, edgeAtlas, edge, x, y + h - edgeAtlas.getData(edge).getHeight(), w, false,
				Sprite.TRANS_MIRROR_ROT180);
		Image headFrame = headAtlas.getData(head);
		// The head is centred across the top: for w 400 and a head 100 wide and 40 tall, it is
		// drawn at x + 150, 20 pixels above y.
		headAtlas.drawImage(g, head, x + ((w - headFrame.getWidth()) >> 1), y - (headFrame.getHeight() >> 1),
				Sprite.TRANS_NONE);
	}

	/** A bar of width w made of frame name repeated. */
	public static void drawHorizonBar(Graphics g, mImage atlas, String name, int x, int y, int w) {
		tile(g, atlas, name, x, y, w, false, Sprite.TRANS_NONE);
	}

	/** A bar of frame name followed by its mirror image. */
	public static void drawHorizonBar_jnmo(Graphics g, mImage atlas, String name, int x, int y) {
		atlas.drawImage(g, name, x, y, Sprite.TRANS_NONE);
		// The mirror copy starts where the first ends, so the bar is twice the frame's width.
		atlas.drawImage(g, name, x + atlas.getData(name).getWidth(), y, Sprite.TRANS_MIRROR);
	}

	private static void tile(Graphics g, mImage atlas, String name, int x, int y, int length,
			boolean vertical, int transform) {
		Image frame = atlas.getData(name);
		// Steps by the frame's height when vertical and by its width otherwise.
		int step = vertical ? frame.getHeight() : frame.getWidth();
		for (int i = 0; i < length; i += step) {
			// The last piece is cut to what remains: length 250 with 100-wide pieces draws 100,
			// 100 and 50. A length of 0 or less draws nothing.
			int part = Math.min(step, length - i);
			if (vertical)
				atlas.drawRegion(g, name, 0, 0, frame.getWidth(), part, transform, x, y + i, 0);
			else
				atlas.drawRegion(g, name, 0, 0, part, frame.getHeight(), transform, x + i, y, 0);
		}
	}

	public static void drawDialogMenuString(Graphics g, String s, int x, int y, int anchor,
			boolean selected) {
		GameManager.drawInGameMenuString(g, s, x, y, anchor, selected);
	}

	/** Frame name of atlas at x, y with text centred on it. */
	public static void drawOnePicButton(Graphics g, mImage atlas, String name, String text, int x,
			int y) {
		Image frame = atlas.getData(name);
		atlas.drawImage(g, name, x, y, Sprite.TRANS_NONE);
		// The text is centred using FONT_HEIGHT rather than the font's measured height.
		drawDialogMenuString(g, text, x + (frame.getWidth() >> 1),
				y + ((frame.getHeight() - L9GameUtil.FONT_HEIGHT) >> 1),
				Graphics.TOP | Graphics.HCENTER, false);
	}

	/** A button whose image holds a normal and a pressed state side by side; 1 when tapped. */
	public static int drawJnmoButton(Graphics g, Image image, int x, int y, String text) {
		return drawJnmoButton(g, image, text, x, y, true, 2);
	}

	/**
	 * A button whose image holds count states side by side; the first is drawn with text centred
	 * on it. Returns 1 when touch is set and a tap was released on it, else 0.
	 */
	public static int drawJnmoButton(Graphics g, Image image, String text, int x, int y,
			boolean touch, int count) {
		// A 200-wide image with count 2 gives states 100 wide, and that first cell is also the tap
		// area.
		int w = image.getWidth() / count;
		int h = image.getHeight();
		g.drawRegion(image, 0, 0, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
		drawDialogMenuString(g, text, x + (w >> 1), y + ((h - L9GameUtil.FONT_HEIGHT) >> 1),
				Graphics.TOP | Graphics.HCENTER, false);
		// The tap is tested after drawing, so the button is drawn on the tick it is tapped.
		return touch && GameManager.is_pointerPressAndReleased(x, y, w, h) ? 1 : 0;
	}

	/** The 60 by 60 cell of an item, yellow when selected. */
	public static void drawItemFrame(Graphics g, int x, int y, boolean selected, boolean background) {
		if (background) {
			g.setColor(0x202020);
			g.fillRect(x, y, 60, 60);
		}
		g.setColor(selected ? 0xffff00 : 0x808080);
		// 59 rather than 60, because drawRect covers w + 1 pixels; this keeps the outline inside
		// the 60-pixel cell.
		g.drawRect(x, y, 59, 59);
	}

	/**
	 * The cell of an empty equipment slot. icon names the slot's placeholder art, which is not
	 * shipped, so the cell is drawn bare.
	 */
	public static void drawEquipIconFrame(Graphics g, int x, int y, int icon, boolean selected,
			boolean background) {
		drawItemFrame(g, x, y, selected, background);
	}

	public static void drawRowLine(Graphics g, int x, int y, int w) {
		g.setColor(0x808080);
		g.drawLine(x, y, x + w, y);
	}

	/** The pointing hand: a small triangle at x, y, pointing right or left. */
	public static void drawHand(Graphics g, int x, int y, boolean right) {
		int tip = right ? x + 12 : x - 12;
		g.setColor(0xffff00);
		// The triangle is 12 tall, with its flat side at x and its tip 12 pixels toward the chosen
		// side.
		g.fillTriangle(x, y - 6, x, y + 6, tip, y);
	}
}
