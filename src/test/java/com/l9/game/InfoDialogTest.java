/*
 * Checks the dialogs that show text or ask for a choice. Each test takes a fresh dialog from
 * Harness.start and opens it through initDialog with a type code. The test then steps the game and
 * checks the dialog's state and select fields, plus pixels at fixed points of the 800x480 screen.
 * The yes/no test also reads the frame the dialog sends through a Harness.Peer.
 */
package com.l9.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Info, long text, tips, option list and yes/no dialogs. */
public class InfoDialogTest {
	@Test
	public void infoOpensDrawsTitleAndLinesAndClosesWithMinusOne() throws Exception {
		SystemDialog d = Harness.start();
		// The text is long enough to wrap into several dialog_content lines, which the test needs
		// so it can check each line.
		d.initDialog(0, "提示", "甲乙丙丁戊己庚辛壬癸甲乙丙丁戊己庚辛壬癸甲乙丙丁戊己庚辛壬癸", -1);
		int lines = d.dialog_content.length;
		assertTrue(lines > 1);
		Harness.ticks(2);
		assertEquals(SystemDialog.DIALOG_STATE_OPENNING, d.getDialogState());
		Harness.ticks(2);
		assertEquals(SystemDialog.DIALOG_STATE_SHOW, d.getDialogState());
		// The box is 60 pixels tall plus 24 per line, centred in 480. With two lines the height is
		// 108, so y0 is 186, the title row starts at 198 and the first line at 229.
		int y0 = (480 - (60 + 24 * lines)) / 2;
		assertTrue(Harness.text(250, y0 + 12, 300, 20));
		for (int i = 0; i < lines; i++)
			assertTrue("line " + i, Harness.text(250, y0 + 43 + 24 * i, 300, 20));
		// The OK key's own step plus two more still leave the dialog in use. It is disposed on the
		// fourth step after the press.
		Harness.key(-6);
		Harness.ticks(2);
		assertTrue(d.used);
		Harness.ticks(1);
		assertFalse(d.used);
		// An info dialog offers no choice, so its select stays -1.
		assertEquals(-1, d.getDialogSelect());
	}

	@Test
	public void tapReleasedOutsideTheBoxClosesAtOnce() throws Exception {
		SystemDialog d = Harness.start();
		Harness.open(d, 0, "提示", "你好", -1);
		// A tap at the box centre leaves the dialog open. A tap at 50,50, outside the box, closes
		// it within that tap's single step.
		Harness.tap(400, 240);
		assertTrue(d.used);
		Harness.tap(50, 50);
		assertFalse(d.used);
	}

	@Test
	public void longTextScrollsByKeysWithAScrollBar() throws Exception {
		SystemDialog d = Harness.start();
		Harness.open(d, 0, "提示", "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16\n17\n18\n19\n20", -1);
		// Twenty lines overflow the box, so the scroll bar colour appears in the strip x 550-553,
		// y 59-258.
		assertTrue(Harness.has(0xc0c0c0, 550, 59, 4, 200));
		// Up on the first line stays at 0. Down then moves to 1 and up returns to 0.
		Harness.key(-1);
		assertEquals(0, SystemDialog.m_nScrollSelectLine);
		Harness.key(-2);
		assertEquals(1, SystemDialog.m_nScrollSelectLine);
		Harness.key(-1);
		assertEquals(0, SystemDialog.m_nScrollSelectLine);
	}

	@Test
	public void tipsDrawItemHeaderAndHoldBTipsUntilDisposed() throws Exception {
		SystemDialog d = Harness.start();
		// The tips fields are static and must be set before initDialog type 6, which sets
		// GameManager.bTips at once.
		SystemDialog.tipsIcon = 5;
		SystemDialog.Tipsquality = 2;
		SystemDialog.tipsName.setLength(0);
		SystemDialog.tipsName.append("铁剑");
		d.initDialog(6, null, "说明", -1);
		assertTrue(GameManager.bTips);
		Harness.ticks(4);
		// Quality 2 draws in 0x0080ff, the same colour PlayerWindowTest expects for its quality-2
		// item.
		assertEquals(0x0080ff, Harness.rgb(251, 200));
		assertTrue(Harness.text(315, 188, 60, 20));
		Harness.key(-6);
		Harness.ticks(3);
		assertFalse(d.used);
		assertFalse(GameManager.bTips);
	}

