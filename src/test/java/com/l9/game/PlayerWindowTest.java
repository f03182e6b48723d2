/*
 * Opens the property dialog (type 3) with a user and two equipped items, then checks its text, the
 * item cells and their quality colours. It also checks cell taps, which set or clear
 * GameManager.menu.bagInfo, and the drag and fling limits of the attribute list. The task reward
 * dialog (type 7) is fed from GameManager's static lookNpcMission fields and checked by its column
 * colours.
 */
package com.l9.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The player property window and the task reward. */
public class PlayerWindowTest {
	static Bag item(int id, int quality) {
		Bag b = new Bag();
		b.id = id;
		b.quality = quality;
		b.name = "铁剑";
		return b;
	}

	static SystemDialog openWindow() throws Exception {
		SystemDialog d = Harness.start();
		d.initDialog(3, "属性", "", -1);
		// The user and equipment are set after initDialog but before the four steps that draw
		// them.
		d.user = new User();
		d.user.name = "玩家";
		d.user.lv = 3;
		d.BODY_EQUIP[0] = item(1, 2);
		d.BODY_EQUIP[7] = item(2, 4);
		Harness.ticks(4);
		return d;
	}

	@Test
	public void propertyWindowDrawsSelectsCellsAndClosesOnBack() throws Exception {
		SystemDialog d = openWindow();
		assertTrue(Harness.text(312, 50, 145, 20));
		assertTrue(Harness.text(312, 90, 145, 20));
		assertEquals(0x0080ff, Harness.rgb(174, 130));
		assertEquals(0x808080, Harness.rgb(236, 130));
		// A tap on the cell at 499,140 puts the very BODY_EQUIP[7] object into bagInfo. Its
		// quality 4 shows as 0xff8000 at 26,330 on the next step.
		Harness.tap(499, 140);
		assertSame(d.BODY_EQUIP[7], GameManager.menu.bagInfo);
		Harness.ticks(1);
		assertEquals(0xff8000, Harness.rgb(26, 330));
		// A tap on another cell moves the selection to 1 and clears bagInfo.
		Harness.tap(266, 140);
		assertEquals(1, d.m_nDialogTempSelect);
		assertNull(GameManager.menu.bagInfo);

		// While bTips is set, a tap on the bottom bar leaves the window open; once it is cleared,
		// the same tap closes it.
		GameManager.bTips = true;
		Harness.tap(400, 445);
		assertTrue(d.used);
		GameManager.bTips = false;
		Harness.tap(400, 445);
		assertFalse(d.used);
	}

	@Test
	public void attributeListDragAndFlingStayWithinLimits() throws Exception {
		SystemDialog d = openWindow();
		Harness.game.pointerPressed(100, 200);
		Harness.game.pointerDragged(100, 170);
		Harness.ticks(1);
		// Dragging 30 pixels up moves ofsety_user from 8 to -22. Releasing adds the same 30 again
		// as a fling, giving -52.
		assertEquals(8 - 30, d.ofsety_user);
		Harness.game.pointerReleased(100, 170);
		Harness.ticks(1);
		assertEquals(8 - 60, d.ofsety_user);
		Harness.game.pointerPressed(100, 200);
		Harness.game.pointerDragged(100, -800);
		Harness.ticks(1);
		// Far drags clamp the offset to the range -240 to 8.
		assertEquals(-240, d.ofsety_user);
		Harness.game.pointerDragged(100, 900);
		Harness.ticks(1);
		assertEquals(8, d.ofsety_user);
	}

	@Test
	public void taskRewardShowsExpMoneyAndItemColumnsAndOkCloses() throws Exception {
		SystemDialog d = Harness.start();
		GameManager.lookNpcMissionExp = 1500;
		GameManager.lookNpcMissionDummy = 300;
		GameManager.lookNpcMissionBagName = new String[] { "铁剑", "布甲" };
		GameManager.lookNpcMissionBagImageid = new int[] { 1, 2 };
		GameManager.lookNpcMissionBagNum = new int[] { 1, 3 };
		GameManager.lookNpcMissionBagQue = new int[] { 3, 4 };
		Harness.open(d, 7, null, "", -1);
		assertTrue(Harness.text(345, 152, 80, 20));
		// Experience and money columns draw in 0x00ff00 at x 261 and 411. The item columns 150
		// pixels further right use quality colours: 3 gives 0xc040ff and 4 gives 0xff8000.
		assertEquals(0x00ff00, Harness.rgb(261, 230));
		assertEquals(0x00ff00, Harness.rgb(411, 230));
		assertEquals(0xc040ff, Harness.rgb(561, 230));
		assertEquals(0xff8000, Harness.rgb(711, 230));
		assertTrue(Harness.text(559, 270, 60, 20));
		Harness.key(-6);
		Harness.ticks(3);
		assertFalse(d.used);
	}
}
