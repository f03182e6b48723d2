/*
 * Runs one modal game dialog as a small state machine that is driven once per frame; it covers
 * info and yes/no prompts, list selection, PK challenges, tips, task rewards, upgrade shortcuts
 * and a User's property sheet. initDialog maps a request code to a display type, wraps the text
 * and enters OPENNING. updateDialog then moves the state through SHOW, SELECTED and CLOSING to
 * NONE using key input and tick counts. paintDialog draws the current state and also polls touch
 * buttons, some of which send server messages or dispose the dialog directly. When CLOSING ends,
 * doSystemDialogSelect sends the reply for request types and disposeDialog resets the instance;
 * the scroll-text helpers and several display fields are static and shared by every instance.
 */
package com.l9.game;

import com.l9.core.L9Animation;
import com.l9.core.L9Consts;
import com.l9.core.L9GameUtil;
import com.l9.core.L9Map;
import com.l9.core.net.ByteBuffer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One instance holds one dialog at a time, and used marks it live from initDialog until
 * disposeDialog. Instance fields hold the dialog's own state, but the static fields below are
 * shared, so two instances open at once would share tips, scroll and width settings.
 */
public class SystemDialog {
	/**
	 * Display types chosen by initDialog; they select the update and paint branches. Value 2 is
	 * not defined here, and these values overlap numerically with the SYSTEMDIALOG_TYPE_* request
	 * codes, which are a separate set.
	 */
	public final static byte DIALOG_TYPE_INFO = 0;
	public final static byte DIALOG_TYPE_YESNO = 1;
	public final static byte DIALOG_TYPE_SELECT = 3;
	public final static byte DIALOG_TYPE_USERPROPERTY = 4;
	public final static byte DIALOG_TYPE_PK = 5;
	public final static byte DIALOG_TYPE_TIPS = 6;
	public final static byte DIALOG_TYPE_TASKBAG=7;
	public final static byte DIALOG_TYPE_TISHENG = 8;

	/**
	 * Lifecycle advanced by updateDialog: OPENNING for a few ticks, SHOW until a key or tap
	 * decides, SELECTED for a short blink, CLOSING for a few ticks, then NONE once
	 * doSystemDialogSelect and disposeDialog have run. INFO, TIPS, TASKBAG and USERPROPERTY go
	 * from SHOW straight to CLOSING on OK.
	 */
	public final static byte DIALOG_STATE_NONE = 0;
	public final static byte DIALOG_STATE_OPENNING = 1;
	public final static byte DIALOG_STATE_SHOW = 2;
	public final static byte DIALOG_STATE_SELECTED = 3;
	public final static byte DIALOG_STATE_CLOSING = 4;
	/**
	 * Default box width in pixels; initDialog wraps content to this width minus one character
	 * width.
	 */
	public final static short DIALOG_WIDTH = 312;

	/**
	 * Item header for INFO, YESNO and TIPS dialogs: -1 hides it, and any other value adds 60 plus
	 * one font height to the box and pushes the content rows down 20 pixels. disposeDialog resets
	 * only tipsIcon; Tipsquality and tipsName keep their last values.
	 */
	public static int tipsIcon = -1;
	public static int Tipsquality = -1;
	public static StringBuffer tipsName = new StringBuffer();

	/**
	 * Static and shared by every dialog. initDialog resets it to DIALOG_WIDTH, and paintDialog
	 * sets it for TASKBAG (340), TISHENG (240) and USERPROPERTY (DIALOG_WIDTH).
	 */
	public static short m_nDialogWidth = DIALOG_WIDTH;
	/**
	 * Used only to work out how many wrapped lines fit before a dialog switches to the scrolling
	 * frame: this cap minus one line and two intervals, divided by the line pitch.
	 */
	public final static short DIALOG_MAXHEIGHT = (short) (Consts.SCREEN_HEIGHT - 60);
	/**
	 * GameManager.m_nMainTick at the moment a PK dialog opened; both the 120-tick timeout and the
	 * countdown bar measure from it.
	 */
	public static int viewTime = 0;

	/**
	 * Set to 1 when a USERPROPERTY dialog is initialised.
	 */
	public static int subStatus = 0;

	/**
	 * Shared scroll-frame state. m_nScrollSelectLine is the first visible line, and the two flags
	 * are recomputed by each drawScrollStringFrame call and gate updateScrollStringFrame, so
	 * scrolling can only move after a paint has run.
	 */
	public static String[] scrollStrings = null;
	public static short m_nScrollSelectLine = 0;
	public static boolean m_nScrollCanDown = false;
	public static boolean m_nScrollCanUp = false;
	public boolean used = false;
	/**
	 * Content wrapped by initDialog; for SELECT dialogs each entry is one choosable row.
	 */
	public String dialog_content[] = null;
	public byte m_nDialogType = DIALOG_TYPE_INFO;
	public byte m_nDialogState = DIALOG_STATE_NONE;
	/**
	 * Frames spent in the current state; every state change resets it to 0.
	 */
	public int m_nDialogTick = 0;
	/**
	 * Highlighted choice while shown: 0 or 1 for YESNO and PK (PK starts on 1, refuse), a row
	 * index for SELECT, a BODY_EQUIP slot for USERPROPERTY.
	 */
	public byte m_nDialogTempSelect = 0;
	/**
	 * Result published on entering SELECTED: the chosen index, or -1 after cancel or before any
	 * choice.
	 */
	public int m_nDialogReturnSelect = -1;
	public String title;
	/**
	 * Caller-supplied value; doSystemDialogSelect and the PK buttons write it as the first int of
	 * their reply, so it must survive until the reply is sent.
	 */
	public int param = -1;
	/**
	 * The request code given to initDialog. It is kept so that doSystemDialogSelect and the YESNO
	 * buttons can tell requests apart after several of them share one display type.
	 */
	public byte systemDialogType = 0;
	
	
	
	/**
	 * Request codes passed to initDialog, which maps each one to a DIALOG_TYPE_*; any code it does
	 * not list falls back to SELECT.
	 */
	public final static byte SYSTEMDIALOG_TYPE_INFO = 0;// 提示类 型
	public final static byte SYSTEMDIALOG_TYPE_TEAMASK = 1;// 队伍请求
	public final static byte SYSTEMDIALOG_TYPE_BUSINESSASK = 2;// 商会请求
	public final static byte SYSTEMDIALOG_TYPE_USERPROPERTY = 3;// 人物属性
	public final static byte SYSTEMDIALOG_TYPE_FAMILYASK = 4;// 家族请求
	public final static byte SYSTEMDIALOG_TYPE_PK = 5;// pk请求
	public final static byte SYSTEMDIALOG_TYPE_TIPS = 6;// tips请求
	public final static byte SYSTEMDIALOG__TYPE_TASKBAG=7; // 任务奖励
	public final static byte SYSTEMDIALOG_TYPE_ZUANSHIBUZU = 8;// 钻石不足
	public final static byte SYSTEMDIALOG_TYPE_VIPBUZU = 9;// VIP不足
	public final static byte SYSTEMDIALOG_TYPE_QWSC = 10; // 前往商城
	public final static byte SYSTEMDIALOG_TYPE_GMTL = 11; // 购买
	public final static byte SYSTEMDIALOG_TYPE_TISHENG = 12; // 提升

	/**
	 * Leaves the dialog unused in state NONE; initDialog must run before it is updated or painted.
	 */
	public SystemDialog() {
		used = false;
		title = null;
		dialog_content = null;
		param = -1;

	}

	/**
	 * Returns the instance to idle. It also clears user and every BODY_EQUIP entry, so a
	 * USERPROPERTY dialog needs both filled again after the next initDialog, and it lowers the
	 * GameManager.bTips flag that initDialog raised for TIPS.
	 */
	public void disposeDialog() {
		used = false;
		title = null;
		dialog_content = null;
		param = -1;
		tipsIcon = -1;
		user = null;
		for (int i = 0; i < BODY_EQUIP.length; i++) {
			BODY_EQUIP[i] = null;
		}
		if (m_nDialogType == DIALOG_TYPE_TIPS) {
			GameManager.bTips = false;
		}
		m_nDialogState = DIALOG_STATE_NONE;
	}

