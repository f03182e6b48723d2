/*
 * Cuts one image into named frames when it is built, by reading the JSON's frames object and
 * copying each frame rectangle into its own Image. Drawing then looks up a frame by name. The JSON
 * is read as a classpath resource with org.json, and the stream is closed even when parsing fails.
 */
package com.l9.game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * An atlas: one image and its frames, listed in a JSON file of TexturePacker's hash form.
 */
public class mImage {
	private Hashtable frames = new Hashtable();

	public mImage(Image image, String jsonPath) throws IOException {
		InputStream in = getClass().getResourceAsStream(jsonPath);
		// A missing resource fails the constructor instead of leaving an empty atlas.
		if (in == null)
			throw new IOException(jsonPath + " could not be found.");
		try {
			JSONObject list = new JSONObject(new JSONTokener(in)).getJSONObject("frames");
			for (Iterator names = list.keys(); names.hasNext();) {
				String name = (String) names.next();
				JSONObject f = list.getJSONObject(name).getJSONObject("frame");
				// Each frame becomes its own image, so later draws use coordinates within the
				// frame, starting at 0, 0.
				frames.put(name, Image.createImage(image, f.getInt("x"), f.getInt("y"),
						f.getInt("w"), f.getInt("h"), Sprite.TRANS_NONE));
			}
		} finally {
			in.close();
		}
	}

	/** The frame called name. */
	public Image getData(String name) {
		// An unknown name returns null.
		return (Image) frames.get(name);
	}

	/**
	 * Draws frame name at x, y with a Sprite transform (0 TRANS_NONE, 1 TRANS_MIRROR_ROT180, 2
	 * TRANS_MIRROR, 3 TRANS_ROT180).
	 */
	public void drawImage(Graphics g, String name, int x, int y, int transform) {
		Image frame = getData(name);
		g.drawRegion(frame, 0, 0, frame.getWidth(), frame.getHeight(), transform, x, y,
				Graphics.TOP | Graphics.LEFT);
	}

	/** Draws the part sx, sy, w, h of frame name at x, y. */
	public void drawRegion(Graphics g, String name, int sx, int sy, int w, int h, int transform,
			int x, int y, int anchor) {
		// An anchor of 0 means TOP|LEFT here.
		g.drawRegion(getData(name), sx, sy, w, h, transform, x, y,
				anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}

	/** A button from frame name, which holds count states side by side; 1 when tapped. */
	public int drawJnmoButton(Graphics g, String name, String text, int x, int y, boolean touch,
			int count) {
		return Menu.drawJnmoButton(g, getData(name), text, x, y, touch, count);
	}
}
