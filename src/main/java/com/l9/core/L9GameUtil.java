/*
 * Holds the shared game font and wraps text into lines by adding up each character's width, with a
 * helper that draws a string in that font.
 */
package com.l9.core;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text helpers shared by the game: the game font, its metrics and line wrapping.
 */
public class L9GameUtil {
	public static Font font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	/** Width of one full-width character of font1. */
	public static int FONT_WIDTH = font1.charWidth('\u4e2d');
	public final static int FONT_HEIGHT = 20;
	public final static int FONT_VERTICAL_INTERVAL = 4;

	/**
	 * Wraps s into lines no wider than width pixels, also breaking at '\n'. A null font means
	 * font1.
	 */
	public static String[] splitString(String s, Font font, int width) {
		if (font == null)
			font = font1;
		Vector lines = new Vector();
		if (s != null) {
			int start = 0;
			int lineWidth = 0;
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '\n') {
					lines.addElement(s.substring(start, i));
					start = i + 1;
					lineWidth = 0;
					continue;
				}
				int cw = font.charWidth(c);
				// The i > start check keeps a line from being empty, so a character wider than
				// width sits alone on its own line.
				if (lineWidth + cw > width && i > start) {
					lines.addElement(s.substring(start, i));
					start = i;
					lineWidth = 0;
				}
				lineWidth += cw;
			}
			// The text after the last break is always added, so an empty s gives one empty line
			// and null gives none; "ab\n" gives "ab" and "".
			lines.addElement(s.substring(start));
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/**
	 * Draws s in font1 and the given colour at a MIDP anchor (20 = TOP|LEFT, 17 = TOP|HCENTER).
	 * style and borderColor are kept for the callers, which all draw plain text.
	 */
	public static void drawMyString(Graphics g, String s, int x, int y, int anchor, int style,
			int color, int borderColor) {
		if (s == null)
			return;
		g.setFont(font1);
		g.setColor(color);
		// An anchor of 0 is treated as TOP|LEFT.
		g.drawString(s, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}
}