	/**
	 * Starts a dialog: maps the request code, wraps the content, resets selection, tick and
	 * result, and enters OPENNING. For USERPROPERTY the caller must also set user and BODY_EQUIP,
	 * because the paint path reads both.
	 */
	public void initDialog(int type, String title, String content, int param) {
		// 根据系统对话框类型 选择dialog type
		systemDialogType=(byte) type;
		 this.param = param;
		switch (systemDialogType) {
		// 普通提示框 提示用户的常见信息
		case SYSTEMDIALOG_TYPE_INFO:
			m_nDialogType = DIALOG_TYPE_INFO;
			break;
			// 确定和取消 按钮
		case SYSTEMDIALOG_TYPE_TEAMASK:
		case SYSTEMDIALOG_TYPE_BUSINESSASK:
		case SYSTEMDIALOG_TYPE_FAMILYASK:
		case SYSTEMDIALOG_TYPE_ZUANSHIBUZU:
		case SYSTEMDIALOG_TYPE_VIPBUZU:
		case SYSTEMDIALOG_TYPE_QWSC:
		case SYSTEMDIALOG_TYPE_GMTL:
			m_nDialogType = DIALOG_TYPE_YESNO;
			break;
			//人物属性窗口
		case SYSTEMDIALOG_TYPE_USERPROPERTY:
			m_nDialogType = DIALOG_TYPE_USERPROPERTY;
			subStatus= 1;
			break;
			//pk请求界面
		case SYSTEMDIALOG_TYPE_PK:
			m_nDialogType = DIALOG_TYPE_PK;
			viewTime = GameManager.m_nMainTick;
			break;
			//tips的使用
		case SYSTEMDIALOG_TYPE_TIPS:
			m_nDialogType = DIALOG_TYPE_TIPS;
			GameManager.bTips=true;
			break;
		case SYSTEMDIALOG__TYPE_TASKBAG:
			System.out.println("1111111111111111111111111111111111111111");
			m_nDialogType = DIALOG_TYPE_TASKBAG;
			break;
		case SYSTEMDIALOG_TYPE_TISHENG:
			m_nDialogType = DIALOG_TYPE_TISHENG;
			break;
		default:
			// 只是普通选择框
			m_nDialogType = DIALOG_TYPE_SELECT;
		}
		this.title = title;
		// Undoes a width left behind by an earlier TASKBAG or TISHENG paint. The opening animation
		// reads m_nDialogWidth before paintDialog sets it again in the SHOW branch.
		m_nDialogWidth = DIALOG_WIDTH;
		dialog_content = L9GameUtil.splitString(content, null, DIALOG_WIDTH
				- L9GameUtil.FONT_WIDTH);

		used = true;
		m_nDialogTempSelect = 0;
		m_nDialogState = DIALOG_STATE_OPENNING;
		m_nDialogTick = 0;
		m_nDialogReturnSelect = -1;

		// INFO and TIPS text with more lines than fit goes to the shared scroll frame.
		// initScrollStringFrame wraps the raw text again 4 pixels narrower, so scrollStrings can
		// hold more lines than dialog_content, while the overflow test still uses
		// dialog_content.length.
		if (m_nDialogType == DIALOG_TYPE_INFO
				|| m_nDialogType == DIALOG_TYPE_TIPS) {
			int m_nScrollMaxLine = (DIALOG_MAXHEIGHT - (L9GameUtil.FONT_HEIGHT
					+ L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_VERTICAL_INTERVAL))
					/ (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL);
			if (dialog_content.length > m_nScrollMaxLine)
				initScrollStringFrame(content,DIALOG_WIDTH );
		} else if (m_nDialogType == DIALOG_TYPE_USERPROPERTY) {
		} else if (m_nDialogType == DIALOG_TYPE_PK) {
			// PK opens with refuse highlighted, so a timeout or a plain OK without moving answers
			// with a refusal.
			m_nDialogTempSelect = 1;
		}
	}

	public int getDialogState() {
		return m_nDialogState;
	}

	/**
	 * Returns -1 until the dialog reaches SELECTED; cancel leaves it at -1.
	 */
	public int getDialogSelect() {
		return m_nDialogReturnSelect;
	}

	/**
	 * Advances the dialog by one frame and should be called once per game tick. Because the tests
	 * are "greater than 2" and "greater than 4", OPENNING and CLOSING end on the third update and
	 * SELECTED on the fifth; for example OPENNING starting at tick 0 becomes SHOW when the tick
	 * reaches 3.
	 */
	public void updateDialog() {
		m_nDialogTick++;
		if (m_nDialogState == DIALOG_STATE_OPENNING) {
			if (m_nDialogTick > 2) {
				m_nDialogState = DIALOG_STATE_SHOW;
				m_nDialogTick = 0;
			}
		} else if (m_nDialogState == DIALOG_STATE_SHOW) {
			if (m_nDialogType == DIALOG_TYPE_YESNO) {
				// YESNO: key code 2 highlights 1, key code 1 highlights 0.
				if (GameManager.is_keyPressed(2)) {
					m_nDialogTempSelect = 1;
				} else if (GameManager.is_keyPressed(1)) {
					m_nDialogTempSelect = 0;
				}
			} else if (m_nDialogType == DIALOG_TYPE_INFO
					|| m_nDialogType == DIALOG_TYPE_TIPS
					|| m_nDialogType == DIALOG_TYPE_TASKBAG) {
				int m_nScrollMaxLine = (DIALOG_MAXHEIGHT - (L9GameUtil.FONT_HEIGHT
						+ L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_VERTICAL_INTERVAL))
						/ (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL);
				// Scrolling only applies when the wrapped content exceeds the line cap.
				if (dialog_content.length > m_nScrollMaxLine) {
					updateScrollStringFrame();
				}
			} else if (m_nDialogType == DIALOG_TYPE_SELECT) {
				if (GameManager.is_keyPressed(2)) {
					m_nDialogTempSelect++;
					// Key codes 2 and 1 step through rows and clamp at the ends with no
					// wrap-around; for example, with 3 rows, key 2 on row 2 stays on row 2.
					if (m_nDialogTempSelect >= dialog_content.length)
						m_nDialogTempSelect = (byte) (dialog_content.length - 1);
				} else if (GameManager.is_keyPressed(1)) {
					m_nDialogTempSelect--;
					if (m_nDialogTempSelect < 0)
						m_nDialogTempSelect = 0;
				}
			} else if (m_nDialogType == DIALOG_TYPE_USERPROPERTY) {
				 // OK on the property sheet asks the server (message 0x16) for details of the
				 // highlighted equipment, but only for a real item and a user with a positive uid.
				 // The return runs whether or not a message went out, so for this type OK never
				 // reaches the shared close logic or the key reset; the sheet closes through its
				 // back button in paintDialog.
				 if (GameManager.is_keyCommandOk()) {
					 // 请求所选装备的详情
					 if(BODY_EQUIP[m_nDialogTempSelect]!=null&&BODY_EQUIP[m_nDialogTempSelect].id>=0&&user!=null&&user.uid>0)	{
						ByteBuffer msg = GameManager.createMessage(0x16);
						msg.writeByte(-1);
						msg.writeInt(BODY_EQUIP[m_nDialogTempSelect].id);
						msg.writeInt(user.uid);
						GameManager.client.sendIndexAdd(msg);
						GameManager.showWaitDialog();
						System.out.println("物品详情");
					 }
						return;
				}
			} else if (m_nDialogType == DIALOG_TYPE_PK) {
				// PK reads key codes 8 and 4 rather than 2 and 1.
				if (GameManager.is_keyPressed(8)) {
					m_nDialogTempSelect = 1;// 拒绝
				} else if (GameManager.is_keyPressed(4)) {
					m_nDialogTempSelect = 0;// 接受
				}
				// After 120 main ticks without a decision the PK is refused automatically, and the
				// following SELECTED and CLOSING steps make doSystemDialogSelect send that
				// refusal. For example, a dialog opened at tick 1000 times out on the first update
				// where m_nMainTick reaches 1121.
				if (GameManager.m_nMainTick - viewTime > 120) {
					m_nDialogTempSelect = 1;
					m_nDialogState = DIALOG_STATE_SELECTED;
					m_nDialogTick = 0;
					m_nDialogReturnSelect = m_nDialogTempSelect;
				}
			}
			// Shared confirm and cancel handling. Display-only types close without recording a
			// result, and the others pass through SELECTED and publish m_nDialogTempSelect. Cancel
			// always goes to CLOSING with -1, which doSystemDialogSelect answers as a refusal for
			// the reply types.
			if (GameManager.is_keyCommandOk()) {
				if (m_nDialogType == DIALOG_TYPE_INFO
						|| m_nDialogType == DIALOG_TYPE_USERPROPERTY
						|| m_nDialogType == DIALOG_TYPE_TIPS
						|| m_nDialogType == DIALOG_TYPE_TASKBAG) {
					m_nDialogState = DIALOG_STATE_CLOSING;
					m_nDialogTick = 0;
				} else {
					m_nDialogState = DIALOG_STATE_SELECTED;
					m_nDialogTick = 0;
					m_nDialogReturnSelect = m_nDialogTempSelect;
				}
			} else if (GameManager.is_keyCommandCancel()) {
				m_nDialogState = DIALOG_STATE_CLOSING;
				m_nDialogTick = 0;
				m_nDialogReturnSelect = -1;
					System.out.println("关闭");
			}
			// Consumes any key pressed while shown by resetting GameManager's key state.
			if (GameManager.is_anyKeyPressed())
				GameManager.resetKeys();
		} else if (m_nDialogState == DIALOG_STATE_SELECTED) {
			// SELECTED lasts long enough for the chosen row to blink in paintDialog before
			// closing.
			if (m_nDialogTick > 4) {
				m_nDialogState = DIALOG_STATE_CLOSING;
				m_nDialogTick = 0;
			}
		} else if (m_nDialogState == DIALOG_STATE_CLOSING) {
			// doSystemDialogSelect must run before disposeDialog, because disposal resets param,
			// which the replies send.
			if (m_nDialogTick > 2) {
				m_nDialogState = DIALOG_STATE_NONE;
				m_nDialogTick = 0;
				doSystemDialogSelect();
				disposeDialog();
			}
		}
	}

