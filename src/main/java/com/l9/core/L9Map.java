/*
 * Holds the single player object and a cache that hands out one shared L9Animation per id, so a
 * setAvata on it is seen by every caller of that id.
 */
package com.l9.core;

import java.util.Hashtable;

import com.l9.game.User;

/**
 * The game map's shared state used by the dialogs: the player and the animation cache.
 */
public class L9Map {
	public static User player_obj = new User();
	private static Hashtable animations = new Hashtable();

	/** Returns the one cached animation for id, creating it on first use. */
	public static L9Animation getAnimation(int id) {
		Integer key = new Integer(id);
		L9Animation animation = (L9Animation) animations.get(key);
		if (animation == null) {
			animation = new L9Animation(id);
			animations.put(key, animation);
		}
		return animation;
	}
}
