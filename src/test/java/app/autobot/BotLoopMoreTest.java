/*
 * Robolectric tests that drive the running bot loop end to end. Each test starts the activity
 * through BotRun, types commands into the chat box, shifts the loop's timers through public fields
 * or reflection, then reads the recorded GameClient requests, info lines or screenshots. start
 * clears map items, mobs, characters and the manual focus so one test's leftovers cannot steer the
 * next. Since the loop runs on its own thread, assertions either poll through BotRun.waitFor or
 * compare request counts after fixed sleeps, and hurry interrupts the bot to cut its sleeps short
 * when many passes are needed.
 */
package app.autobot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.blue.dragonball.MainActivity;

import app.graphics.Canvas2;
import assets.Fonts;
import clan.ClanMessage;
import engine.FrameCounter;
import game.Camera;
import game.CharData;
import game.GameMap;
import game.Images;
import game.clan.ClanInfo;
import game.font.BitmapFont;
import game.ui.Harvestable;
import game.ui.Item;
import game.ui.MapItem;
import session.Session;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BotLoopMoreTest {
	@Before
	public void start() {
		BotRun.start();
		Camera.itemsInMap.clear();
		Camera.mobs.clear();
		Camera.charsInMap.clear();
		CharData.myChar().focusManualTo(null);
	}

	/**
	 * Returns the last popup line after typing, which is where a toggle reports its new state.
	 */
	private static String type(String line) {
		BotRun.type(line);
		return BotRun.lastPopup();
	}

	/** Cuts the bot's sleep short: AutoBot.Sleep ends on an interrupt. */
	private static void hurry() {
		AutoBot.gI().interrupt();
		BotRun.sleep(10);
	}

	/**
	 * Gives reflective access to a private AutoBot field, used to backdate timers such as
	 * disTimeAskBean.
	 */
	private static Field field(String name) throws Exception {
		Field f = AutoBot.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Item item(int type, int quantity) {
		Item item = new Item();
		item.template = new Item.Template();
		item.template.type = type;
		item.quantity = quantity;
		return item;
	}

	/**
	 * Only the two type-6 entries take the arguments; the null slot and the type-5 items stay the
	 * same across calls, so a change in the bot's reaction comes from the bag and box quantities
	 * alone.
	 */
	private static void beans(int bag, int box) {
		CharData.myChar().itemsBag = new Item[] { item(6, bag), null, item(5, 99) };
		CharData.myChar().itemsBox = new Item[] { item(5, 30), item(6, box) };
	}

	@Test
	public void autoChatSendsStoredLinesInTurn() {
		AutoBot.setDefaultData();
		// The saved vecAtc text is split on the semicolon into two auto-chat lines when loadData
		// runs.
		RmsStore.saveRMSString("vecAtc", "hi;bye");
		AutoBot.loadData();
		// A short tdchat lets several chat lines go out within the test's waits.
		AutoBot.tdchat = 150;
		AutoBot.gI().indexAtc = 0;
		int from = BotRun.requests().size();
		type("atc");
		assertEquals("Đã bật auto chat", BotRun.lastInfo());
		// Waiting for bye and then for a hi after it shows the lines cycle back to the start; the
		// sublist check below fixes the exact order hi, bye, hi.
		String bye = BotRun.waitForRequest("chat(bye)", from);
		BotRun.waitForRequest("chat(hi)", BotRun.requests().indexOf(bye, from) + 1);
		type("atc");
		assertEquals("Đã tắt auto chat", BotRun.lastInfo());
		assertEquals("[chat(hi), chat(bye), chat(hi)]", BotRun.sent("chat\\(.*", from).subList(0, 3).toString());
		// After turning auto chat off, a 200 ms pause lets any send already under way finish; the
		// count must then stay fixed for another 400 ms.
		BotRun.sleep(200);
		int n = BotRun.sent("chat\\(.*", from).size();
		BotRun.sleep(400);
		assertEquals(n, BotRun.sent("chat\\(.*", from).size());
	}

	@Test
	public void autoChatWithoutLinesSendsNothing() {
		AutoBot.setDefaultData();
		AutoBot.loadData();
		AutoBot.tdchat = 150;
		Camera.infoList.lines.clear();
		int from = BotRun.requests().size();
		type("atc");
		// With Atcs cleared as well, the second atc is refused too, so both attempts log the same
		// message and atc stays off.
		AutoBot.Atcs = null;
		type("atc");
		assertEquals("[Bạn chưa nhập nội dung auto chat, Bạn chưa nhập nội dung auto chat]",
				Camera.infoList.lines.toString());
		assertFalse(AutoBot.gI().atc);
		BotRun.sleep(400);
		assertEquals(0, BotRun.sent("chat\\(.*", from).size());
	}

	private static ClanMessage ask(int id, String name, int received) {
		ClanMessage m = new ClanMessage();
		m.id = id;
		m.playerName = name;
		m.received = received;
		m.maxCount = 5;
		return m;
	}

	@Test
	public void clanBeansAskedEvery310sAndDonated() throws Exception {
		// The magic tree is cleared so the loop's harvest path stays out of this test.
		Camera.getInstance().magicTree = null;
		beans(200, 200);
		ClanInfo.messages.clear();
		// Only id 7 is expected to receive donations: id 9 already has its maxCount of 5, and the
		// assertions below show id 8 is passed over as well.
		ClanInfo.messages.addElement(ask(7, "Ab", 2));
		ClanInfo.messages.addElement(ask(8, " player1 ", 0));
		ClanInfo.messages.addElement(ask(9, "Cd", 5));
		// Backdating disTimeAskBean by just over 310 s makes the next pass ask the clan for beans
		// at once; the single configClan found later shows the ask resets that timer.
		field("disTimeAskBean").setLong(AutoBot.gI(), AutoBot.time() - 310001);
		int from = BotRun.requests().size();
		AutoBot.Atdt[0] = AutoBot.Atdt[1] = true;
		assertEquals("configClan(1, null, -1)", BotRun.waitForRequest("configClan", from));
		assertEquals("clanDonate(7)", BotRun.waitForRequest("clanDonate", from));
		BotRun.sleep(300);
		AutoBot.Atdt[0] = AutoBot.Atdt[1] = false;
		assertEquals(1, BotRun.sent("configClan.*", from).size());
		assertEquals(BotRun.sent("clanDonate.*", from).size(), BotRun.sent("clanDonate\\(7\\)", from).size());
		assertTrue(Camera.infoList.lines.contains("Cho đậu Ab [2/5]"));
		// With no type-6 items left in the box, turning donation back on sends nothing; the pause
		// lets the loop see the new arrays before the window is measured.
		beans(200, 0);
		BotRun.sleep(200);
		from = BotRun.requests().size();
		AutoBot.Atdt[1] = true;
		BotRun.sleep(300);
		AutoBot.Atdt[1] = false;
		assertEquals(0, BotRun.sent("clanDonate.*", from).size());
	}

	/** One harvest check of the loop; returns the requests it sent. */
	private static String harvest() throws Exception {
		AutoBot.Atdt[2] = false;
		BotRun.sleep(150);
		Field f = field("disTimePickingBean");
		f.setLong(AutoBot.gI(), 0);
		int from = BotRun.requests().size();
		AutoBot.Atdt[2] = true;
		for (int i = 0; i < 500 && f.getLong(AutoBot.gI()) == 0; i++)
			hurry();
		AutoBot.Atdt[2] = false;
		return BotRun.requests().subList(from, BotRun.requests().size()).toString();
	}

	@Test
	public void magicTreeHarvestedWhenBeansRunLow() throws Exception {
		Harvestable tree = new Harvestable(100, 336, 20, 20, 1, 5);
		tree.current = 3;
		Camera.getInstance().magicTree = tree;
		beans(150, 5);
		// A harvest walks to the tree at (100, 336), opens menu 4, picks its first entry and then
		// sends configMagicTree(2).
		assertEquals("[charMove(100, 336), openMenu(4), menu(4, 0, 0), configMagicTree(2)]", harvest());
		// The tree is harvested at 150 bag and 5 box and at 9 bag and 200 box, but not at 150 and
		// 200, so a low count in either place is enough.
		beans(150, 200);
		assertEquals("[]", harvest());
		beans(9, 200);
		assertEquals("[charMove(100, 336), openMenu(4), menu(4, 0, 0), configMagicTree(2)]", harvest());
		// With current 0 nothing is sent, even though the bag still holds only 9.
		tree.current = 0;
		assertEquals("[]", harvest());
		Camera.getInstance().magicTree = null;
	}

	@Test
	public void loopGoesOnAfterLoggingOutAndIn() {
		// The connection is dropped for two seconds and restored; the revive request below shows
		// the bot thread outlived the logout.
		FrameCounter.resetConnection();
		BotRun.sleep(2000);
		FrameCounter.connectServer();
		FrameCounter.session.login();
		CharData.myChar().hp = 0;
		CharData.myChar().gems = 5;
		int from = BotRun.requests().size();
		type("ahs");
		assertNotNull(BotRun.waitForRequest("revive()", from));
		type("ahs");
		CharData.myChar().hp = 1000;
	}

	@Test
	public void loopRevivesNudgesClearsHidesAndHolds() {
		final CharData me = CharData.myChar();
		int from = BotRun.requests().size();
		me.hp = 0;
		me.gems = 5;
		// The popup prefix carries AutoBot.main in brackets, which is null in these tests.
		assertEquals("[null] Auto hồi sinh bằng ngọc: Đang bật", type("ahs"));
		assertNotNull(BotRun.waitForRequest("revive()", from));
		type("ahs");
		me.hp = 1000;
		from = BotRun.requests().size();
		type("akok");
		// Both moves are searched from the same index, so the second may have been sent before
		// akok was typed again.
		assertNotNull(BotRun.waitForRequest("charMove(240, 337)", from));
		type("akok");
		assertNotNull(BotRun.waitForRequest("charMove(240, 336)", from));
		// One target for each toggle below: a notice, shown terrain on a map matching mapIDxdh,
		// two characters, two items and two mobs.
		Session.noticeText = "Bảo trì";
		CharData.noticeVisible = true;
		AutoBot.gI().mapIDxdh = GameMap.mapId;
		GameMap.terrainShown = true;
		CharData other = new CharData(), player = new CharData();
		other.name = "Xyz";
		player.name = "Ab Cd";
		Camera.charsInMap.addElement(other);
		Camera.charsInMap.addElement(player);
		for (int i = 0; i < 2; i++) {
			Camera.itemsInMap.addElement(new MapItem());
			Camera.mobs.addElement(new Images());
		}
		String[] toggles = { "xoatb", "xdh", "dark", "anitem", "annguoi", "anquai" };
		for (int i = 0; i < toggles.length; i++)
			type(toggles[i]);
		// The terrain is still shown after 300 ms; it goes only once GameMap.mapId moves past
		// mapIDxdh on the next line.
		BotRun.sleep(300);
		assertTrue(GameMap.terrainShown);
		GameMap.mapId++;
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return Session.noticeText == null && !CharData.noticeVisible && !GameMap.terrainShown
						&& Camera.getInstance().darkMode && Camera.itemsInMap.isEmpty() && Camera.mobs.isEmpty()
						&& Camera.charsInMap.size() == 1;
			}
		}));
		// Of the two characters, only the one named Ab Cd stays in the map list while annguoi is
		// on.
		assertSame(player, Camera.charsInMap.elementAt(0));
		for (int i = 0; i < toggles.length; i++)
			type(toggles[i]);
		assertFalse(Camera.getInstance().darkMode);
		// kvt pulls a move to x 300 back to (240, 336) and holds speed at 0; turning it off
		// restores cSpeed to its earlier value.
		final int speed = AutoBot.cSpeed;
		type("kvt");
		from = BotRun.requests().size();
		me.posX = 300;
		assertNotNull(BotRun.waitForRequest("charMove(240, 336)", from));
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return me.speed == 0;
			}
		}));
		assertEquals("[null] Khoá vị trí: Tắt", type("kvt"));
		assertEquals(speed, AutoBot.cSpeed);
	}

	@Test
	public void skillBarTipAutoAttackAndNrsdRun() {
		// The loop must have loaded the skill bar at least once; the count is later checked to
		// stay unchanged while the tip is posted.
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return Camera.getInstance().skillBarLoads > 0;
			}
		}));
		int loads = Camera.getInstance().skillBarLoads;
		final Vector notices = Camera.getInstance().vipNotices;
		final int n = notices.size();
		// Backdating tdTb by over 900 s makes the loop post one tip as a vip notice; it starts
		// with the prefix every tip shares and appears only once in the next 300 ms.
		AutoBot.gI().tdTb = AutoBot.time() - 900001;
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return notices.size() > n;
			}
		}));
		assertTrue(((String) notices.elementAt(n)).startsWith("Gõ "));
		BotRun.sleep(300);
		assertEquals(n + 1, notices.size());
		assertEquals(loads, Camera.getInstance().skillBarLoads);
		// A focused mob lets ak attack it: one mob and no characters.
		CharData.myChar().focusManualTo(new Images());
		int from = BotRun.requests().size();
		assertEquals("[null] Tự đánh: Đang bật", type("ak"));
		assertEquals("sendPlayerAttack(1 mob, 0 char, 1)", BotRun.waitForRequest("sendPlayerAttack", from));
		type("ak");
		from = BotRun.requests().size();
		type("nrsd");
		assertNotNull(BotRun.waitForRequest("openMenu(29)", from));
		type("nrsd");
		// Interrupts the loop until the last menu(29, 6, 0) appears, at most 500 times.
		for (int i = 0; i < 500 && BotRun.requests().indexOf("menu(29, 6, 0)", from) < 0; i++)
			hurry();
		// The nrsd run opens menu 29 seven times, each time choosing entry 1 and then entries 0 to
		// 6 in turn.
		String want = "[openMenu(29), menu(29, 1, 0), menu(29, 0, 0)";
		for (int k = 1; k <= 6; k++)
			want += ", openMenu(29), menu(29, 1, 0), menu(29, " + k + ", 0)";
		assertEquals(want + "]", BotRun.sent("(openM|m)enu\\(29.*", from).toString());
	}

	@Test
	public void bossNoticeParsingAndFilter() {
		// getBossData returns the boss name and the map name, in both wordings tested and after a
		// leading prefix.
		AutoBot bot = AutoBot.gI();
		assertArrayEquals(new String[] { "Broly", "Thành phố Vegeta" },
				bot.getBossData("BOSS Broly vừa xuất hiện tại Thành phố Vegeta"));
		assertArrayEquals(new String[] { "Cell", "Kota Vegeta" }, bot.getBossData("Boss Cell muncul di Kota Vegeta"));
		assertArrayEquals(new String[] { "Số 4", "Trạm tàu" },
				bot.getBossData("Thông báo: Boss Số 4 vừa xuất hiện tại Trạm tàu"));
		AutoBot.setDefaultData();
		RmsStore.saveRMSString("vecBoss", "Cell;Broly");
		AutoBot.loadData();
		// With Cell and Broly on the watch list, only appearances of listed bosses are kept: Fide
		// is dropped and the defeat line adds nothing, leaving Broly and then Cell at Kota.
		bot.vecBoss.removeAllElements();
		bot.chatVip("BOSS Fide vừa xuất hiện tại Núi");
		bot.chatVip("BOSS Broly vừa xuất hiện tại Núi");
		bot.chatVip("BOSS Broly đã bị tiêu diệt");
		bot.chatVip("Boss Cell muncul di Kota");
		assertEquals(2, bot.vecBoss.size());
		assertEquals("Broly", ((BossSchedule) bot.vecBoss.elementAt(0)).bossName);
		assertEquals("Kota", ((BossSchedule) bot.vecBoss.elementAt(1)).mapName);
		// An empty watch list lets any boss through, while a line that names no boss is still
		// ignored, so Fide stays the newest entry.
		RmsStore.saveRMSString("vecBoss", "");
		AutoBot.loadData();
		bot.chatVip("BOSS Fide vừa xuất hiện tại Núi");
		bot.chatVip("Ngọc rồng 3 sao vừa xuất hiện tại Núi");
		assertEquals("Fide", ((BossSchedule) bot.vecBoss.lastElement()).bossName);
	}

	/**
	 * Wraps a font so every drawn string is logged with a colour tag before drawing, letting the
	 * test read the boss list's colours.
	 */
	private static BitmapFont recorder(int rgb, final String colour, final Vector drawn) {
		return new BitmapFont(rgb) {
			public void drawString(Canvas2 g, String s, int x, int y, int anchor, BitmapFont border) {
				drawn.addElement(colour + s);
				super.drawString(g, s, x, y, anchor, border);
			}
		};
	}

	/**
	 * Looks for a strongly red pixel in the three rows around y at column x, where the test
	 * expects the line pointing to a boss.
	 */
	private static boolean redLine(Bitmap shot, int x, int y) {
		for (int i = y - 1; i <= y + 1; i++) {
			int c = shot.getPixel(x, i);
			if (Color.red(c) - Color.green(c) > 80)
				return true;
		}
		return false;
	}

	/** Whether a pixel between rows y0 and y1 has the colour rgb. */
	private static boolean shows(Bitmap shot, int rgb, int y0, int y1) {
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < shot.getWidth(); x++)
				if ((shot.getPixel(x, y) & 0xFFFFFF) == rgb)
					return true;
		return false;
	}

	@Test
	public void bossesListedPaintedAndPointedTo() {
		BotRun.screenshot();
		Robolectric.buildActivity(MainActivity.class).setup().recreate();
		AutoBot bot = AutoBot.gI();
		AutoBot.ntboss = "";
		AutoBot.bool[1] = false;
		bot.vecBoss.removeAllElements();
		String[] maps = { "Núi", "Nhà Gôhan", "Đảo Kamê", "Rừng nấm", "Làng Aru", "Kota" };
		for (int i = 0; i < 6; i++)
			bot.chatVip("BOSS Mabu" + i + " vừa xuất hiện tại " + maps[i]);
		assertEquals("BOSS Mabu5 vừa xuất hiện tại Kota", Camera.getInstance().vipNotices.lastElement());
		for (int i = 0; i < 6; i++)
			((BossSchedule) bot.vecBoss.elementAt(i)).when = AutoBot.time() - (6 - i) * 60000;
		assertEquals("[null] Săn Boss: Bật", type("sb"));
		Vector drawn = new Vector();
		Fonts.tahoma7Red = recorder(0xFF3030, "red ", drawn);
		Fonts.tahoma7Yellow = recorder(0xFFFF40, "yellow ", drawn);
		CharData me = CharData.myChar(), boss = new CharData();
		me.posY = boss.posY = 200;
		boss.posX = 340;
		boss.name = "Mabu3";
		Camera.charsInMap.addElement(boss);
		Bitmap shot = BotRun.screenshot();
		// Mabu0 is not drawn; the oldest entry shown is red, the rest yellow, each with its age in
		// whole minutes.
		assertEquals("[red Mabu1 - Nhà Gôhan - 5 phút trước, yellow Mabu2 - Đảo Kamê - 4 phút trước, "
				+ "yellow Mabu3 - Rừng nấm - 3 phút trước, yellow Mabu4 - Làng Aru - 2 phút trước, "
				+ "yellow Mabu5 - Kota - 1 phút trước]", drawn.toString());
		// Map point (290, 200) is turned into screen pixels by subtracting the camera position and
		// scaling by the zoom level; the red line to the boss Mabu3 at x 340 is expected to pass
		// there.
		int zoom = ZoomConfig.zoomLevel(), x = (290 - Camera.camX) * zoom, y = (200 - Camera.camY) * zoom;
		assertTrue(shows(shot, 0xFFFF40, bot.myHeight / 4, bot.myHeight / 4 + 50 * zoom));
		assertTrue(redLine(shot, x, y));
		// Renaming the character to a boss not on the list removes the line.
		boss.name = "Fide";
		assertFalse(redLine(BotRun.screenshot(), x, y));
		// With sb off, neither the line nor the list is drawn, even for a listed boss.
		type("sb");
		drawn.clear();
		boss.name = "Mabu3";
		assertFalse(redLine(BotRun.screenshot(), x, y));
		assertEquals(0, drawn.size());
	}
}
