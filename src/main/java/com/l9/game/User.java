/*
 * Plain player record whose public fields callers set directly; name starts as an empty string
 * rather than null.
 */
package com.l9.game;

/**
 * A player: identity, figure and the attributes the property window shows. CRI_PERCENT is kept
 * in tenths of a percent.
 */
public class User {
	public int uid;
	public int lv;
	public String name = "";
	public int job;
	public int avata;
	public int ZHAN_DOU_LI;
	public int HPMax;
	public int MPMAX;
	public int ATKMAX;
	public int MATKMAX;
	public int DEF;
	public int MDEF;
	public int CRI_MULTIPLE;
	public int HIT;
	public int CRI_PERCENT;
	public int MIS;
}
