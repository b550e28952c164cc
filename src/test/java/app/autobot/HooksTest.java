/*
 * Exercises the bot's hooks inside a Robolectric-started MainActivity: trade blocking by name,
 * chat filters, the top-up menu, a menu counter that opens a link, message 44 handling, the mode
 * menu, map tile helpers, small helpers, zoom level and coloured fonts. Most checks count a
 * request recorded by BotRun before and after a call, so earlier traffic in the shared log doesn't
 * matter. The tests share static game state such as Camera.charsInMap and AutoBot.gI(), and
 * several put back what they changed before they return.
 */
package app.autobot;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.blue.dragonball.MainActivity;

import app.graphics.Canvas2;
import engine.FrameCounter;
import game.Camera;
import game.CharData;
import game.GameMap;
import game.LinkDefaults;
import game.Menu;
import game.ui.Skill;
import game.ui.Strings;
import game.world.MenuScreen;
import model.ChatLog;
import platform.lcdui.graphics.Graphics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class HooksTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = BotRun.start();
	}

	/**
	 * Gives the character its own ChatLog so that addCharInfo has a popup to append accepted lines
	 * to.
	 */
	private static CharData other(int id, String name) {
		CharData c = new CharData();
		c.id = id;
		c.name = name;
		c.chatPopup = new ChatLog();
		return c;
	}

	/**
	 * Counts how often this exact request appears among everything BotRun has recorded so far.
	 */
	private static int count(String request) {
		return Collections.frequency(BotRun.requests(), request);
	}

	@Test
	public void tradeGuard() {
		// "aXauz" contains the block entry "Xau" and "Tot" does not, so matching is by substring
		// within the name.
		CharData bad = other(77, "aXauz"), good = other(78, "Tot");
		Camera.charsInMap.addElement(bad);
		Camera.charsInMap.addElement(good);
		AutoBot.gI().charBlock = new String[] { "Xau" };
		// The dialog shown for a blocked trade is the character's name followed directly by this
		// suffix.
		AutoBot.gI().chatIfBlock = " bị chặn giao dịch";
		FrameCounter.dialogText = null;
		// Taking the count first lets the assertion below prove that the blocked trade sent
		// nothing new.
		int n = count("giaodich(0, 77, 1, 0)");
		AutoBot.gI().giaodich((byte) 0, 77, (byte) 1, 0);
		assertEquals("aXauz bị chặn giao dịch", BotRun.dialog());
		assertEquals(n, count("giaodich(0, 77, 1, 0)"));
		AutoBot.gI().giaodich((byte) 0, 78, (byte) 1, 0);
		assertEquals("giaodich(0, 78, 1, 0)", BotRun.lastRequest());
		// With the list null, blocking is off and the same id 77 now goes through.
		AutoBot.gI().charBlock = null;
		AutoBot.gI().giaodich((byte) 0, 77, (byte) 1, 0);
		assertEquals("giaodich(0, 77, 1, 0)", BotRun.lastRequest());
		// A list split from an empty string blocks neither character.
		AutoBot.gI().charBlock = "".split(";");
		AutoBot.gI().giaodich((byte) 0, 78, (byte) 1, 0);
		assertEquals("giaodich(0, 78, 1, 0)", BotRun.lastRequest());
		// charsInMap is static, so both characters are removed to keep other tests from finding
		// them.
		Camera.charsInMap.removeElement(bad);
		Camera.charsInMap.removeElement(good);
	}

	@Test
	public void chatFilters() {
		AutoBot bot = AutoBot.gI();
		// A line that contains a block word is dropped unless it also contains an unblock word.
		bot.block = new String[] { "bán vàng" };
		bot.unblock = new String[] { "uy tín" };
		CharData c = other(5, "Bi");
		// The fourth and fifth lines hold no block word yet are expected to be dropped, while the
		// plain thanks line is kept, so addCharInfo also filters those two message forms.
		String[] lines = { "chào", "bán vàng giá rẻ", "bán vàng uy tín", "Phục hồi năng lượng 100%",
				"Cám ơn Bi đã cứu mình", "Cám ơn nhé" };
		for (int i = 0; i < lines.length; i++)
			bot.addCharInfo(lines[i], 0, c, false);
		assertEquals(Arrays.asList("chào", "bán vàng uy tín", "Cám ơn nhé"), c.chatPopup.lines);
		// Chat from the player's own character must not add a line to the bot's popup.
		int mine = BotRun.popup().size();
		bot.addCharInfo("chào", 0, CharData.myChar(), false);
		assertEquals(mine, BotRun.popup().size());

		// addInfoWithChar appends "name: text" lines here, so the size shows which lines got
		// through.
		Vector info = Camera.charInfoList.lines;
		int n = info.size();
		AutoBot.addInfoWithChar("bán vàng rẻ", c, false);
		AutoBot.addInfoWithChar("bán vàng uy tín", c, false);
		// Only the line that contains the unblock word was added.
		assertEquals(n + 1, info.size());
		assertEquals("Bi: bán vàng uy tín", info.lastElement());
		// Once the exceptions are empty, the block word alone keeps the line out.
		bot.unblock = "".split(";");
		AutoBot.addInfoWithChar("bán vàng rẻ", c, false);
		assertEquals(n + 1, info.size());
		// With the block list emptied too, the same line is now accepted.
		bot.block = "".split(";");
		AutoBot.addInfoWithChar("bán vàng rẻ", c, false);
		assertEquals("Bi: bán vàng rẻ", info.lastElement());
	}

	@Test
	public void topUpMenuLayouts() {
		// The four passes cover every pairing: i 0 sets neither flag, 1 only optional, 2 only
		// trailing, 3 both.
		for (int i = 0; i < 4; i++) {
			boolean trailing = i >= 2, optional = i % 2 == 1;
			FrameCounter.settings.showTrailingMenu = trailing;
			CharData.myChar().showOptionalMenu = optional;
			AutoBot.gI().setDefaultMenu();
			Vector e = new Vector(Arrays.asList("Nạp Vàng Ngọc", Strings.secondMenuText, Strings.thirdMenuText,
					Strings.fourthMenuText, Strings.fifthMenuText, Strings.sixthMenuText, Strings.seventhMenuText,
					Strings.eighthMenuText, Strings.ninthMenuText));
			// The optional entry goes in at index 3, after the first three items.
			if (optional)
				e.insertElementAt(Strings.optionalMenuText, 3);
			if (trailing)
				e.addElement(Strings.trailingMenuText);
			assertArrayEquals(e.toArray(), MenuScreen.menuItems);
		}
	}

	@Test
	public void menuCounterOpensLinkAtZero() {
		// Drains the intents already started so that the null checks below see only those from
		// actionMenu.
		while (Shadows.shadowOf(activity).getNextStartedActivity() != null)
			;
		Menu m = new Menu();
		m.counter = 1;
		// Each call lowers the counter by one: 1 becomes 0 with no link, 0 becomes -1 and opens a
		// VIEW intent, and -1 becomes -2 with none, so only the call that starts at 0 opens the
		// link.
		AutoBot.gI().actionMenu(m);
		assertEquals(0, m.counter);
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		AutoBot.gI().actionMenu(m);
		assertEquals(-1, m.counter);
		Intent link = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("", link.getDataString());
		AutoBot.gI().actionMenu(m);
		assertEquals(-2, m.counter);
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void message44ReachesCharChat() throws Exception {
		// The payload is an int followed by a UTF string; with the pet set up and atd on, this
		// chat line leads to one useBean request.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeInt(7);
		d.writeUTF("Sư phụ ơi cho con đậu thần");
		byte[] data = b.toByteArray();
		CharData.myChar().havePet = true;
		CharData.myPet().hp = 50;
		Camera.petStatus = 1;
		AutoBot.atdd = false;
		AutoBot.adanh = false;
		AutoBot.atd = true;
		int n = count("useBean()");
		// None of these three reaches the bean logic: the same bytes under type 45, a copy with
		// the last three bytes cut off, and two bytes too short for the int.
		MessageReader.readMessage((byte) 45, data);
		MessageReader.readMessage((byte) 44, Arrays.copyOf(data, data.length - 3));
		MessageReader.readMessage((byte) 44, new byte[] { 0, 0 });
		assertEquals(n, count("useBean()"));
		// Only the complete payload under type 44 adds exactly one useBean.
		MessageReader.readMessage((byte) 44, data);
		assertEquals(n + 1, count("useBean()"));
		AutoBot.atd = false;
	}

	@Test
	public void modeMenuShow() {
		// show() puts a ScrollView holding a LinearLayout into the content view, and its first
		// child is the OK button.
		ModeMenu.gI().show();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		LinearLayout layout = (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		assertEquals("OK", ((Button) layout.getChildAt(0)).getText().toString());
		assertEquals("", ModeMenu.x(""));
		assertEquals("<", ModeMenu.x("abc"));
		// Clicking OK puts the game's main view back in place.
		layout.getChildAt(0).performClick();
		assertSame(MainActivity.mainView, content.getChildAt(0));
	}

	@Test
	public void mapUtilsTiles() {
		// Index 5 * w is column 0 of row 5 in the row-major tile array, and 5 * w + 3 is column 3
		// of that row.
		int w = GameMap.tileMapWidth;
		try {
			assertEquals(14, MapUtils.getTileHeight());
			GameMap.tiles[5 * w] = 2;
			// A solid tile in column 0 of row 5 leaves the height at 14, and one in column 3
			// brings it to 5.
			assertEquals(14, MapUtils.getTileHeight());
			GameMap.tiles[5 * w + 3] = 2;
			assertEquals(5, MapUtils.getTileHeight());
			assertEquals(360, MapUtils.checkIndexMap(100, 360));
			assertEquals(336, MapUtils.checkIndexMap(100, 300));
			// Every expected value is a multiple of 24; 3 * 24 + 5 lies in the fourth 24-pixel
			// column, the one whose row 5 tile is now set, and gives 120, which is 5 * 24.
			assertEquals(96, MapUtils.checkIndexMap(100, 100));
			assertEquals(120, MapUtils.checkIndexMap(3 * 24 + 5, 200));
		} finally {
			// GameMap.tiles is shared, so the finally block clears both tiles even when an
			// assertion fails.
			GameMap.tiles[5 * w] = 0;
			GameMap.tiles[5 * w + 3] = 0;
		}
	}

	@Test
	public void helpersReachTheGame() {
		GameMap.mapId = 5;
		GameMap.mapName = "Làng Aru";
		GameMap.zoneId = 7;
		assertEquals(5, MapUtils.mapID());
		assertEquals(7, MapUtils.zoneID());
		assertEquals("Làng Aru", MapUtils.mapName());
		// A 30 by 40 offset forms a 3-4-5 triangle scaled by ten, giving 50.
		assertEquals(50, DistanceUtil.distance(0, 0, 30, 40));
		assertEquals("2 phút", TimeAgoText.getTimeAgo(125));
		LinkSetter.setLinkDefault("http://127.0.0.1/");
		assertEquals("http://127.0.0.1/", LinkDefaults.linkDefault);
		InputBridge.startOKDlg("Xin chào");
		assertEquals("Xin chào", BotRun.dialog());
		// InputBridge passes pointer events to the FrameCounter instance, which records the last
		// one as text.
		InputBridge.onPointerPressed(3, 4);
		assertEquals("pressed 3,4", FrameCounter.getInstance().lastPointer);
		InputBridge.onPointerReleased(5, 6);
		assertEquals("released 5,6", FrameCounter.getInstance().lastPointer);

		Skill s = new Skill();
		s.template = new Skill.Template();
		s.template.name = "Kame";
		s.coolDown = 10000;
		// The skill counts as just used, so with a cooldown of 10000 the first doUseSkill sends
		// nothing.
		s.lastUseTime = AutoBot.time();
		int n = count("useSkill(Kame)");
		GameAccess.doUseSkill(s);
		assertEquals(n, count("useSkill(Kame)"));
		// Moving the last use back by 10001 puts it past the cooldown, so the next call sends one
		// request.
		s.lastUseTime -= 10001;
		GameAccess.doUseSkill(s);
		assertEquals(n + 1, count("useSkill(Kame)"));
		Camera.onScreenSkills[0] = s;
		// chondam uses the skill in on-screen slot 0 and sets autoMode from 2 to 0.
		Camera.getInstance().autoMode = 2;
		GameAccess.chondam();
		assertEquals(n + 2, count("useSkill(Kame)"));
		assertEquals(0, Camera.getInstance().autoMode);
		Camera.onScreenSkills[0] = null;
	}

	@Test
	public void zoomLevelBySize() {
		int old = ZoomConfig.zoomLevel;
		// Each row holds width, height and expected level; 1280x720 and 720x1280 share a level, so
		// orientation doesn't change the result.
		int[][] sizes = { { 1920, 1080, 4 }, { 1280, 720, 3 }, { 720, 1280, 3 }, { 800, 480, 2 }, { 480, 800, 2 },
				{ 320, 470, 1 } };
		for (int i = 0; i < sizes.length; i++) {
			// Resetting to 1 before each size keeps one row's result from depending on the
			// previous row.
			ZoomConfig.zoomLevel = 1;
			AutoBot.gI().setZoomLevel(sizes[i][0], sizes[i][1]);
			assertEquals(sizes[i][0] + "x" + sizes[i][1], sizes[i][2], ZoomConfig.zoomLevel());
		}
		ZoomConfig.zoomLevel = old;
	}

	@Test
	public void colorFontPicksItsFont() {
		final Vector drawn = new Vector();
		// The Graphics subclass records every drawString as text, position and colour in hex, and
		// draws nothing.
		Canvas2 g = new Canvas2(new Graphics(new Canvas()) {
			public void drawString(String s, int x, int y, int anchor, Paint p) {
				drawn.addElement(s + "@" + x + "," + y + ":" + Integer.toHexString(p.getColor()));
			}
		});
		int scale = Canvas2.scale;
		Canvas2.scale = 2;
		ColorFont.tahoma_7_red.drawString(g, "Boss", 10, 20, 0);
		// At scale 2, drawing at (10, 20) makes five strings: the first black and one scaled pixel
		// left of the scaled position (18, 40), and the last in the font's own colour at (20, 40).
		assertEquals(5, drawn.size());
		assertEquals("Boss@18,40:ff000000", drawn.firstElement());
		assertEquals("Boss@20,40:ffff3030", drawn.lastElement());
		ColorFont.tahoma_7_yellow.drawString(g, "Boss", 10, 20, 0);
		assertEquals("Boss@20,40:ffffff40", drawn.lastElement());
		Canvas2.scale = scale;
	}
}
