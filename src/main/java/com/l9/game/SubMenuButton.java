package com.l9.game;

/**
 * A sub-menu button of the player window. The window keeps one and draws none here.
 */
public class SubMenuButton {
}
