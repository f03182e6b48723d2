package com.l9.game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * An atlas: one image and its frames, listed in a JSON file of TexturePacker's hash form.
 */
public class mImage {
	private Hashtable frames = new Hashtable();

	public mImage(Image image, String jsonPath) throws IOException {
		InputStream in = getClass().getResourceAsStream(jsonPath);
		if (in == null)
			throw new IOException(jsonPath + " could not be found.");
		try {
			JSONObject list = new JSONObject(new JSONTokener(in)).getJSONObject("frames");
			for (Iterator names = list.keys(); names.hasNext();) {
				String name = (String) names.next();
				JSONObject f = list.getJSONObject(name).getJSONObject("frame");
				frames.put(name, Image.createImage(image, f.getInt("x"), f.getInt("y"),
						f.getInt("w"), f.getInt("h"), 0));
			}
		} finally {
			in.close();
		}
	}

	/** The frame called name. */
	public Image getData(String name) {
		return (Image) frames.get(name);
	}

	/** Draws frame name at x, y with a MIDP Sprite transform (0 none, 1 flip, 2 mirror, 3 rotate 180). */
	public void drawImage(Graphics g, String name, int x, int y, int transform) {
		Image frame = getData(name);
		g.drawRegion(frame, 0, 0, frame.getWidth(), frame.getHeight(), transform, x, y,
				Graphics.TOP | Graphics.LEFT);
	}

	/** Draws the part sx, sy, w, h of frame name at x, y. */
	public void drawRegion(Graphics g, String name, int sx, int sy, int w, int h, int transform,
			int x, int y, int anchor) {
		g.drawRegion(getData(name), sx, sy, w, h, transform, x, y,
				anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}

	/** A button from frame name, which holds count states side by side; 1 when tapped. */
	public int drawJnmoButton(Graphics g, String name, String text, int x, int y, boolean touch,
			int count) {
		return Menu.drawJnmoButton(g, getData(name), text, x, y, touch, count);
	}
}
