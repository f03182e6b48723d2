/*
 * Checks that the upgrade-hint dialog (type 12) and the top-up prompts (types 8 to 10) switch the
 * game to menus. Each tap runs from a fresh Harness.start. The test then reads Menu.menuId,
 * Menu.chongzhiPage, GameManager.inGameState and lCompent, and the frame the Peer receives.
 */
package com.l9.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.l9.core.L9Map;

/** Upgrade hints and top-up prompts switch the game's screens. */
public class ScreenSwitchTest {
	/**
	 * MENUS[k] is the menuId expected after tapping hint k. TABS[k] is the lCompent index
	 * expected, with -1 where it is not checked.
	 */
	static final byte[] MENUS = { 80, 3, 63, 59, 34, 70 };
	static final int[] TABS = { 1, 3, -1, -1, -1, 4 };

	static Harness.Peer peer;

	/** Taps upgrade-hint button k (tops at 54 + 64k in the 240x400 box). */
	static SystemDialog tapHint(int level, int k) throws Exception {
		SystemDialog d = Harness.start();
		peer = new Harness.Peer();
		L9Map.player_obj.lv = level;
		Harness.open(d, 12, null, "", -1);
		// Taps 25 pixels below the top of button k; for k = 2 that is y 207.
		Harness.tap(400, 54 + 64 * k + 25);
		return d;
	}

	@Test
	public void upgradeHintButtonsOpenTheirMenus() throws Exception {
		for (int k = 0; k < 6; k++) {
			tapHint(20, k);
			assertFalse("button " + k, GameManager.systemDialog.used);
			assertEquals(1, GameManager.inGameState);
			assertEquals(MENUS[k], Menu.menuId);
			if (TABS[k] > 0)
				assertEquals(TABS[k], GameManager.lCompent.index);
			// Only button 0 sends a frame, id 0xc4 with one zero byte, and sets the label bar and
			// menu status fields.
			if (k == 0) {
				assertEquals("c4 00", peer.next());
				assertTrue(GameManager.showLableBar);
				assertEquals(2, Menu.menu_player_status_closed);
				assertEquals(10, Menu.m_nInGameMenuMainTick);
			}
		}
	}

	@Test
	public void belowTheLevelATipShowsAndTheDialogStays() throws Exception {
		// Level 2 is too low for button 0, and level 19 for button 5. A tip shows at the top and
		// no menu opens; at level 20 all six buttons open their menus.
		SystemDialog d = tapHint(2, 0);
		assertTrue(d.used);
		assertEquals(-1, Menu.menuId);
		assertTrue(Harness.text(300, 8, 200, 22));
		d = tapHint(19, 5);
		assertTrue(d.used);
		assertEquals(-1, Menu.menuId);
		assertTrue(Harness.text(300, 8, 200, 22));
	}

	@Test
	public void topUpPromptsOpenRechargeOrShop() throws Exception {
		// Types 8 and 9 open recharge page 0, and type 10 opens page 1.
		int[] pages = { 0, 0, 1 };
		for (int type = 8; type <= 10; type++) {
			SystemDialog d = Harness.start();
			Harness.open(d, type, "提示", "钻石不足", -1);
			Harness.tap(300, 285);
			assertFalse(d.used);
			assertEquals(pages[type - 8], Menu.chongzhiPage);
		}
	}
}