	/**
	 * Draws the current state and, as a side effect, polls touch input: several buttons send
	 * server messages, open menus or dispose the dialog from inside this method. Geometry (x, y,
	 * w, h) is worked out first and then reused by the content block further down.
	 */
	public void paintDialog(Graphics g) {
		int x = 0, y = 0, w = 0, h = 0;
		g.setClip(0, 0, Consts.SCREEN_WIDTH ,Consts.SCREEN_HEIGHT); 
		if (m_nDialogState == DIALOG_STATE_OPENNING
				|| m_nDialogState == DIALOG_STATE_CLOSING) {
			// Opening and closing draw only a 20-pixel strip whose width changes by half the
			// dialog width per tick. With width 312, opening ticks 0, 1 and 2 give 0, 156 and 312,
			// and closing ticks 1 and 2 give 156 and 0.
			int offset = m_nDialogWidth / 2;
			h = 20;
			if (m_nDialogState == DIALOG_STATE_OPENNING)
				w = offset * m_nDialogTick;
			else {
				w = offset * (2 - m_nDialogTick);
			}
			x = (L9Consts.SCREEN_WIDTH - w) >> 1;
			y = (L9Consts.SCREEN_HEIGHT - h) >> 1;
// The property sheet has no strip animation.
if(m_nDialogType != DIALOG_TYPE_USERPROPERTY){
			Menu.drawDialogFrame(g, x, y, w, h, 0);
}
		} else if (m_nDialogState == DIALOG_STATE_SHOW
				|| m_nDialogState == DIALOG_STATE_SELECTED) {
			// Height for text dialogs is the sum of the parts present: an optional item header, an
			// optional title, one spacer line, the content lines (capped at the scroll limit) and,
			// for YESNO, room for two button rows.
			h += L9GameUtil.FONT_VERTICAL_INTERVAL;
			if (m_nDialogType == DIALOG_TYPE_INFO
					|| m_nDialogType == DIALOG_TYPE_YESNO
					|| m_nDialogType == DIALOG_TYPE_TIPS) {
				if(tipsIcon!=-1){
					h+=60;
					h += L9GameUtil.FONT_HEIGHT;
				}
				if (title != null) {
					h += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
					h += L9GameUtil.FONT_VERTICAL_INTERVAL;
				}
				h += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
				if (dialog_content != null) {
					int m_nScrollMaxLine = (DIALOG_MAXHEIGHT - (L9GameUtil.FONT_HEIGHT
							+ L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_VERTICAL_INTERVAL))
							/ (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL);
					// Overflowing content reserves exactly m_nScrollMaxLine lines, the same cap
					// that initDialog tested.
					if (dialog_content.length > m_nScrollMaxLine) {
						h += L9GameUtil.FONT_VERTICAL_INTERVAL
								+ (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT)
								* m_nScrollMaxLine;
					} else {
						h += L9GameUtil.FONT_VERTICAL_INTERVAL
								+ dialog_content.length
								* (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT);
					}
				}
				if (m_nDialogType == DIALOG_TYPE_YESNO) {
					h += L9GameUtil.FONT_VERTICAL_INTERVAL
							+ (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT) * 2;
					h += L9GameUtil.FONT_VERTICAL_INTERVAL;
				}
				
			} 
			else if (m_nDialogType == DIALOG_TYPE_TASKBAG) {
				// Fixed-size boxes: these types ignore content length and set the shared width
				// that the final w and x come from.
				h = 200;
				m_nDialogWidth = 340;
			}
			else if (m_nDialogType == DIALOG_TYPE_TISHENG) {
				h = 400;
				m_nDialogWidth = 240;
			}
			else if (m_nDialogType == DIALOG_TYPE_USERPROPERTY) {
				h = 390;
				m_nDialogWidth = DIALOG_WIDTH;
			}else if(m_nDialogType == DIALOG_TYPE_PK){
				// PK height: the title, the content lines worked out as for text dialogs, then one
				// button row plus 6 pixels.
				if (title != null) {
					h += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
					h += L9GameUtil.FONT_VERTICAL_INTERVAL;
				}
				if (dialog_content != null) {
					int m_nScrollMaxLine = (DIALOG_MAXHEIGHT - (L9GameUtil.FONT_HEIGHT
							+ L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_VERTICAL_INTERVAL))
							/ (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL);
					if (dialog_content.length > m_nScrollMaxLine) {
						h += L9GameUtil.FONT_VERTICAL_INTERVAL
								+ (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT)
								* m_nScrollMaxLine;
					} else {
						h += L9GameUtil.FONT_VERTICAL_INTERVAL
								+ dialog_content.length
								* (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT);
					}
				}
				// pk 按钮高度
				h += (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT)
						* 1 + 6;
			}
			else if (m_nDialogType == DIALOG_TYPE_SELECT) {
				// SELECT height: one line pitch per row plus a top interval.
				if (dialog_content != null) {
					h += L9GameUtil.FONT_VERTICAL_INTERVAL
							+ dialog_content.length * (L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT);
				}
			}
			w = m_nDialogWidth;
			// 用户属性窗口是另一个样式
			x = (L9Consts.SCREEN_WIDTH - w *2-12)>>1 ;
			y = (L9Consts.SCREEN_HEIGHT - h) >> 1;
			if(m_nDialogType != DIALOG_TYPE_USERPROPERTY){
			x = (L9Consts.SCREEN_WIDTH - w )>>1 ;
			g.setClip(0, 0, Consts.SCREEN_WIDTH ,Consts.SCREEN_HEIGHT); 
			// Translucent backing under the framed box.
			g.setColor(0xaa000000);
			g.fillRect(x ,y,  w,  h);

				// The frame atlas is loaded the first time it is needed. Any exception during the
				// load is caught and ignored, so the image stays null for the frame call below.
				try{
				if(Menu.thisobj.menu512_17Image==null){
					Menu.thisobj.menu512_17Image   =  new mImage(Image.createImage("/menu/newui/512_17.png"),"/menu/newui/512_17.json") ;
				}
			}catch(Exception e){}

			Menu.drawHorizonDialog(g,Menu.thisobj.menu512_17Image,"ck_bian1.png",w,
			Menu.thisobj.menu512_17Image,"ck_bian2_1.png",h,
					Menu.thisobj.menu512_17Image,"ck_shanghb.png",x,y );
			// Reward layout: the width of two fb_huabian images is split into n+2 equal columns
			// (experience, gold, then one per reward item). Each 60-pixel icon is centred in its
			// column by (JianLiW-bw)>>1, since subtraction binds before the shift; for example,
			// 600 pixels and 3 items give 120-pixel columns and a 30-pixel inset.
			if(m_nDialogType ==DIALOG_TYPE_TASKBAG) {
				Menu.drawDialogMenuString(g,"获得奖励",  x + 5 + 110,y+12, 20,false);
				
				
				int tmpX = x;int tmpY = y+30;
		            int JianLiNumber=GameManager.lookNpcMissionBagName.length+2;
		            int imgw = GameManager.menu.menu512_10Image.getData("fb_huabian.png").getWidth() * 2;
		           int JianLiW=(imgw/JianLiNumber);
		           int bw=60;
		           tmpX=tmpX-16;
		            
		            // Labels sit 100 pixels below tmpY, under the icons drawn at tmpY+40.
		            L9GameUtil.drawMyString(g,"经验",(JianLiW-bw>>1)+tmpX+10, tmpY+100, 20, 0, 0xffffff, 0);
		            //金币
		           L9GameUtil.drawMyString(g,"金币",(JianLiW-bw>>1)+tmpX+10+JianLiW, tmpY+100, 20, 0, 0xffffff, 0);
		            Menu.drawOnePicButton(g,GameManager.menu.menu512_2Image, "tubiao.png", "",tmpX+(JianLiW-bw>>1), tmpY+40);
		            Menu.drawOnePicButton(g,GameManager.menu.menu512_2Image, "tubiao.png", "",(JianLiW-bw>>1)+tmpX+JianLiW, tmpY+40);
		           // Experience and gold use fixed icon ids 59 and 55, with their amounts taken
		           // from GameManager.
		           GameManager. drawItem(g,tmpX+(JianLiW-bw>>1),tmpY+40,59,GameManager.lookNpcMissionExp,1);
		           GameManager.drawItem(g,(JianLiW-bw>>1)+tmpX+JianLiW, tmpY+40,55,GameManager.lookNpcMissionDummy,1);
		            g.setClip(0, 0,Consts.SCREEN_WIDTH,Consts.SCREEN_HEIGHT);
		            for(int i=0;i<GameManager.lookNpcMissionBagName.length;i++){
		            	GameManager. drawItem(g,(JianLiW-bw>>1)+tmpX+JianLiW*2+i*JianLiW, tmpY+40,GameManager.lookNpcMissionBagImageid[i],GameManager.lookNpcMissionBagNum[i],
		            	GameManager.lookNpcMissionBagQue[i]);
		            	
		            	 g.setClip(0, 0,Consts.SCREEN_WIDTH,Consts.SCREEN_HEIGHT);
			           
			            L9GameUtil.drawMyString(g,GameManager. lookNpcMissionBagName[i],(JianLiW-bw>>1)+tmpX+JianLiW*2+i*JianLiW, tmpY+100, 20, 0, 0xffffff, 0);
		            }
			}
			// Six stacked shortcut buttons in a 400-pixel box: the free height h - 6*buttonHeight
			// is split into seven equal gaps, and row k sits at y + gap + k*(gap + buttonHeight).
			// With 50-pixel buttons the gap is (400-300)/7 = 14, which puts rows at y+14, y+78,
			// y+142 and so on.
			if (m_nDialogType == DIALOG_TYPE_TISHENG) {

				  Menu.drawHorizonDialog(g,Menu.thisobj.menu512_17Image,"ck_bian1.png",240,
				  Menu.thisobj.menu512_17Image,"ck_bian2_1.png",400,
				  Menu.thisobj.menu512_17Image,"ck_shanghb.png",x,y );
				// Each button returns 1 on the frame it is tapped. The feature opens only at
				// player level 3 or above (20 for the last button); otherwise a tip says it is not
				// open yet. Each successful branch switches GameManager to in-game state 1, opens
				// a menu by code and disposes this dialog.
				int t1=	 Menu.drawJnmoButton(g,Menu.add_tisheng1,x+(w-Menu.add_tisheng1.getWidth()/2>>1),y+(h-(Menu.add_tisheng1.getHeight()*6))/7, "属性血魂可以培养");
				if(t1==1){
					// This shortcut also sends request 0xc4 and shows the wait dialog before it
					// builds the tab bar on tab index 1.
					if(L9Map.player_obj.lv>=3){
						GameManager.showLableBar=true;
						ByteBuffer msg = GameManager.createMessage(0xc4);
						msg.writeByte(0);
						GameManager.client.sendIndexAdd(msg);
						  GameManager.showWaitDialog();
					GameManager.lCompent = new LabelCompent(20, 14, GameManager.menu.menu512Image, "biaotianbtn.png", GameManager.menu.menu512Image, "biaotiannzi.png",6, 6);
					GameManager.lCompent.setListener(GameManager.menu.labelListener);
					GameManager.lCompent.setWORD_NUM(6);
					GameManager.lCompent.setIndex(1);
					GameManager.changeInGameState((byte) 1);
					Menu.initMenu((byte) 80);
					Menu.menu_player_status_closed = 2;
					Menu.m_nInGameMenuMainTick = 10;
					disposeDialog();
					}else{
						GameManager.initViewInfoTip("血魂系统还未开启");
					}
				}
				int t2=	 Menu.drawJnmoButton(g,Menu.add_tisheng1,x+(w-Menu.add_tisheng1.getWidth()/2>>1),y+(h-(Menu.add_tisheng1.getHeight()*6))/7+Menu.add_tisheng1.getHeight()+(h-(Menu.add_tisheng1.getHeight()*6))/7,"技能可训练");
				if(t2==1){

					if(L9Map.player_obj.lv>=3){

						GameManager.showLableBar=true;
						// Same tab bar as the first shortcut, opened on index 3.
						GameManager.lCompent = new LabelCompent(20, 14, GameManager.menu.menu512Image, "biaotianbtn.png", GameManager.menu.menu512Image, "biaotiannzi.png",6, 6);
						GameManager.lCompent.setListener(GameManager.menu.labelListener);
						GameManager.lCompent.setWORD_NUM(6);
						GameManager.lCompent.setIndex(3);
						GameManager.changeInGameState((byte) 1);
						Menu.initMenu((byte) 3);
						Menu.menu_player_status_closed = 2;
						Menu.m_nInGameMenuMainTick = 10;
						disposeDialog();

					}else{
						GameManager.initViewInfoTip("技能训练功能还未开启");
					}
				}
				int t3=	 Menu.drawJnmoButton(g,Menu.add_tisheng1,x+(w-Menu.add_tisheng1.getWidth()/2>>1),y+(h-(Menu.add_tisheng1.getHeight()*6))/7+2*((h-(Menu.add_tisheng1.getHeight()*6))/7+Menu.add_tisheng1.getHeight()),"武器可升级");
				if(t3==1){
					
					// The weapon and equipment shortcuts open their menu directly without a tab
					// bar, after clearing the equipment-detail flags that the menu reads.
					if(L9Map.player_obj.lv>=3){

					GameManager.changeInGameState((byte) 1);
					Menu.initMenu((byte) 63);
					Menu.showEquipDetail = false;
					GameManager.menu.showIntensifyMainEquip = false;
					GameManager.menu.showFuZhuUpdateEquip = false;
					System.out.println("升级");
					Menu.temp_cdl_x = -1;
					GameManager.menu.tj_item_index = 1;
					disposeDialog();
					}else{
						GameManager.initViewInfoTip("武器升级功能还未开启");
					}
					
				}
				int t4=	 Menu.drawJnmoButton(g,Menu.add_tisheng1,x+(w-Menu.add_tisheng1.getWidth()/2>>1),y+(h-(Menu.add_tisheng1.getHeight()*6))/7+3*((h-(Menu.add_tisheng1.getHeight()*6))/7+Menu.add_tisheng1.getHeight()),"武器可提升品质");
				if(t4==1){
					if(L9Map.player_obj.lv>=3){
					
					GameManager.changeInGameState((byte) 1);
					Menu.initMenu((byte) 59);
					Menu.showEquipDetail = false;
					GameManager.menu.showIntensifyMainEquip = false;
					GameManager.menu.showFuZhuUpdateEquip = false;
					Menu.temp_cdl_x = -1;
					disposeDialog();
					}else{
						GameManager.initViewInfoTip("武器提升功能还未开启");
					}
				}
				int t5=	 Menu.drawJnmoButton(g,Menu.add_tisheng1,x+(w-Menu.add_tisheng1.getWidth()/2>>1),y+(h-(Menu.add_tisheng1.getHeight()*6))/7+4*((h-(Menu.add_tisheng1.getHeight()*6))/7+Menu.add_tisheng1.getHeight()),"装备可强化");
				if(t5==1){
					
					if(L9Map.player_obj.lv>=3){

					GameManager.changeInGameState((byte) 1);
					Menu.initMenu((byte) 34);
					Menu.showEquipDetail = false;
					GameManager.menu.showIntensifyMainEquip = false;
					GameManager.menu.showFuZhuUpdateEquip = false;
					Menu.temp_cdl_x = -1;
					disposeDialog();

					}else{
						GameManager.initViewInfoTip("强化功能还未开启");
					}
				}

				int t6=	 Menu.drawJnmoButton(g,Menu.add_tisheng1,x+(w-Menu.add_tisheng1.getWidth()/2>>1),y+(h-(Menu.add_tisheng1.getHeight()*6))/7+5*((h-(Menu.add_tisheng1.getHeight()*6))/7+Menu.add_tisheng1.getHeight()),"可进行圣灵探索");
				if(t6==1){
					if(L9Map.player_obj.lv>=20){
						// Tab bar on index 4; unlike the first two shortcuts, this one does not
						// set showLableBar.
						GameManager.lCompent = new LabelCompent(20, 14, GameManager.menu.menu512Image, "biaotianbtn.png", GameManager.menu.menu512Image, "biaotiannzi.png",6, 6);
						GameManager.lCompent.setListener(GameManager.menu.labelListener);
						GameManager.lCompent.setWORD_NUM(6);
						GameManager.lCompent.setIndex(4);
						GameManager.changeInGameState((byte) 1);
							Menu.initMenu((byte) 70);
							
							disposeDialog();
						
					}else{
						GameManager.initViewInfoTip("圣灵还未开启");
					}
				} 
				
			}
			// YESNO draws its own touch buttons, and the left button's label and action depend on
			// systemDialogType. The top-up and shop requests call Menu.gotochongzhi (argument 0
			// for the diamond and VIP shortages, 1 for the shop), the purchase request sends
			// message 0xD0, and every other request sets selection 0 and calls
			// key_simulate_g_press. The right button calls key_simulate_g_press with a different
			// value.
			if (m_nDialogType == DIALOG_TYPE_YESNO) {
				int bclose;
				if(systemDialogType==SYSTEMDIALOG_TYPE_ZUANSHIBUZU){
					
					bclose = Menu.drawJnmoButton(g, GameManager.tuichuxxImage,
							"前往充值",x+30,y+h-10-GameManager.tuichuxxImage.getHeight(), true,
							2);
					// Disposal happens here in paint, so these requests skip SELECTED, CLOSING and
					// doSystemDialogSelect; the state is already NONE when the next update runs.
					if(bclose==1&&m_nDialogType==DIALOG_TYPE_YESNO){
						Menu.gotochongzhi(0);
						disposeDialog();
						m_nDialogTempSelect = 0;
						GameManager.key_simulate_g_press(65536);
						
					}
					
				}else if(systemDialogType==SYSTEMDIALOG_TYPE_VIPBUZU){
					
					bclose = Menu.drawJnmoButton(g, GameManager.tuichuxxImage,
							"成为VIP",x+30,y+h-10-GameManager.tuichuxxImage.getHeight(), true,
							2);
					if(bclose==1&&m_nDialogType==DIALOG_TYPE_YESNO){
						Menu.gotochongzhi(0);
						disposeDialog();
						m_nDialogTempSelect = 0;
						GameManager.key_simulate_g_press(65536);
						
					}
					
				}else if(systemDialogType==SYSTEMDIALOG_TYPE_QWSC){
					
					bclose = Menu.drawJnmoButton(g, GameManager.tuichuxxImage,
							"前往商城",x+30,y+h-10-GameManager.tuichuxxImage.getHeight(), true,
							2);
					if(bclose==1&&m_nDialogType==DIALOG_TYPE_YESNO){
						Menu.gotochongzhi(1);
						disposeDialog();
						m_nDialogTempSelect = 0;
						GameManager.key_simulate_g_press(65536);
						
					}
					
				}else if(systemDialogType==SYSTEMDIALOG_TYPE_GMTL){
					
					bclose = Menu.drawJnmoButton(g, GameManager.tuichuxxImage,
							"购买",x+30,y+h-10-GameManager.tuichuxxImage.getHeight(), true,
							2);
					if(bclose==1&&m_nDialogType==DIALOG_TYPE_YESNO){
						// The purchase request is sent straight from the button with a zero byte,
						// and the wait dialog covers the server round trip.
						ByteBuffer msg = GameManager.createMessage(0xD0);
						msg.writeByte(0);
						GameManager.client.sendIndexAdd(msg);
						 GameManager.showWaitDialog();
						
						disposeDialog();
						m_nDialogTempSelect = 0;
						GameManager.key_simulate_g_press(65536);
					}
					
				}else{
					bclose = Menu.drawJnmoButton(g, GameManager.tuichuxxImage,
							"确认", x+10,y+h-10-GameManager.tuichuxxImage.getHeight(), true,
							2);
					if (bclose == 1) {
						// Selection 0 is the value that doSystemDialogSelect turns into a positive
						// reply.
						if(m_nDialogType==DIALOG_TYPE_YESNO){
							m_nDialogTempSelect = 0;
						}
						GameManager.key_simulate_g_press(65536);
					}
				}
				 // Cancel is placed from the right edge, using a third of menuImg[68]'s width.
				 bclose = Menu.drawJnmoButton(g, GameManager.tuichuxxImage,
						"取消",
						x+w-10-Menu.menuImg[68].getWidth()/3,
						y+h-10-GameManager.tuichuxxImage.getHeight(), true,
						2);
				if (bclose == 1) {
					GameManager.key_simulate_g_press(131072);
				}
			}
			else{		
				
				// Non-YESNO dialogs close when a tap is released anywhere on screen outside the
				// box. Only PK passes through doSystemDialogSelect, so its requester gets the
				// current result, a refusal unless accept was already chosen.
				if(!GameManager.is_pointerPressAndReleased(x, y, w, h)
						&&GameManager.is_pointerPressAndReleased(0, 0, Consts.SCREEN_WIDTH,Consts.SCREEN_HEIGHT)
						){
					if (m_nDialogType == DIALOG_TYPE_PK) doSystemDialogSelect();
					disposeDialog();
					GameManager.menu.isSelectWord = false;
				}
			}
			}else{
				// USERPROPERTY covers the whole screen instead of drawing a framed box. Its back
				// button disposes the dialog only while GameManager.bTips is false, then sets
				// down, AndroidJoystickShowOrNot and menu_keyPress and returns, which skips the
				// content block for that frame.
				g.setClip(0, 0, Consts.SCREEN_WIDTH ,Consts.SCREEN_HEIGHT); 
		g.setColor(0xaa000000);
		g.fillRect(0, 0, Consts.SCREEN_WIDTH ,Consts.SCREEN_HEIGHT); 
		int closeUSERPROPERTY = GameManager.menu.menu512_11Image.drawJnmoButton(g, "fb_heian.png", "返回", 343, 425, true, 3);
		if (closeUSERPROPERTY == 1) {
			if(!GameManager.bTips)
			{
				disposeDialog();
				GameManager.down = true;
				GameManager.AndroidJoystickShowOrNot = 1;
				GameManager.menu_keyPress = -1;
				return;
			}
	}
				
			}
		// Content is drawn on SELECTED and whenever the tick is above zero, which includes the
		// opening and closing frames. In those animation frames x and y come from the strip, not
		// from the full box.
		if (m_nDialogTick > 0||m_nDialogState == DIALOG_STATE_SELECTED) {
			if (m_nDialogType == DIALOG_TYPE_INFO
					|| m_nDialogType == DIALOG_TYPE_YESNO
					|| m_nDialogType == DIALOG_TYPE_TIPS) {
						
				
				// 道具详单
				y += L9GameUtil.FONT_VERTICAL_INTERVAL;
				// Item header: a frame, the icon drawn with Tipsquality, and tipsName to its
				// right. The 20-pixel shift applied to the content rows below makes room for it.
				if(tipsIcon!=-1){
					Menu.drawItemFrame(g, x+5, y+3, false, true);
					GameManager.drawItem(g, x+5,y+3, tipsIcon, 0, Tipsquality);
					Menu.drawDialogMenuString(g, tipsName.toString(), x + 5+65, y+12, 20,false);
				}
				// TIPS hides the title but still moves down one font height below.
				if (title != null&&m_nDialogType != DIALOG_TYPE_TIPS) {
					Menu.drawDialogMenuString(g, title, x + (w >> 1), y
							+ 8, 17,false);
					y += L9GameUtil.FONT_HEIGHT;
					y += L9GameUtil.FONT_VERTICAL_INTERVAL;
				}
				if(m_nDialogType == DIALOG_TYPE_TIPS){
					y += L9GameUtil.FONT_HEIGHT;
				}
				y += L9GameUtil.FONT_HEIGHT-5;
				if (dialog_content != null) {
					int m_nScrollMaxLine = (DIALOG_MAXHEIGHT - (L9GameUtil.FONT_HEIGHT
							+ L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_VERTICAL_INTERVAL))
							/ (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL);
					// Overflowing text goes to the shared scroll frame with a fixed 200-pixel
					// window. A single line is centred with anchor 17 (TOP|HCENTER), and several
					// lines are left-aligned half a character in with anchor 20 (TOP|LEFT).
					if (dialog_content.length > m_nScrollMaxLine) {
						drawScrollStringFrame(g, x, y+(tipsIcon==-1?0:20), w, 200);
					} else if (dialog_content.length == 1) {
							
						Menu.drawDialogMenuString(g, dialog_content[0], x
								+ (w >> 1), y+(tipsIcon==-1?0:20), 17,false);
						y += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
					
					} else {
						for (int i = 0; i < dialog_content.length; i++) {
							Menu.drawDialogMenuString(g, dialog_content[i], x + (L9GameUtil.FONT_WIDTH >> 1) , y+(tipsIcon==-1?0:20), 20,false);
							y += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
						}
					}
				}
				// For YESNO with both a title and content, a rule under the content separates it
				// from the buttons.
				if (m_nDialogType == DIALOG_TYPE_YESNO) {
					if (dialog_content != null) {
						if (title != null ) {
							Menu.drawRowLine(g, x + 10, y - 1, w - 20);
							y += L9GameUtil.FONT_VERTICAL_INTERVAL;
						}
					}
				}
			}
			else if (m_nDialogType == DIALOG_TYPE_SELECT) {
				y += L9GameUtil.FONT_VERTICAL_INTERVAL + 5;
				if (dialog_content != null) {
					for (int i = 0; i < dialog_content.length; i++) {
						g.setClip(0, 0, L9Consts.SCREEN_WIDTH, L9Consts.SCREEN_HEIGHT);
						// While SELECTED, the chosen row blinks by being drawn only on odd ticks,
						// and the hand and touch handling are skipped.
						if (m_nDialogState == DIALOG_STATE_SELECTED
								&& m_nDialogTempSelect == i) {
							// 选中项闪烁
							if ((m_nDialogTick & 0x01) == 1) {
								Menu.drawDialogMenuString(g, dialog_content[i], x + (w >> 1), y, 17, false);
							}
						} else {
							Menu.drawDialogMenuString(g, dialog_content[i], x + (w >> 1), y, 17, false);
							if (m_nDialogTempSelect == i) {
								Menu.drawHand(g, x + 2, y + 9, true);
							}
							// 点一次选中，再点一次确认
							if (GameManager.is_pointerPressed(x, y, w, L9GameUtil.FONT_HEIGHT)) {
								if (m_nDialogTempSelect != i) {
									m_nDialogTempSelect = (byte) i;
								} else {
									GameManager.key_simulate_g_press(1048576);
								}
							}
						}
						y += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
					}
				}
			} else if(m_nDialogType == DIALOG_TYPE_USERPROPERTY){
				// The property sheet uses absolute screen coordinates: attributes on the left via
				// drawInfo_user, level and name centred in a 145-pixel band starting at x=312, the
				// character in the middle and the equipment frames at fixed positions.
				int tmpY = y + 10;
				int bw = 60;
				int bh = 60;
				int tmpY1 = tmpY + 30;
				g.setClip(0, 0, Consts.SCREEN_WIDTH, Consts.SCREEN_HEIGHT);
				x = 312;
				y = 20;
				int leftx = 61;
				int lefty = 92;
				drawInfo_user(g, leftx, lefty);
				GameManager.menu.drawMenuPlayerBottom(g, 24, 310);
				// user is read here without a null check, so it must be set before this dialog is
				// painted.
				String lvString = "LV " + user.lv + "  战斗力  " + user.ZHAN_DOU_LI;
				GameManager.drawColorString(g, lvString,
						x + (145 - L9GameUtil.font1.stringWidth(lvString) >> 1), 50, 0, false);
				if (title != null) {
					g.setColor(0xffffff);
					GameManager.drawColorString(g, user.name,
							x + (145 - L9GameUtil.font1.stringWidth(user.name) >> 1), 90, 0, false);
					y += L9GameUtil.FONT_HEIGHT;
				}
				int rightx = 603;
				int righty = 74;
				Menu.drawHorizonBar_jnmo(g, GameManager.menu.menu512_10Image, "jiaosedi003_p10.png", rightx, righty);
				GameManager.menu.menu512_2Image.drawImage(g, "shuxinshizhuangzi.png", 649, 80, Sprite.TRANS_NONE);
				int imgw = GameManager.menu.menu512_10Image.getData("fb_huabian.png").getWidth() * 2;
				GameManager.menu.menu512_10Image.drawImage(g, "fb_huabian.png", (Consts.SCREEN_WIDTH - imgw) >> 1, tmpY1 - 50, Sprite.TRANS_NONE);
				GameManager.menu.menu512_10Image.drawImage(g, "fb_huabian.png", ((Consts.SCREEN_WIDTH - imgw) >> 1) + imgw / 2, tmpY1 - 50, Sprite.TRANS_MIRROR);
				GameManager.menu.menu512_10Image.drawImage(g, "fb_huabian.png", (Consts.SCREEN_WIDTH - imgw) >> 1, tmpY1 + 370, Sprite.TRANS_MIRROR_ROT180);
				GameManager.menu.menu512_10Image.drawImage(g, "fb_huabian.png", ((Consts.SCREEN_WIDTH - imgw) >> 1) + imgw / 2, tmpY1 + 370, Sprite.TRANS_ROT180);
				int tmpX1 = 336;
				// 人物形象
				L9Animation animation = L9Map.getAnimation(56);
				animation.drawAction(g, 0, 384, 296, false, false);
				// Applies the user's avatar to the animation for the user's job, then draws it
				// over animation 56 at a fixed spot.
				L9Map.getAnimation(user.job).setAvata(user.avata, false);
				L9Map.getAnimation(user.job).drawAction(g, 0, 381, 281, false, false);
				GameManager.menu.menu512_7Image.drawImage(g, "juesezbk.png", 288, 66, Sprite.TRANS_NONE);
				GameManager.menu.menu512_7Image.drawImage(g, "juesezbk.png",
						GameManager.menu.menu512_7Image.getData("juesezbk.png").getWidth() + tmpX1 - 48, 66, Sprite.TRANS_MIRROR);

				// 装备栏
				int tmpX2 = 172;
				// Each slot draws its item when the BODY_EQUIP entry exists with id >= 0, and
				// otherwise an empty icon frame for that slot. A tap selects the slot and passes
				// its entry, even a null one, to the menu's getBagInfo. Slots 0 to 9 make up the
				// two equipment columns.
				int tmpY3 = 110;
				boolean beselect = m_nDialogTempSelect == 0;
				if (BODY_EQUIP[0] != null && BODY_EQUIP[0].id >= 0) {
					Menu.drawItemFrame(g, tmpX2, tmpY3, beselect, true);
					GameManager.drawItem(g, tmpX2, tmpY3, BODY_EQUIP[0]);
				} else {
					Menu.drawEquipIconFrame(g, tmpX2, tmpY3, 0, beselect, true);
				}
				if (GameManager.is_pointerPressed(tmpX2, tmpY3, bw, bh)) {
					m_nDialogTempSelect = 0;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 1;
				if (BODY_EQUIP[1] != null && BODY_EQUIP[1].id >= 0) {
					Menu.drawItemFrame(g, 236, tmpY3, beselect, true);
					GameManager.drawItem(g, 236, tmpY3, BODY_EQUIP[1]);
				} else {
					Menu.drawEquipIconFrame(g, 236, tmpY3, 1, beselect, true);
				}
				if (GameManager.is_pointerPressed(236, tmpY3, bw, bh)) {
					m_nDialogTempSelect = 1;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 2;
				if (BODY_EQUIP[2] != null && BODY_EQUIP[2].id >= 0) {
					Menu.drawItemFrame(g, 236, 173, beselect, true);
					GameManager.drawItem(g, 236, 173, BODY_EQUIP[2]);
				} else {
					Menu.drawEquipIconFrame(g, 236, 173, 2, beselect, true);
				}
				if (GameManager.is_pointerPressed(236, 173, bw, bh)) {
					m_nDialogTempSelect = 2;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 7;
				if (BODY_EQUIP[7] != null && BODY_EQUIP[7].id >= 0) {
					Menu.drawItemFrame(g, 469, 110, beselect, true);
					GameManager.drawItem(g, 469, 110, BODY_EQUIP[7]);
				} else {
					Menu.drawEquipIconFrame(g, 469, 110, 7, beselect, true);
				}
				if (GameManager.is_pointerPressed(469, 110, bw, bh)) {
					m_nDialogTempSelect = 7;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 9;
				if (BODY_EQUIP[9] != null && BODY_EQUIP[9].id >= 0) {
					Menu.drawItemFrame(g, 533, 110, beselect, true);
					GameManager.drawItem(g, 533, 110, BODY_EQUIP[9]);
				} else {
					Menu.drawEquipIconFrame(g, 533, 110, 9, beselect, true);
				}
				if (GameManager.is_pointerPressed(533, 110, bw, bh)) {
					m_nDialogTempSelect = 9;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 3;
				if (BODY_EQUIP[3] != null && BODY_EQUIP[3].id >= 0) {
					Menu.drawItemFrame(g, 469, 173, beselect, true);
					GameManager.drawItem(g, 469, 173, BODY_EQUIP[3]);
				} else {
					Menu.drawEquipIconFrame(g, 469, 173, 3, beselect, true);
				}
				if (GameManager.is_pointerPressed(469, 173, bw, bh)) {
					m_nDialogTempSelect = 3;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				GameManager.menu.menu512_10Image.drawImage(g, "antubiao.png", tmpX2, 236, Sprite.TRANS_NONE);
				GameManager.menu.menu512_10Image.drawImage(g, "antubiao.png", 533, 236, Sprite.TRANS_NONE);
				beselect = m_nDialogTempSelect == 4;
				if (BODY_EQUIP[4] != null && BODY_EQUIP[4].id >= 0) {
					Menu.drawItemFrame(g, 236, 236, beselect, true);
					GameManager.drawItem(g, 236, 236, BODY_EQUIP[4]);
				} else {
					Menu.drawEquipIconFrame(g, 236, 236, 4, beselect, true);
				}
				if (GameManager.is_pointerPressed(236, 236, bw, bh)) {
					m_nDialogTempSelect = 4;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 6;
				if (BODY_EQUIP[6] != null && BODY_EQUIP[6].id >= 0) {
					Menu.drawItemFrame(g, 533, 173, beselect, true);
					GameManager.drawItem(g, 533, 173, BODY_EQUIP[6]);
				} else {
					Menu.drawEquipIconFrame(g, 533, 173, 6, beselect, true);
				}
				if (GameManager.is_pointerPressed(533, 173, bw, bh)) {
					m_nDialogTempSelect = 6;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 5;
				if (BODY_EQUIP[5] != null && BODY_EQUIP[5].id >= 0) {
					Menu.drawItemFrame(g, 469, 236, beselect, true);
					GameManager.drawItem(g, 469, 236, BODY_EQUIP[5]);
				} else {
					Menu.drawEquipIconFrame(g, 469, 236, 5, beselect, true);
				}
				if (GameManager.is_pointerPressed(469, 236, bw, bh)) {
					m_nDialogTempSelect = 5;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 8;
				if (BODY_EQUIP[8] != null && BODY_EQUIP[8].id >= 0) {
					Menu.drawItemFrame(g, tmpX2, 173, beselect, true);
					GameManager.drawItem(g, tmpX2, 173, BODY_EQUIP[8]);
				} else {
					Menu.drawEquipIconFrame(g, tmpX2, 173, 8, beselect, true);
				}
				if (GameManager.is_pointerPressed(tmpX2, 173, bw, bh)) {
					m_nDialogTempSelect = 8;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}

				// 时装栏
				tmpX2 = 608;
				// Fashion slots 11 to 16 sit in two columns at x 608 and 672, and their
				// empty-frame icon numbers differ from the slot indices.
				tmpY3 = 110;
				beselect = m_nDialogTempSelect == 11;
				if (BODY_EQUIP[11] != null && BODY_EQUIP[11].id >= 0) {
					Menu.drawItemFrame(g, tmpX2, 110, beselect, true);
					GameManager.drawItem(g, tmpX2, 110, BODY_EQUIP[11]);
				} else {
					Menu.drawEquipIconFrame(g, tmpX2, 110, 1, beselect, true);
				}
				if (GameManager.is_pointerPressed(tmpX2, 110, bw, bh)) {
					m_nDialogTempSelect = 11;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 12;
				if (BODY_EQUIP[12] != null && BODY_EQUIP[12].id >= 0) {
					Menu.drawItemFrame(g, 672, 110, beselect, true);
					GameManager.drawItem(g, 672, 110, BODY_EQUIP[12]);
				} else {
					Menu.drawEquipIconFrame(g, 672, 110, 2, beselect, true);
				}
				if (GameManager.is_pointerPressed(672, 110, bw, bh)) {
					m_nDialogTempSelect = 12;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 13;
				if (BODY_EQUIP[13] != null && BODY_EQUIP[13].id >= 0) {
					Menu.drawItemFrame(g, tmpX2, 173, beselect, true);
					GameManager.drawItem(g, tmpX2, 173, BODY_EQUIP[13]);
				} else {
					Menu.drawEquipIconFrame(g, tmpX2, 173, 4, beselect, true);
				}
				if (GameManager.is_pointerPressed(tmpX2, 173, bw, bh)) {
					m_nDialogTempSelect = 13;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 14;
				if (BODY_EQUIP[14] != null && BODY_EQUIP[14].id >= 0) {
					Menu.drawItemFrame(g, 672, 173, beselect, true);
					GameManager.drawItem(g, 672, 173, BODY_EQUIP[14]);
				} else {
					Menu.drawEquipIconFrame(g, 672, 173, 8, beselect, true);
				}
				if (GameManager.is_pointerPressed(672, 173, bw, bh)) {
					m_nDialogTempSelect = 14;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 15;
				if (BODY_EQUIP[15] != null && BODY_EQUIP[15].id >= 0) {
					Menu.drawItemFrame(g, tmpX2, 236, beselect, true);
					GameManager.drawItem(g, tmpX2, 236, BODY_EQUIP[15]);
				} else {
					Menu.drawEquipIconFrame(g, tmpX2, 236, 5, beselect, true);
				}
				if (GameManager.is_pointerPressed(tmpX2, 236, bw, bh)) {
					m_nDialogTempSelect = 15;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
				beselect = m_nDialogTempSelect == 16;
				if (BODY_EQUIP[16] != null && BODY_EQUIP[16].id >= 0) {
					Menu.drawItemFrame(g, 672, 236, beselect, true);
					GameManager.drawItem(g, 672, 236, BODY_EQUIP[16]);
				} else {
					Menu.drawEquipIconFrame(g, 672, 236, 11, beselect, true);
				}
				if (GameManager.is_pointerPressed(672, 236, bw, bh)) {
					m_nDialogTempSelect = 16;
					GameManager.menu.getBagInfo(BODY_EQUIP[m_nDialogTempSelect]);
				}
			} else if (m_nDialogType == DIALOG_TYPE_PK) {
				y += L9GameUtil.FONT_VERTICAL_INTERVAL;
				if (title != null) {
					Menu.drawDialogMenuString(g, title, x + (w >> 1), y, 17,false);
					y += L9GameUtil.FONT_HEIGHT;
					Menu.drawRowLine(g, x+10, y-1, w-20);
					y += L9GameUtil.FONT_VERTICAL_INTERVAL;
				}
				if (dialog_content != null) {
					if (dialog_content.length == 1) {
						Menu.drawDialogMenuString(g, dialog_content[0], x
								+ (w >> 1), y, 17,false);
						y += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
					} else {

						for (int i = 0; i < dialog_content.length; i++) {
							Menu.drawDialogMenuString(g, dialog_content[i], x+ (w >> 1), y, 17,false);
							y += L9GameUtil.FONT_VERTICAL_INTERVAL + L9GameUtil.FONT_HEIGHT;
						}
					}
				}
				// Once SELECTED, only the chosen button is drawn, in its accept or refuse
				// position.
				if (m_nDialogState == DIALOG_STATE_SELECTED
						&& m_nDialogTempSelect == 0) {
					System.out.println("aaaaa");
					Menu.drawJnmoButton(g, Menu.menuImg[68],
							"接受",
							x + (w >> 2),y,true,	 3);//ok
				} else if (m_nDialogState == DIALOG_STATE_SELECTED
						&& m_nDialogTempSelect == 1) {
					System.out.println("bbbbb");
					
					Menu.drawJnmoButton(g, Menu.menuImg[68],
							"拒绝", x + (w >> 2)*2,y,true,	 3);//ok
				} else {
					
					
					
					// Tapping accept or refuse replies at once with 0xAC (param, then 1 or 0) and
					// disposes the dialog, so doSystemDialogSelect is not reached for this answer.
					int id1 = Menu.drawJnmoButton(g, Menu.menuImg[68],"接受", x + (w >>2), y,true, 3);//ok
					  if (id1 == 1){
						m_nDialogReturnSelect=0;
				            ByteBuffer msg = GameManager.createMessage(0xAC); // PK请求响应
				            msg.writeInt(param);
				            msg.writeByte(1);
				            GameManager.client.sendIndexAdd(msg);
				            
				            disposeDialog();
				            Menu.closeMenu();
					  }
					 
					  int id2 = Menu.drawJnmoButton(g, Menu.menuImg[68],"拒绝", x + (w >> 2)*2, y,true, 3);//ok
					  if (id2 == 1){
						  
						  m_nDialogReturnSelect =1;
						  ByteBuffer msg = GameManager.createMessage(0xAC); // PK请求响应
				            msg.writeInt(param);
				            msg.writeByte(0);
				            GameManager.client.sendIndexAdd(msg);
				            disposeDialog();
				            Menu.closeMenu();
						  
					  }
				}
				// Countdown bar: the filled width grows with the ticks since viewTime over 120
				// ticks and is capped at the inner width. With w 312 and 60 ticks elapsed, the
				// fill is 60*292/120 = 146 pixels.
				y += 28;
				g.setClip(0, 0, Consts.SCREEN_WIDTH ,Consts.SCREEN_HEIGHT); 

				// 剩余响应时间进度条
				int pkw = (GameManager.m_nMainTick - viewTime)*(w-20)/120;
				if(pkw > w - 20){
					pkw = w - 20;
				}
				g.setColor(0x00ff00);
				g.fillRect(x+10,y,pkw , 3);
				g.setColor(0x000000);
				g.drawRect(x+10, y, w-20, 3);
			}
		}
		}
		g.setClip(0, 0, Consts.SCREEN_WIDTH ,Consts.SCREEN_HEIGHT); 
	}
	
	/**
	 * Sends the reply for request dialogs when CLOSING finishes. Team requests are answered only
	 * when accepted (selection 0). Business, family and PK requests always get a reply: 1 for
	 * selection 0 and 0 for anything else, including -1 after cancel. The other types send
	 * nothing.
	 */
	public void doSystemDialogSelect(){
		System.out.println("systemDialogType ="+systemDialogType);
		switch(systemDialogType){
			case SYSTEMDIALOG_TYPE_TEAMASK:
				if(m_nDialogReturnSelect == 0){
					ByteBuffer msg = GameManager.createMessage(0x5A);
		            msg.writeInt(param);
		            msg.writeByte(1);
		            GameManager.client.sendIndexAdd(msg);
				}
				break;
			case SYSTEMDIALOG_TYPE_BUSINESSASK:	
			{
				ByteBuffer msg = GameManager.createMessage(0x22);
	        msg.writeInt(param);
	        byte result = 0;
	        if(m_nDialogReturnSelect == 0){
	        	 result = 1;
	        }
	        msg.writeByte(result);
	        GameManager.client.sendIndexAdd(msg);
			}
			break;
			case SYSTEMDIALOG_TYPE_FAMILYASK:
			{
				ByteBuffer msg = GameManager.createMessage(0x6A);
				msg.writeInt(param);
				if(m_nDialogReturnSelect == 0){
					msg.writeByte(1);
				}
				else{
					msg.writeByte(0);
				}
				GameManager.client.sendIndexAdd(msg);
			}
				break;
			case SYSTEMDIALOG_TYPE_USERPROPERTY:
				break;
			case SYSTEMDIALOG_TYPE_PK:
				//pk请求响应 
			{
				ByteBuffer msg = GameManager.createMessage(0xAC);
				msg.writeInt(param);
				if(m_nDialogReturnSelect == 0){
					msg.writeByte(1);
				}
				else{
					msg.writeByte(0);
				}
				GameManager.client.sendIndexAdd(msg);

			}
				break;
			case SYSTEMDIALOG__TYPE_TASKBAG:
				
				break;
		}
			
	}
	
	
	
	
	
	/**
	 * Wraps s to w minus 4 pixels and one character width, and moves the window back to the top;
	 * both flags stay false until the next draw.
	 */
	public static void initScrollStringFrame(String s, int w) {
		scrollStrings = L9GameUtil.splitString(s, null, w - 4
				- L9GameUtil.FONT_WIDTH);
		m_nScrollSelectLine = 0;
		m_nScrollCanDown = false;
		m_nScrollCanUp = false;
	}

	/**
	 * drawScrollStringFrame draws nothing while the lines are null.
	 */
	public static void disposeScrollStringFrame() {
		scrollStrings = null;
	}

	/**
	 * Returns true only when a key moved the window. Moves depend on flags from the last draw, so
	 * the window stops at the last full page; for example, with 12 lines and 8 visible, canDown
	 * stays true until the first visible line reaches 4.
	 */
	public static boolean updateScrollStringFrame() {
		if (GameManager.is_keyPressed(2)) {
			if (m_nScrollCanDown) {
				m_nScrollSelectLine++;
				return true;
			}
		} else if (GameManager.is_keyPressed(1)) {
			if (m_nScrollCanUp && m_nScrollSelectLine > 0) {
				m_nScrollSelectLine--;
				return true;
			}
		}
		return false;
	}

	public static void drawScrollStringFrame(Graphics g, int x, int y, int w,
			int h) {
		if (scrollStrings == null)
			return;
		g.setClip(0, 0, L9Consts.SCREEN_WIDTH, L9Consts.SCREEN_HEIGHT);
	        
		// The number of lines that fit is h divided by the line pitch, and half of the leftover
		// pixels centres them vertically. With h 200 and a 24-pixel pitch, 8 lines fit with 8
		// pixels left over, so the text starts 4 pixels below y.
		short m_nScrollMaxLine = (short) (h / (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL));
		short m_nScrollStringDrawY = (short) ((h % (L9GameUtil.FONT_HEIGHT + L9GameUtil.FONT_VERTICAL_INTERVAL)) >> 1);
		int stringX = x + (L9GameUtil.FONT_WIDTH >> 1);
		int stringY = y + m_nScrollStringDrawY;
		m_nScrollCanDown = false;
		for (int i = m_nScrollSelectLine; i < scrollStrings.length; i++) {
			if (i - m_nScrollSelectLine < m_nScrollMaxLine) {
				// Null entries are skipped without taking up a row.
				if (scrollStrings[i] != null) {
					GameManager.drawInGameMenuString(g,  scrollStrings[i],stringX,  stringY,20,false);

					stringY += L9GameUtil.FONT_HEIGHT
							+ L9GameUtil.FONT_VERTICAL_INTERVAL;
				}

			} else {
				m_nScrollCanDown = true;
				break;
			}
		}
		if (m_nScrollSelectLine > 0) {
			m_nScrollCanUp = true;
		} else {
			m_nScrollCanUp = false;
		}
		// The scrollbar is drawn only when scrolling is possible. Its 5-pixel minimum inset is
		// applied after the text start is fixed, so it moves only the bar.
		if (!m_nScrollCanDown && !m_nScrollCanUp)
			return;
		if (m_nScrollStringDrawY < 5)
			m_nScrollStringDrawY = 5;
		GameManager.drawScorllLine(g, x + w - 6, y + m_nScrollStringDrawY, 4, h
				- (m_nScrollStringDrawY << 1), m_nScrollMaxLine,
				scrollStrings.length, m_nScrollSelectLine);
	}
	
	   /**
	    * Draws the ten attribute rows of the property sheet inside a clip at (66,101,91,191),
	    * scrolled by ofsety_user. Drag and fling deltas from a 100×210 area at (x,y) move the
	    * rows; each row takes sph+bh pixels, holding a label band from the sprite strip, a number
	    * bar and the value.
	    */
	   public void drawInfo_user(Graphics g, int x, int y) {
	    	Menu.drawHorizonBar_jnmo(g,	GameManager.menu.menu512_10Image, "jiaosedi002_p10.png", x, y);
	            
	            int bw = GameManager.menu.menu512Image.getData("shuxinzi002.png").getWidth();
	            // Label band height: the strip's height split into 8 equal bands, with row i using
	            // the band at i*bh.
	            int bh = GameManager.menu.menu512Image.getData("shuxinzi002.png").getHeight()/8;
	            int sph = GameManager.menu.menu512Image.getData("shuxinshuzidi.png").getHeight()+4;
	            
	            
	            
	            GameManager.setGlobalClip(g, 66, 101, 91, 191); 
          	  
	    		g.setClip(66, 101, 91, 191);
	            for (int i = 0; i < 10; i++) {
	                //属性与数量配置
	                String des="";
	                switch (i) {
	                case 0:
	                	des=""+user.HPMax;
	                break;
	                case 1:
	                	des=""+user.MPMAX;
	                	break;
	                case 2:
	                	des=""+user.ATKMAX;
	                	break;
	                case 3:
	                	des=""+user.MATKMAX;
	                	break;
	                case 4:
	                	des=String.valueOf( user.DEF);
	                	break;
	                case 5:
	                	des=String.valueOf(user.MDEF);
	                	break;
	                case 6:
	                	des=""+(user.CRI_MULTIPLE)+"%";
	                	break;
	                case 7:
	                	des=String.valueOf(user.HIT);
	                	break;
	                case 8:
	                	// CRI_PERCENT is divided by 10 with integer division before display; for
	                	// example, 155 shows as 15%.
	                	des=""+(user.CRI_PERCENT/10)+"%";
	                	break;
	                case 9:
	                	des=String.valueOf(user.MIS);
	                	break;
	                }
	                GameManager.menu.menu512_10Image.drawRegion(g, "shuxinzi002_p10.png", 0, i*bh, bw, bh, Sprite.TRANS_NONE, x+14, ofsety_user+ y + (sph + bh) * i +2, 0);
	                Menu.drawHorizonBar(g, GameManager.menu.menu512Image, "shuxinshuzidi.png",x+ 10,ofsety_user+ y+ (sph + bh) * i+bh+4,10+74);//下面数字带
	                
	              
	               
	                GameManager.drawNumber2(g, GameManager.menu.menu512_2Image, "shuxinshuzi3.png",x+42+10, ofsety_user+ y+ (sph + bh) * i+bh + 8,des, 0, 0);

	            }
	            
	            // The offset is clamped between 8 at the top and this floor, which lets the list
	            // move up five rows plus one label height. For example, with sph 24 and bh 20 the
	            // floor is -(44*5)-20 = -240.
	            int maxoffsety = -(sph+bh)*5-bh;
	            int dis;
	            dis = GameManager.is_pointerScrollY(x, y, 100, 210);
	            if(dis!=0){
	            	ofsety_user += dis;
	            }
	            dis = GameManager.is_pointerFlingY(x, y, 100, 210);
	            if(dis!=0){
	            	ofsety_user += dis;
	            }
	            
	            if(ofsety_user<maxoffsety){
	            	ofsety_user = maxoffsety;
	            }
	            if(ofsety_user>8){
	            	ofsety_user = 8;
	            }
	            
	            GameManager.cleanGlobalClip(g);
	            
	        }
    int[][] martix = { { 9, 10, 11, 12 }, { 5, 6, 7, 8 } };
    SubMenuButton subMenuButton_infoPlayerButton = new SubMenuButton();
    String[] infoPlayerStrings = { "装备", "属性", };
    /**
     * The player shown on the USERPROPERTY sheet; paint and the detail request read it, and
     * disposeDialog clears it.
     */
    public User user = null;
    /**
     * Equipment by slot for the property sheet. Entries with id >= 0 are drawn, disposeDialog
     * nulls every entry, and the paint code shows slots 0 to 9 and 11 to 16.
     */
    public Bag[] BODY_EQUIP = new Bag[28];

 	/**
 	 * Vertical scroll offset of the attribute rows, kept between the computed floor and 8; it
 	 * starts at the top.
 	 */
 	int ofsety_user = 8;
 	int ofsety_m_user = 0;
}
