/*
 * Builds the game canvas and reads app properties into the shared player, the one SystemDialog and
 * GameManager's reward arrays. It then shows the canvas and starts the loop. A watcher thread
 * polls once per tick until the dialog is no longer used, then prints the choice. A non-numeric
 * value in a number property makes Integer.parseInt throw out of startApp.
 */
package com.l9.game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import com.l9.core.L9Map;
import com.l9.core.net.L9Client;

/**
 * The example: shows GameManager and opens one SystemDialog from the app properties
 * Dialog-Type, Dialog-Title, Dialog-Content (where \n breaks a line) and Dialog-Param. The player
 * gets Player-Name, Player-Level and Player-Uid. Dialog-Items ("id:name:count:quality;...")
 * fills the tips header (type 6), the equipment slots from 0 (type 3) or the rewards (type 7,
 * with Reward-Exp and Reward-Money). Server-Url is the game server's address. When the dialog
 * is gone it prints getDialogSelect().
 */
public class DialogMIDlet extends MIDlet implements Runnable {
	private GameManager game;

	protected void startApp() throws MIDletStateChangeException {
		// startApp can run again after a pause; the existing game is kept rather than built twice.
		if (game != null)
			return;
		try {
			game = new GameManager();
		} catch (IOException e) {
			throw new MIDletStateChangeException(e.toString());
		}
		// No connection is opened here; L9Client connects on its first send.
		GameManager.client = new L9Client(getAppProperty("Server-Url"));
		L9Map.player_obj.name = property("Player-Name", "");
		L9Map.player_obj.lv = Integer.parseInt(property("Player-Level", "1"));
		L9Map.player_obj.uid = Integer.parseInt(property("Player-Uid", "0"));
		int type = Integer.parseInt(property("Dialog-Type", "0"));
		Bag[] items = items(property("Dialog-Items", ""));
		SystemDialog dialog = GameManager.systemDialog;
		// The property holds a literal backslash and n, which split turns into real line breaks:
		// "a\nb" becomes a, a newline and b.
		String[] lines = split(property("Dialog-Content", ""), "\\n");
		StringBuffer content = new StringBuffer(lines[0]);
		for (int i = 1; i < lines.length; i++)
			content.append('\n').append(lines[i]);
		dialog.initDialog(type, getAppProperty("Dialog-Title"), content.toString(),
				Integer.parseInt(property("Dialog-Param", "-1")));
		// Only the first item fills the tips header.
		if (type == SystemDialog.SYSTEMDIALOG_TYPE_TIPS && items.length > 0) {
			SystemDialog.tipsIcon = items[0].icon;
			SystemDialog.Tipsquality = items[0].quality;
			SystemDialog.tipsName.append(items[0].name);
		} else if (type == SystemDialog.SYSTEMDIALOG_TYPE_USERPROPERTY) {
			dialog.user = L9Map.player_obj;
			// Items fill BODY_EQUIP in order from slot 0, and later slots keep what they held.
			System.arraycopy(items, 0, dialog.BODY_EQUIP, 0, items.length);
		} else if (type == SystemDialog.SYSTEMDIALOG__TYPE_TASKBAG) {
			GameManager.lookNpcMissionExp = Integer.parseInt(property("Reward-Exp", "0"));
			GameManager.lookNpcMissionDummy = Integer.parseInt(property("Reward-Money", "0"));
			// Each reward array is sized to the item count, and index i of each describes the same
			// item.
			GameManager.lookNpcMissionBagName = new String[items.length];
			GameManager.lookNpcMissionBagImageid = new int[items.length];
			GameManager.lookNpcMissionBagNum = new int[items.length];
			GameManager.lookNpcMissionBagQue = new int[items.length];
			for (int i = 0; i < items.length; i++) {
				GameManager.lookNpcMissionBagName[i] = items[i].name;
				GameManager.lookNpcMissionBagImageid[i] = items[i].icon;
				GameManager.lookNpcMissionBagNum[i] = items[i].num;
				GameManager.lookNpcMissionBagQue[i] = items[i].quality;
			}
		}
		Display.getDisplay(this).setCurrent(game);
		game.start();
		new Thread(this).start();
	}

	public void run() {
		// Polls at the game's tick rate until the dialog closes itself.
		while (GameManager.systemDialog.used) {
			try {
				Thread.sleep(GameManager.TICK_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
		System.out.println("getDialogSelect() = " + GameManager.systemDialog.getDialogSelect());
	}

	private String property(String name, String otherwise) {
		String value = getAppProperty(name);
		// Trimming lets number properties carry stray spaces before parseInt.
		return value == null ? otherwise : value.trim();
	}

	private static Bag[] items(String list) {
		String[] entries = split(list, ";");
		Vector result = new Vector();
		for (int i = 0; i < entries.length; i++) {
			String[] f = split(entries[i], ":");
			// Entries with fewer than four fields, including the one empty entry an empty list
			// gives, are skipped.
			if (f.length < 4)
				continue;
			Bag item = new Bag();
			item.id = Integer.parseInt(f[0].trim());
			// The property has no separate icon field, so the id serves as the icon.
			item.icon = item.id;
			item.name = f[1];
			item.num = Integer.parseInt(f[2].trim());
			item.quality = Integer.parseInt(f[3].trim());
			result.addElement(item);
		}
		Bag[] bags = new Bag[result.size()];
		result.copyInto(bags);
		return bags;
	}

	private static String[] split(String s, String sep) {
		Vector parts = new Vector();
		int start = 0;
		// An s without sep gives s alone, and an empty s gives one empty string; split("a;b;",
		// ";") gives "a", "b" and "".
		for (int i = s.indexOf(sep); i >= 0; i = s.indexOf(sep, start)) {
			parts.addElement(s.substring(start, i));
			start = i + sep.length();
		}
		parts.addElement(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		game.stop();
	}
}
