package com.l9.game;

/**
 * An item: its id (negative when the slot is empty), icon, count, quality and name.
 */
public class Bag {
	public int id = -1;
	public int icon;
	public int num;
	public int quality;
	public String name;
}
