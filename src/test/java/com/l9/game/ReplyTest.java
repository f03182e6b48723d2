/*
 * Checks which replies the request dialogs send to the game server. Each test makes a Harness.Peer
 * so GameManager.client writes to a loopback socket. The test then answers a dialog by key, tap or
 * timeout and reads frames back as "id body" hex. A null from next() means no frame arrived within
 * 300 ms.
 */
package com.l9.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Replies to the game server, read on a socket of this machine. */
public class ReplyTest {
	@Test
	public void teamAcceptSendsAndRefuseOrCancelSendNothing() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		// Param 2002 is 0x7d2 and appears as the body int 000007d2. Accepting a team request sends
		// id 0x5a with a trailing 01.
		Harness.open(d, 1, "队伍请求", "加入？", 2002);
		Harness.key(-6);
		Harness.ticks(8);
		assertEquals("5a 000007d201", peer.next());

		Harness.open(d, 1, "队伍请求", "加入？", 2002);
		// Refusing by down then OK, or by the cancel key -7, closes the team dialog without
		// sending anything.
		Harness.key(-2);
		Harness.key(-6);
		Harness.ticks(8);
		assertFalse(d.used);
		Harness.open(d, 1, "队伍请求", "加入？", 2002);
		Harness.key(-7);
		Harness.ticks(3);
		assertFalse(d.used);
		assertNull(peer.next());
	}

	@Test
	public void businessAndFamilyReplyOneOnAcceptZeroOnCancel() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		// Business and family requests reply either way: id 0x22 with 01 on accept, id 0x6a with
		// 00 on cancel.
		Harness.open(d, 2, "商会请求", "加入？", 2002);
		Harness.key(-6);
		Harness.ticks(8);
		assertEquals("22 000007d201", peer.next());
		Harness.open(d, 4, "家族请求", "加入？", 2002);
		Harness.key(-7);
		Harness.ticks(3);
		assertEquals("6a 000007d200", peer.next());
	}

	@Test
	public void pkKeysPickAndOkRepliesOnceAfterClosing() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		d.initDialog(5, "PK请求", "来战", 2002);
		// The PK dialog starts on choice 1. Left (-3) moves to 0 and right (-4) moves back to 1.
		assertEquals(1, d.m_nDialogTempSelect);
		Harness.ticks(4);
		Harness.key(-3);
		assertEquals(0, d.m_nDialogTempSelect);
		Harness.key(-4);
		assertEquals(1, d.m_nDialogTempSelect);
		Harness.key(-3);
		Harness.key(-6);
		// After OK, the reply waits for closing. Seven steps later the dialog is still in use and
		// nothing has been sent; the eighth step disposes it and sends exactly one frame.
		Harness.ticks(7);
		assertTrue(d.used);
		assertNull(peer.next());
		Harness.ticks(1);
		assertFalse(d.used);
		assertEquals("ac 000007d201", peer.next());
		assertNull(peer.next());
	}

	@Test
	public void pkRefusesAfter120TicksWhileTheBarFills() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		d.initDialog(5, "PK请求", "来战", 2002);
		Harness.ticks(60);
		// With no answer, the green bar in the 312-wide column doubles between tick 60 and tick
		// 120, within 6 pixels. The dialog then refuses on its own with 00.
		int half = Harness.count(0x00ff00, 244, 0, 312, 480);
		Harness.ticks(60);
		assertTrue(d.used);
		assertEquals(2 * half, Harness.count(0x00ff00, 244, 0, 312, 480), 6);
		Harness.ticks(1);
		assertEquals(SystemDialog.DIALOG_STATE_SELECTED, d.getDialogState());
		Harness.ticks(8);
		assertFalse(d.used);
		assertEquals("ac 000007d200", peer.next());
		assertNull(peer.next());
	}

	@Test
	public void pkTapRepliesAtOnceDisposesAndClosesTheMenu() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		Menu.initMenu((byte) 5);
		Harness.open(d, 5, "PK请求", "来战", 2002);
		// A tap on the button replies in the same step. It disposes the dialog and closes the menu
		// that initMenu opened, and later steps send nothing more.
		Harness.tap(357, 259);
		assertFalse(d.used);
		assertEquals(-1, Menu.menuId);
		assertEquals("ac 000007d201", peer.next());
		Harness.ticks(10);
		assertNull(peer.next());
	}

	@Test
	public void buyTapSendsAndWaitsForTheAnswer() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		Harness.open(d, 11, "购买", "确定购买？", -1);
		Harness.tap(300, 285);
		assertFalse(d.used);
		// Buying sends id 0xd0 with a single zero byte, then shows a waiting notice at the bottom
		// until the peer answers.
		assertEquals("d0 00", peer.next());
		assertTrue(Harness.text(340, 450, 120, 20));
		peer.answer();
		// The answer arrives over the socket, so the loop sleeps 20 ms between steps. It runs at
		// most 100 rounds, until the notice is gone.
		for (int i = 0; i < 100 && Harness.text(340, 450, 120, 20); i++) {
			Thread.sleep(20);
			Harness.ticks(1);
		}
		assertFalse(Harness.text(340, 450, 120, 20));
	}

	@Test
	public void propertyOkAsksItemDetailsOnlyForAnItemAndAUid() throws Exception {
		SystemDialog d = Harness.start();
		Harness.Peer peer = new Harness.Peer();
		d.initDialog(3, "属性", "", -1);
		d.user = new User();
		d.BODY_EQUIP[0] = new Bag();
		d.BODY_EQUIP[0].id = 77;
		Harness.ticks(4);
		Harness.key(-6);
		// With uid 0 nothing is sent. With uid 5 the body is ff, the item id 77 (0x4d) and the
		// uid, each as an int. The window stays shown with a notice at the bottom.
		assertNull(peer.next());
		d.user.uid = 5;
		Harness.key(-6);
		assertEquals("16 ff0000004d00000005", peer.next());
		assertTrue(Harness.text(340, 458, 120, 12));
		assertTrue(d.used);
		assertEquals(SystemDialog.DIALOG_STATE_SHOW, d.getDialogState());
	}
}
