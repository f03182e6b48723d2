package com.l9.game;

import com.l9.core.L9Consts;

/**
 * The game's constants; the screen size comes from L9Consts.
 */
public class Consts extends L9Consts {
}
