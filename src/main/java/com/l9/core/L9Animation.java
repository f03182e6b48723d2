/*
 * Draws one cell of a shared strip image for a figure's action, loading the strip on the first
 * draw by any instance; each cell is half as wide as the strip is tall.
 */
package com.l9.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A figure animation. Its art is a blank placeholder strip, /anim/blank.png, with one cell per
 * action; every animation id draws from it.
 */
public class L9Animation {
	/**
	 * Shared by every instance; it stays null after a failed load, so the next draw tries again.
	 */
	private static Image strip;
	public int id;
	public int avata;

	public L9Animation(int id) {
		this.id = id;
	}

	/** Sets the avatar (appearance) the figure is drawn with. */
	public void setAvata(int avata, boolean reload) {
		this.avata = avata;
	}

	/**
	 * Draws the frame of action with its feet at x, y, mirrored when flip is set. The strip has one
	 * frame per action, so loop changes nothing here.
	 */
	public void drawAction(Graphics g, int action, int x, int y, boolean flip, boolean loop) {
		try {
			if (strip == null)
				strip = Image.createImage("/anim/blank.png");
		} catch (java.io.IOException e) {
			return;
		}
		int h = strip.getHeight();
		int w = h / 2;
		// For a strip 40 tall and 200 wide, w is 20 and cells is 10, so action 13 draws cell 3.
		int cells = strip.getWidth() / w;
		g.drawRegion(strip, (action % cells) * w, 0, w, h, flip ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE,
				x, y, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
