/*
 * Drives the bot's on-screen buttons and chat commands through real touch events and screenshots
 * drawn in native graphics mode. Spy takes the place of the FrameCounter singleton through
 * reflection, records every press into a static vector and can switch auto click off at one chosen
 * point. Work done on background threads is checked by polling with BotRun.waitFor and
 * waitForRequest instead of fixed waits. The tap, typeSees, standStill and drawn helpers are
 * shared by the tests, and the tests share the bot, the player character and map state, which
 * several of them put back at the end.
 */
package app.autobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.blue.dragonball.MainActivity;

import engine.FrameCounter;
import game.Camera;
import game.CharData;
import game.GameMap;
import game.Images;
import game.ui.MobTemplate;
import model.Waypoint;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayTest {
	/**
	 * Static because the Spy is put in place only once and outlives the test instances; tests
	 * clear it before they count.
	 */
	static Vector presses = new Vector();
	/**
	 * A one-shot stop point: the first press there turns auto click off and clears this field.
	 */
	static String stopAt;
	AutoBot bot;
	CharData me = CharData.myChar();

	/** Sees every press the auto click sends to the game. */
	static class Spy extends FrameCounter {
		/**
		 * The press is recorded and the stop check made before the game gets it, so a stop is seen
		 * even if the game's handling is slow.
		 */
		public void onPointerPressed(int x, int y) {
			presses.addElement(x + "," + y);
			if ((x + "," + y).equals(stopAt)) {
				AutoBot.gI().autoclick = false;
				stopAt = null;
			}
			super.onPointerPressed(x, y);
		}
	}

	@Before
	public void ready() throws Exception {
		BotRun.start();
		// Draws one frame before any tap reaches the view.
		BotRun.screenshot();
		bot = AutoBot.gI();
		FrameCounter.panel.isShow = false;
		// These modes live on the shared bot, so each test starts with the panel hidden and no
		// auto-click setting or delete listening active.
		bot.settingAutoClick = bot.listeningAutoClick = bot.listeningDellAtcl = false;
		Field f = FrameCounter.class.getDeclaredField("instance");
		f.setAccessible(true);
		// The private static instance field is swapped for a Spy only once; later tests find it
		// already in place.
		if (!(f.get(null) instanceof Spy))
			f.set(null, new Spy());
	}

	static void tap(int x, int y) {
		// A down event at time 0 and an up event at time 9 at the same point make one tap.
		MainActivity.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		MainActivity.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tap(BossSchedule b) {
		tap(b.x, b.y);
	}

	static void typeSees(String line, String info) {
		int n = Camera.infoList.lines.size();
		BotRun.type(line);
		// Only lines added by this command are searched, and in this setup info lines carry the
		// "[null] " prefix.
		assertTrue(line, Camera.infoList.lines.subList(n, Camera.infoList.lines.size()).contains("[null] " + info));
	}

	/** Power and HP stay as they are: after its next check the boat thread takes the player as standing still. */
	static void standStill() {
		AutoBoat.timeAuto = 0;
		// Blocks until the boat thread sets dungim, and fails if that never happens.
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return AutoBoat.dungim;
			}
		}));
	}

	@Test
	public void boatOnlyInMap111ThenDodgesTheBoat() {
		// Both boat flags are cleared first so that "tau77" always begins by switching the mode
		// on.
		AutoBoat.autoTauEnabled = AutoBoat.autoTauActive = false;
		GameMap.mapId = 5;
		typeSees("tau77", "Vào map trước đã!");
		me.hp = me.maxHp = 1000;
		me.posY = 300;
		// A character in state 3 with 50000 HP at the player's height is what the bot focuses as
		// the boat.
		CharData boat = new CharData();
		boat.state = 3;
		boat.hp = 50000;
		boat.posX = 400;
		boat.posY = 300;
		Camera.charsInMap.removeAllElements();
		Camera.charsInMap.addElement(boat);
		GameMap.mapId = 111;
		int from = BotRun.requests().size();
		typeSees("tau77", "Đã bật Auto Tàu Pảy Pảy");
		assertTrue(bot.tudanh);
		// The first request after switching on moves the player to x 300 at its own y, and a move
		// to x 1213 follows later.
		assertEquals("charMove(300, 300)", BotRun.requests().elementAt(from));
		assertNotNull(BotRun.waitForRequest("charMove(1213, 300)", from));
		assertSame(boat, me.charFocus);
		standStill();
		BotRun.sleep(1000);
		me.posX = 300;
		from = BotRun.requests().size();
		// A gain in power counts as activity, so the thread moves the player away again.
		me.power += 1000;
		assertNotNull(BotRun.waitForRequest("charMove(1213, 300)", from));
		standStill();
		typeSees("tau77", "Đã tắt Auto Tàu Pảy Pảy");
		assertFalse(bot.tudanh);
		// Waits until no thread is inside AutoBoat.cuibapvh, so the loop has ended before
		// charsInMap is emptied.
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
					if (Arrays.toString(stack).contains("AutoBoat.cuibapvh"))
						return false;
				return true;
			}
		}));
		// With no boat on the map, the mode switches itself off, logs that it did, and leaves
		// cSpeed at 4.
		Camera.charsInMap.removeAllElements();
		AutoBot.cSpeed = 4;
		int n = Camera.infoList.lines.size();
		typeSees("tau77", "Đã bật Auto Tàu Pảy Pảy");
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return !AutoBoat.autoTauEnabled;
			}
		}));
		assertEquals(4, AutoBot.cSpeed);
		assertTrue(Camera.infoList.lines.subList(n, Camera.infoList.lines.size()).contains("[null] Đã tắt auto Tàu Pảy Pảy!"));
		GameMap.mapId = 0;
	}

	@Test
	public void powerReducerNeedsFocusThenRevivesAndFollows() {
		// All three flags start off so that each command below switches its mode on.
		PowerReducer.gsm = GemPowerReducer.gsm = AutoBot.ahs = false;
		me.focusManualTo(null);
		// Without a focused character the command only tells the player to point at someone first.
		typeSees("gsm", "Bạn phải chỉ vào người");
		CharData target = new CharData();
		target.id = 77;
		me.focusManualTo(target);
		me.hp = 100;
		me.posY = 336;
		GameMap.mapId = 5;
		int from = BotRun.requests().size();
		typeSees("gsm", "Đã bật Auto Giảm Sức Mạnh");
		// HP at 0 makes the running mode send revive().
		me.hp = 0;
		assertNotNull(BotRun.waitForRequest("revive()", from));
		me.hp = 100;
		// Once the map no longer matches, the mode follows the focused player by id 77; the gem
		// variant sends requestGotoPlayer(1, 77) instead.
		GameMap.mapId = 6;
		assertNotNull(BotRun.waitForRequest("gotoPlayer(77)", from));
		typeSees("gsm", "Đã tắt Auto Giảm Sức Mạnh");
		typeSees("gsmngoc", "Đã bật Auto Giảm Sức Mạnh Bằng Ngọc");
		GameMap.mapId = 7;
		assertNotNull(BotRun.waitForRequest("requestGotoPlayer(1, 77)", from));
		typeSees("gsmngoc", "Đã tắt Auto Giảm Sức Mạnh Bằng Ngọc");
		GameMap.mapId = 0;
	}

	@Test
	public void bangFreezesMobKindsAndRestoresThem() {
		MobTemplate t = new MobTemplate();
		t.moveRange = 5;
		t.moveSpeed = 3;
		t.moveType = 2;
		t.attackType = 1;
		// The null entry checks that empty slots in the template array are skipped.
		Images.mobTemplates = new MobTemplate[] { t, null };
		BotRun.type("bang");
		assertEquals("Đã bật đóng băng quái", BotRun.dialog());
		// The four values are joined into one string, so the check covers every field at once; the
		// second "bang" gives 5, 3, 2, 1 back.
		assertEquals("0000", "" + t.moveRange + t.moveSpeed + t.moveType + t.attackType);
		BotRun.type("bang");
		assertEquals("Đã tắt đóng băng quái", BotRun.dialog());
		assertEquals("5321", "" + t.moveRange + t.moveSpeed + t.moveType + t.attackType);
	}

	/** A red ring is painted just inside the button's radius. */
	static boolean drawn(BossSchedule b) {
		// Samples the pixel one inside the radius on the button's centre row and counts it as red
		// when red is above 200 and blue below 100.
		int p = BotRun.screenshot().getPixel(b.x + b.r - 1, b.y);
		return Color.red(p) > 200 && Color.blue(p) < 100;
	}

	@Test
	public void mkhoaShowsMoveButtons() {
		bot.khoamanhinh = true;
		BotRun.type("mkhoa");
		assertFalse(bot.khoamanhinh);
		assertTrue(drawn(bot.khinhcong));
		me.posX = 400;
		me.posY = 300;
		int from = BotRun.requests().size();
		tap(bot.khinhcong);
		tap(bot.dichphai);
		tap(bot.dontho);
		tap(bot.dichtrai);
		// Each move is 48 pixels from the point the previous one reached: up from (400, 300),
		// right, down, then left back to the start.
		assertEquals(Arrays.asList("charMove(400, 252)", "charMove(448, 252)", "charMove(448, 300)",
				"charMove(400, 300)"), BotRun.sent("charMove.*", from));
		BotRun.type("mkhoa");
		assertFalse(drawn(bot.khinhcong));
		// With the buttons hidden, the tap sends no move and reaches the game as a plain pointer
		// release.
		tap(bot.khinhcong);
		assertEquals(4, BotRun.sent("charMove.*", from).size());
		assertEquals("released " + bot.khinhcong.x + "," + bot.khinhcong.y, FrameCounter.getInstance().lastPointer);
	}

	@Test
	public void buttonsJumpToMapEndsGoToFocusAndHoldFocus() {
		// khoamanhinh is false so the buttons are shown; it is set back to true at the end.
		bot.khoamanhinh = false;
		me.posX = 400;
		me.posY = 300;
		Images mob = new Images();
		mob.x = 600;
		mob.y = 280;
		final CharData other = new CharData();
		other.posX = 700;
		other.posY = 290;
		int from = BotRun.requests().size();
		tap(bot.tang);
		tap(bot.giam);
		me.focusManualTo(mob);
		tap(bot.gotoo);
		me.focusManualTo(other);
		tap(bot.gotoo);
		assertEquals(Arrays.asList("charMove(1200, 200)", "charMove(30, 200)", "charMove(600, 280)",
				"charMove(700, 290)"), BotRun.sent("charMove.*", from));
		// The button at index 7 of vecTouch holds the focus: while it is on, a cleared focus comes
		// back to the character that had it, and after a second tap it stays null.
		tap((BossSchedule) bot.vecTouch.elementAt(7));
		me.focusManualTo(null);
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return me.charFocus == other;
			}
		}));
		tap((BossSchedule) bot.vecTouch.elementAt(7));
		me.focusManualTo(null);
		BotRun.sleep(400);
		assertNull(me.charFocus);
		bot.khoamanhinh = true;
	}

	/**
	 * The form shown after a point is picked: the first child of the content view's first child.
	 */
	ViewGroup delayForm() {
		ViewGroup content = (ViewGroup) MainActivity.instance.findViewById(android.R.id.content);
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Taps the add button and then the point, fills the pause box at child 2 and confirms with the
	 * button at child 3.
	 */
	void pickPoint(int x, int y, String pause) {
		tap(bot.addAtcl);
		tap(x, y);
		ViewGroup form = delayForm();
		((android.widget.EditText) form.getChildAt(2)).setText(pause);
		form.getChildAt(3).performClick();
	}

	@Test
	public void autoClickPointAddedClickedAndRemoved() {
		bot.vecAtcl.removeAllElements();
		BotRun.type("atcl");
		assertTrue(bot.settingAutoClick);
		// A pause that isn't a number shows a toast and adds no point.
		pickPoint(200, 300, "abc");
		assertEquals("Chỉ nhập số", ShadowToast.getTextOfLatestToast());
		assertTrue(bot.vecAtcl.isEmpty());
		pickPoint(200, 300, "700");
		assertSame(MainActivity.mainView, ((ViewGroup) MainActivity.instance.findViewById(android.R.id.content)).getChildAt(0));
		BossSchedule p = (BossSchedule) bot.vecAtcl.elementAt(0);
		// The stored point keeps the tapped x and y and the pause given.
		assertEquals("200,300,700", p.x + "," + p.y + "," + p.sleepAtcl);
		bot.autoclick = false;
		// typeAtcl 1 is the mode the next test shows as each point clicking on its own pause.
		AutoBot.typeAtcl = 1;
		presses.clear();
		BotRun.type("acl");
		assertEquals("Đã bật Auto Click", BotRun.lastPopup());
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return presses.contains("200,300");
			}
		}));
		BotRun.type("acl");
		assertEquals("Đã tắt Auto Click", BotRun.lastPopup());
		tap(bot.delAtcl);
		// A tap three and two pixels off the stored point still counts as a hit and removes it.
		tap(203, 302);
		assertEquals("Đã xóa một điểm", ShadowToast.getTextOfLatestToast());
		assertTrue(bot.vecAtcl.isEmpty());
		bot.settingAutoClick = false;
	}

	static int count(String point) {
		return Collections.frequency(presses, point);
	}

	@Test
	public void autoClickInTurnOrEachOnItsOwnPause() {
		bot.vecAtcl.removeAllElements();
		// Two points with pauses of 100 and 600.
		bot.vecAtcl.addElement(new BossSchedule(10, 20, 5, 100));
		bot.vecAtcl.addElement(new BossSchedule(30, 40, 5, 600));
		AutoBot.typeAtcl = 1;
		presses.clear();
		bot.autoclick = true;
		BotRun.sleep(1000);
		bot.autoclick = false;
		// On their own pauses, the 100 point is pressed at least five times in a second and the
		// 600 point at most twice.
		assertTrue(presses.toString(), count("10,20") >= 5 && count("30,40") <= 2);
		// The short sleep lets the click loop see that auto click is off before the presses are
		// cleared.
		BotRun.sleep(100);
		AutoBot.typeAtcl = 0;
		presses.clear();
		bot.autoclick = true;
		BotRun.sleep(1000);
		bot.autoclick = false;
		assertTrue(presses.toString(), presses.size() >= 2);
		// In turn, no point is pressed twice in a row.
		for (int i = 1; i < presses.size(); i++)
			assertFalse(presses.toString(), presses.elementAt(i).equals(presses.elementAt(i - 1)));
		bot.vecAtcl.removeAllElements();
	}

	@Test
	public void autoClickGoesOnAfterAPointIsRemoved() {
		bot.vecAtcl.removeAllElements();
		BossSchedule b = new BossSchedule(30, 40, 5, 100);
		bot.vecAtcl.addElement(new BossSchedule(10, 20, 5, 100));
		bot.vecAtcl.addElement(b);
		AutoBot.typeAtcl = 0;
		// The Spy switches auto click off on the first press of the first point, so the loop stops
		// while it is at that point.
		stopAt = "10,20";
		bot.autoclick = true;
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return !bot.autoclick;
			}
		}));
		// Waits for the loop to finish before the second point is deleted.
		BotRun.sleep(400);
		bot.khoamanhinh = bot.settingAutoClick = true;
		tap(bot.delAtcl);
		tap(b);
		assertEquals(1, bot.vecAtcl.size());
		presses.clear();
		bot.autoclick = true;
		boolean clicked = BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return presses.contains("10,20");
			}
		});
		// Flags and points are reset before the assertion, so a failure doesn't leave them set for
		// later tests.
		bot.autoclick = bot.settingAutoClick = false;
		bot.vecAtcl.removeAllElements();
		assertTrue("the remaining point is never clicked", clicked);
	}

	@Test
	public void cmapButtonPerOpenWaypointMovesBesideAndConfirms() throws Exception {
		GameMap.goList.removeAllElements();
		GameMap.goList.addElement(new Waypoint(100, 300, "Làng Aru"));
		GameMap.goList.addElement(new Waypoint(500, 280, "Trạm tàu vũ trụ"));
		Waypoint kame = new Waypoint(900, 310, "Đảo Kamê");
		GameMap.goList.addElement(kame);
		Field f = AutoBot.class.getDeclaredField("lockMap");
		f.setAccessible(true);
		// lockMap is private and set by reflection; "tàu vũ" is contained in the second waypoint's
		// name.
		f.set(bot, new String[] { "tàu vũ" });
		BotRun.type("mkhoa");
		BotRun.type("cmap");
		BotRun.screenshot();
		me.posX = 240;
		// Rows have a height of one tenth of the screen height plus a gap of 10; the y tapped is
		// the middle of the row, and row 2 moves to the third waypoint while row 1 moves to the
		// first, so the locked waypoint gets no row.
		int h = bot.myHeight / 10, x = 50 + bot.myWidth / 10;
		int from = BotRun.requests().size();
		tap(x, h + 2 * (h + 10) + h / 2);
		// The player stops 50 pixels short of the waypoint on the side it comes from: 900 becomes
		// 850 from the left, and 100 becomes 150 from the right.
		assertEquals("charMove(850, 310)", BotRun.requests().elementAt(from));
		assertEquals("confirmMapChange()", BotRun.requests().elementAt(from + 1));
		assertEquals(10, kame.popup.clicked);
		from = BotRun.requests().size();
		tap(x, h + (h + 10) + h / 2);
		assertEquals("charMove(150, 300)", BotRun.requests().elementAt(from));
		assertEquals("confirmMapChange()", BotRun.requests().elementAt(from + 1));
		BotRun.type("cmap");
		f.set(bot, null);
		GameMap.goList.removeAllElements();
	}
}
