/*
 * Fixed 800 by 480 screen size that the game's buffer and layout use.
 */
package com.l9.core;

/**
 * Screen size of the 800x480 touch device the game is laid out for.
 */
public class L9Consts {
	public final static int SCREEN_WIDTH = 800;
	public final static int SCREEN_HEIGHT = 480;
}