	@Test
	public void optionListKeysMoveTheHandAndOkPicksWithBlink() throws Exception {
		SystemDialog d = Harness.start();
		Harness.open(d, 99, null, "甲\n乙\n丙", -1);
		// Three downs from option 0 stop at 2, the last of the three options, so the selection is
		// clamped.
		Harness.key(-2);
		Harness.key(-2);
		Harness.key(-2);
		assertEquals(2, d.m_nDialogTempSelect);
		Harness.key(-1);
		assertEquals(1, d.m_nDialogTempSelect);
		// OK sets the selection at once. The chosen row at y 233 is blank on that step, drawn on
		// the next, and the dialog is gone seven steps later.
		Harness.key(-6);
		assertEquals(1, d.getDialogSelect());
		assertFalse(Harness.text(250, 233, 300, 20));
		Harness.ticks(1);
		assertTrue(Harness.text(250, 233, 300, 20));
		Harness.ticks(7);
		assertFalse(d.used);
		assertEquals(1, d.getDialogSelect());
	}

	@Test
	public void optionTapSelectsThenSecondTapConfirms() throws Exception {
		SystemDialog d = Harness.start();
		Harness.open(d, 99, null, "甲\n乙\n丙", -1);
		// The first tap on the row at y 260 only moves the temporary selection. A second tap on
		// the same row confirms it, and the state becomes SELECTED one step later.
		Harness.tap(400, 260);
		assertEquals(2, d.m_nDialogTempSelect);
		assertEquals(SystemDialog.DIALOG_STATE_SHOW, d.getDialogState());
		Harness.tap(400, 260);
		Harness.ticks(1);
		assertEquals(SystemDialog.DIALOG_STATE_SELECTED, d.getDialogState());
		assertEquals(2, d.getDialogSelect());
	}

	@Test
	public void yesNoKeysMoveChoiceAndButtonsCloseThroughUpdate() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		Harness.open(d, 1, "队伍请求", "加入？", 7);
		assertEquals(0x5a5a8c, Harness.rgb(260, 280));
		assertEquals(0x5a5a8c, Harness.rgb(480, 280));
		assertTrue(Harness.text(250, 220, 300, 20));
		Harness.key(-2);
		assertEquals(1, d.m_nDialogTempSelect);
		Harness.key(-1);
		assertEquals(0, d.m_nDialogTempSelect);
		// The left button is yes: select 0, and after closing a frame with id 0x5a and body param
		// 7 as an int followed by 1. The right button gives -1 and sends nothing.
		Harness.tap(280, 285);
		assertTrue(d.used);
		Harness.ticks(9);
		assertFalse(d.used);
		assertEquals(0, d.getDialogSelect());
		assertEquals("5a 0000000701", peer.next());

		Harness.open(d, 1, "队伍请求", "加入？", 7);
		Harness.tap(500, 285);
		Harness.ticks(4);
		assertFalse(d.used);
		assertEquals(-1, d.getDialogSelect());
		assertNull(peer.next());
	}

	@Test
	public void infoAfterUpgradeHintsIsDrawn312Wide() throws Exception {
		SystemDialog d = Harness.start();
		// The hints dialog leaves the static width at 240. Reopening type 0 must draw 312 wide,
		// leaving exactly 800 - 312 pixels of row 240 in 0x304050.
		Harness.open(d, 12, null, "", -1);
		assertEquals(240, SystemDialog.m_nDialogWidth);
		Harness.open(d, 0, "提示", "你好", -1);
		assertEquals(800 - 312, Harness.count(0x304050, 0, 240, 800, 1));
	}
}
