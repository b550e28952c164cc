/*
 * Robolectric tests of the chat-box command parser: each typed line becomes a move, toggle, value
 * setter, menu or zone change or auto skill, or is sent as plain chat. send returns the requests
 * one line produced by slicing the log from its size before typing, and say clears popup, dialog
 * and info first so its three-part result shows only that line's output. Forms with a bad or
 * missing number fall back to chat and leave position and dialog untouched.
 */
package app.autobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.FrameCounter;
import game.Camera;
import game.CharData;
import game.ui.Skill;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
	@Before
	public void start() {
		BotRun.start();
	}

	/** Types the line and returns the requests it sent. */
	private static String send(String line) {
		int from = BotRun.requests().size();
		BotRun.type(line);
		return BotRun.requests().subList(from, BotRun.requests().size()).toString();
	}

	/** Types the line on a clear screen and returns what the player sees: popup | dialog | info. */
	private static String say(String line) {
		BotRun.popup().clear();
		FrameCounter.dialogText = null;
		Camera.infoList.lines.clear();
		BotRun.type(line);
		return BotRun.lastPopup() + " | " + BotRun.dialog() + " | " + BotRun.lastInfo();
	}

	private static Skill skill(String name, long coolDown) {
		Skill s = new Skill();
		s.template = new Skill.Template();
		s.template.name = name;
		s.coolDown = coolDown;
		s.lastUseTime = System.currentTimeMillis();
		return s;
	}

	@Test
	public void moves() {
		// Bare d, l and r move 96 pixels; a number after the letter sets the distance, and u moves
		// up by lowering y.
		Object[][] moves = { { "d", 0, 96, "Độn thổ" }, { "l", -96, 0, "Dịch trái" }, { "r", 96, 0, "Dịch phải" },
				{ "u40", 0, -40, "Khinh công" }, { "d40", 0, 40, "Độn thổ" }, { "l40", -40, 0, "Dịch trái" },
				{ "r40", 40, 0, "Dịch phải" } };
		for (int i = 0; i < moves.length; i++) {
			String cmd = (String) moves[i][0];
			int x = CharData.myChar().posX + (Integer) moves[i][1];
			int y = CharData.myChar().posY + (Integer) moves[i][2];
			// The target is computed from the position before the command, then the position is
			// checked to have reached it.
			assertEquals(cmd, "[charMove(" + x + ", " + y + ")]", send(cmd));
			assertEquals(cmd, x, CharData.myChar().posX);
			assertEquals(cmd, y, CharData.myChar().posY);
			assertEquals(cmd, "[null] " + moves[i][3], BotRun.lastPopup());
		}
	}

	@Test
	public void togglesSayTheirState() {
		AutoBot.Atcs = new String[] { "hi" };
		String[][] toggles = { { "alogin", "Auto login" }, { "neboss", "Né boss" }, { "nrsd", "Auto nhận NRSĐ" },
				{ "akhu", "Auto đổi lại khu khi kết nối lại" }, { "adanh", "Auto đánh khi buff đậu" },
				{ "xoatb", "Xoá thông báo" }, { "akok", "Auto up Kaioken" }, { "loadskill", "Auto gán skill" },
				{ "atdhp", "Auto buff đậu cho đệ theo HP" }, { "pthp", "%HP" }, { "ahs", "Auto hồi sinh bằng ngọc" },
				{ "ak", "Tự đánh" }, { "xdh", "Xoá địa hình" }, { "dark", "Darkmode" }, { "anitem", "Ẩn Item" },
				{ "annguoi", "Ẩn Người Chơi" }, { "anquai", "Ẩn Quái" }, { "sb", "Săn Boss" }, { "kvt", "Khoá vị trí" },
				{ "acl", "Auto Click" }, { "anhat", "auto nhặt đồ" }, { "atc", "auto chat" } };
		// the loop is held at its tip notice while each toggle is typed on and off, so no nrsd / akok run starts
		final AutoBot bot = AutoBot.gI();
		AutoBot.bool[0] = false;
		synchronized (Camera.getInstance().vipNotices) {
			// tdTb at 1 makes a tip notice due at once; the wait ends when the bot thread is
			// parked on the lock held here.
			bot.tdTb = 1;
			assertTrue(BotRun.waitFor(new BotRun.Check() {
				public boolean ok() {
					return bot.getState() == Thread.State.BLOCKED;
				}
			}));
			for (int i = 0; i < toggles.length; i++) {
				String first = say(toggles[i][0]);
				assertTrue(first, first.contains(toggles[i][1]));
				if (toggles[i][0].equals("loadskill"))
					assertEquals(AutoBot.ganskill ? "1" : "0", RmsStore.loadRMSString("ganskill"));
				String second = say(toggles[i][0]);
				assertTrue(second, second.contains(toggles[i][1]));
				// A different line the second time shows each toggle flips its state.
				assertFalse(second, first.equals(second));
			}
		}
		// the overlay toggles show buttons, not a line
		boolean locked = bot.khoamanhinh;
		BotRun.type("mkhoa");
		assertEquals(!locked, bot.khoamanhinh);
		BotRun.type("mkhoa");
		// atcl turns on auto-click setup and also locks the screen; cmap leaves the auto-click
		// setup.
		BotRun.type("atcl");
		assertTrue(bot.settingAutoClick);
		assertTrue(bot.khoamanhinh);
		BotRun.type("cmap");
		assertFalse(bot.settingAutoClick);
		BotRun.type("cmap");
	}

	@Test
	public void characterValues() {
		BotRun.type("sm123");
		assertEquals(123, CharData.myChar().power);
		assertEquals("fake sức mạnh: 123", BotRun.dialog());
		BotRun.type("tn123");
		assertEquals(123, CharData.myChar().potential);
		assertEquals("fake tiềm năng: 123", BotRun.dialog());
		BotRun.type("td30");
		assertEquals(70, AutoBot.speedGame);
		assertEquals("Chỉnh tốc độ game: 30", BotRun.dialog());

		AutoBot.cSpeed = 8;
		BotRun.type("s5");
		assertEquals("[null] Tốc độ chạy 5", BotRun.lastPopup());
		// The character's speed is set by the loop on its own thread, hence the wait.
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return CharData.myChar().speed == 5;
			}
		}));

		Skill current = CharData.myChar().mySkill;
		BotRun.type("c");
		assertEquals(0, current.coolDown);
		assertEquals(0, current.lastUseTime);
		assertEquals("Đã đóng băng skill hiện tại", BotRun.dialog());
	}

	@Test
	public void menusAndZone() {
		assertEquals("[openMenu(5)]", send("npc5"));
		assertEquals("[openMenu(43)]", send("kaio"));
		assertEquals("[openMenu(38)]", send("tuonglai"));
		// k3 asks for zone 3 with a second argument of 0.
		assertEquals("[requestChangeZone(3, 0)]", send("k3"));
		assertEquals("[null] Chuyển khu", BotRun.lastPopup());
	}

	@Test
	public void autoSkillAfterCooldown() {
		// lastUseTime is now, so the 1500 ms cooldown runs from setup: no use within 1100 ms, and
		// the first at least 1500 ms later.
		final Skill s = skill("Kamejoko", 1500);
		Camera.onScreenSkills[1] = s;
		long set = s.lastUseTime;
		int from = BotRun.requests().size();
		assertTrue(say("skill2").contains("Auto Skill Kamejoko: Bật"));
		try {
			BotRun.sleep(1100);
			assertFalse(BotRun.requests().subList(from, BotRun.requests().size()).contains("useSkill(Kamejoko)"));
			assertNotNull(BotRun.waitForRequest("useSkill(Kamejoko)", from));
			final long first = s.lastUseTime;
			assertTrue(first - set >= 1500);
			// With cooldown 0, a gap of at least 900 ms between uses is still expected.
			s.coolDown = 0;
			assertTrue(BotRun.waitFor(new BotRun.Check() {
				public boolean ok() {
					return s.lastUseTime != first;
				}
			}));
			assertTrue(s.lastUseTime - first >= 900);
		} finally {
			// Turning auto skill off in finally stops the loop using the skill even when an
			// assertion above fails.
			assertTrue(say("skill2").contains("Auto Skill Kamejoko: Tắt"));
		}
		Camera.onScreenSkills[8] = null;
		// skill9 reaches slot 8, so the typed number is one-based, as skill2 reached slot 1 above.
		assertEquals("null | Skill không tồn tại! | null", say("skill9"));
	}

	@Test
	public void otherLineIsChat() {
		assertEquals("[chat(xin chào cả nhà)]", send("xin chào cả nhà"));
	}

	@Test
	public void numbersAfterCommands() {
		TipHelper.tg = 0;
		boolean attacking = AutoBot.gI().tudanh;
		BotRun.type("ak600");
		assertEquals(600, TipHelper.tg);
		assertEquals(!attacking, AutoBot.gI().tudanh);
		// ak100 turns attacking back off but tg ends at 450, not 100.
		BotRun.type("ak100");
		assertEquals(450, TipHelper.tg);
		assertEquals(attacking, AutoBot.gI().tudanh);

		// A power beyond int range is kept as a long.
		BotRun.type("sm9999999999");
		assertEquals(9999999999L, CharData.myChar().power);
		assertEquals("[requestChangeZone(12, 0)]", send("k12"));
		AutoBot.cSpeed = 8;
		BotRun.type("s12");
		assertEquals(12, AutoBot.cSpeed);

		Camera.onScreenSkills[9] = null;
		// skill10 reaches the slot cleared above; skill0 and skill11 get the same answer.
		String[] noSkill = { "skill10", "skill0", "skill11" };
		for (int i = 0; i < noSkill.length; i++)
			assertEquals(noSkill[i], "null | Skill không tồn tại! | null", say(noSkill[i]));
	}

	@Test
	public void unknownFormsAreChat() {
		// Each starts like a command but has a missing or malformed number, and must still go out
		// as chat.
		String[] lines = { "k", "sx", "u4x", "d-", "npc", "tdx", "sm1x", "tn", "ak6x", "skillx" };
		for (int i = 0; i < lines.length; i++) {
			int x = CharData.myChar().posX, y = CharData.myChar().posY;
			FrameCounter.dialogText = null;
			assertEquals("[chat(" + lines[i] + ")]", send(lines[i]));
			assertEquals(lines[i], x, CharData.myChar().posX);
			assertEquals(lines[i], y, CharData.myChar().posY);
			assertNull(lines[i], BotRun.dialog());
		}
	}
}
