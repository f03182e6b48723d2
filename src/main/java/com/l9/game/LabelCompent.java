/*
 * Plain holder for a tab bar's position, atlases, frame names and counts; the setters only store
 * values, and nothing here draws or reacts to input.
 */
package com.l9.game;

/**
 * The in-game menu's tab bar. It keeps what it is given; index is the selected tab.
 */
public class LabelCompent {
	public int x;
	public int y;
	public mImage buttonImage;
	public String buttonName;
	public mImage wordImage;
	public String wordName;
	public int count;
	public int wordCount;
	/**
	 * Kept as any Object, and nothing here calls it.
	 */
	public Object listener;
	public int WORD_NUM;
	/**
	 * Any int is stored; the index is not range-checked.
	 */
	public int index;

	public LabelCompent(int x, int y, mImage buttonImage, String buttonName, mImage wordImage,
			String wordName, int count, int wordCount) {
		this.x = x;
		this.y = y;
		this.buttonImage = buttonImage;
		this.buttonName = buttonName;
		this.wordImage = wordImage;
		this.wordName = wordName;
		this.count = count;
		this.wordCount = wordCount;
	}

	public void setListener(Object listener) {
		this.listener = listener;
	}

	public void setWORD_NUM(int WORD_NUM) {
		this.WORD_NUM = WORD_NUM;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
