/*
 * Robolectric tests of the bot's targeting and care routines: slaughter with item pickup and zone
 * rotation, the choice of nearest mob or map item, timed and threshold bean use, and pet care
 * driven by pet messages. setUp resets the flags and lists the loop reads and puts the player at
 * (100, 100), and the mob and item helpers add objects straight into Camera's lists, so each test
 * shapes the map the running loop sees. Results are read from the recorded requests, with waitReq
 * looking only at those sent after the call.
 */
package app.autobot;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.Camera;
import game.CharData;
import game.Images;
import game.ui.Item;
import game.ui.MapItem;
import game.ui.MobTemplate;
import game.ui.Skill;

@RunWith(RobolectricTestRunner.class)
public class BotLoopTest {
	static final String M = "[" + AutoBot.main + "] ";
	AutoBot bot;
	CharData me = CharData.myChar();

	@Before
	public void setUp() {
		BotRun.start();
		bot = AutoBot.gI();
		bot.isTansat = false;
		AutoBot.atn = false;
		AutoBot.atd = false;
		AutoBot.typeBuff = 2;
		AutoBot.typeAttack = 0;
		bot.vecMobAttack.removeAllElements();
		Camera.mobs.clear();
		Camera.itemsInMap.clear();
		me.focusManualTo(null);
		me.posX = 100;
		me.posY = 100;
		// Template ids 0 and 1 give the two mob kinds names, which the addd message uses.
		Images.mobTemplates = new MobTemplate[] { tpl("Khủng long"), tpl("Lợn lòi") };
	}

	static MobTemplate tpl(String name) {
		MobTemplate t = new MobTemplate();
		t.name = name;
		return t;
	}

	static Images mob(int x, int y, int status, int hp, int boss, int tpl) {
		Images m = new Images();
		m.x = x;
		m.y = y;
		m.status = status;
		m.hp = hp;
		m.levelBoss = (byte) boss;
		m.templateId = tpl;
		Camera.mobs.addElement(m);
		return m;
	}

	static MapItem item(int id, int owner, int type, int x, int y) {
		MapItem i = new MapItem();
		i.id = id;
		i.playerId = owner;
		i.template = new Item.Template();
		i.template.type = type;
		i.x = x;
		i.y = y;
		Camera.itemsInMap.addElement(i);
		return i;
	}

	String waitReq(String prefix) {
		return BotRun.waitForRequest(prefix, BotRun.requests().size());
	}

	@Test
	public void slaughterPicksOwnItemThenAttacksNearestThenChangesZone() {
		AutoBot.apick = true;
		AutoBot.tdnhat = 1000;
		AutoBot.bool[2] = true;
		AutoBot.nKhu = "10;11;12";
		bot.indexzone = 0;
		// Item 50 is only 5 away but owned by player 5, so the pick is item 51, the player's own
		// at 300; once items are gone, the nearer mob, at 150, is attacked.
		item(50, 5, 0, 105, 100);
		MapItem own = item(51, me.id, 0, 300, 100);
		Images near = mob(150, 100, 2, 100, 0, 0);
		mob(400, 100, 2, 100, 0, 0);
		int n = BotRun.requests().size();
		BotRun.type("ts");
		assertEquals(M + "Tàn sát: Đang bật", BotRun.lastPopup());
		assertEquals("pickItem(51)", BotRun.waitForRequest("pickItem", n));
		assertSame(own, me.itemFocus);

		Camera.itemsInMap.clear();
		assertEquals("sendPlayerAttack(1 mob, 0 char, 1)", waitReq("sendPlayerAttack"));
		assertSame(near, me.mobFocus);

		Camera.mobs.clear();
		n = BotRun.requests().size();
		// Backdating tdChangeZone by 36 s ends the wait; the first zone taken is 10, the first of
		// nKhu, and the wait below checks the timer was reset.
		bot.tdChangeZone = AutoBot.time() - 36000;
		assertEquals("requestChangeZone(10, 0)", BotRun.waitForRequest("requestChangeZone", n));
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return AutoBot.time() - bot.tdChangeZone < 35000;
			}
		}));
		bot.tdChangeZone = AutoBot.time() - 36000;
		// A second expiry moves to the next zone in nKhu, 11.
		assertEquals("requestChangeZone(11, 0)", waitReq("requestChangeZone(11"));
		BotRun.type("ts");
		AutoBot.bool[2] = false;
		assertEquals(M + "Tàn sát: Đang tắt", BotRun.lastPopup());
	}

	@Test
	public void mobChoiceFollowsTypeAttackAndList() {
		for (int i = 0; i < 3; i++)
			mob(105, 100, i < 2 ? i : 2, i < 2 ? 100 : 0, 0, 1);
		mob(20, 100, 2, 100, 0, 1);
		mob(100, 20, 2, 100, 0, 1);
		Images boss = mob(200, 100, 2, 100, 1, 1);
		Images far = mob(300, 100, 2, 100, 0, 1);
		Images normal = mob(250, 100, 2, 100, 0, 0);
		assertSame(normal, bot.mobMinCanAttack());
		AutoBot.typeAttack = 1;
		// typeAttack 1 and 2 both pick the boss-level mob.
		assertSame(boss, bot.mobMinCanAttack());
		AutoBot.typeAttack = 2;
		assertSame(boss, bot.mobMinCanAttack());

		BotRun.type("add");
		assertEquals(M + "Bạn phải chỉ vào quái", BotRun.lastPopup());
		me.focusManualTo(far);
		BotRun.type("add");
		// 6 is far's index in Camera.mobs: three mobs at (105, 100), two more, the boss, then far.
		assertEquals(M + "Add 6", BotRun.lastPopup());
		BotRun.type("add");
		assertEquals("Đã có trong danh sách, bạn hãy thêm quái khác", BotRun.lastPopup());
		AutoBot.typeAttack = 0;
		// With far on the list, typeAttack 0 returns it and typeAttack 1 finds nothing.
		assertSame(far, bot.mobMinCanAttack());
		AutoBot.typeAttack = 1;
		assertNull(bot.mobMinCanAttack());
		BotRun.type("rcvt");
		assertEquals(M + "đã xóa danh sách", BotRun.lastPopup());
		AutoBot.typeAttack = 0;
		assertSame(normal, bot.mobMinCanAttack());

		me.focusManualTo(normal);
		// addd names the focused mob's kind through mobTemplates[0]; with typeAttack 2 that kind
		// is then chosen.
		BotRun.type("addd");
		assertEquals(M + "Auto đánh Khủng long", BotRun.lastPopup());
		AutoBot.typeAttack = 2;
		assertSame(normal, bot.mobMinCanAttack());
	}

	@Test
	public void anhatPicksFocusedItemElseNearestOwn() {
		MapItem own = item(61, me.id, 0, 110, 100);
		MapItem focused = item(62, 9, 0, 500, 100);
		me.focusManualTo(focused);
		BotRun.type("anhat");
		assertEquals("Đã bật auto nhặt đồ", BotRun.dialog());
		assertEquals("pickItem(62)", waitReq("pickItem"));
		me.focusManualTo(null);
		assertEquals("pickItem(61)", waitReq("pickItem(61"));
		BotRun.type("anhat");
		assertEquals("Đã tắt auto nhặt đồ", BotRun.dialog());
		BotRun.sleep(200);
		int n = BotRun.requests().size();
		BotRun.sleep(1200);
		assertEquals(n, BotRun.requests().size());
	}

	@Test
	public void minItemMapTakesNearestAllowedUnder24() {
		ItemPicker picker = new ItemPicker();
		MapItem first = item(70, 9, 0, 200, 100);
		item(71, me.id, 0, 130, 100);
		item(72, 9, 0, 102, 100);
		MapItem free = item(73, -1, 0, 115, 100);
		MapItem mine = item(74, me.id, 0, 110, 100);
		MapItem t77 = item(75, 9, 77, 105, 100);
		// Distances are from x 100. Type 77 at 5 comes first though owner 9 holds it; then the
		// player's item at 10 beats the ownerless one at 15, while owner 9's item at 2 is passed
		// over; last, with the ownerless item moved away, owner 9's item at 1 comes ahead of the
		// player's item at 30.
		assertSame(t77, picker.minItemMap());
		Camera.itemsInMap.removeElement(t77);
		assertSame(mine, picker.minItemMap());
		mine.playerId = 9;
		assertSame(free, picker.minItemMap());
		first.x = 101;
		assertSame(free, picker.minItemMap());
		free.x = 300;
		assertSame(first, picker.minItemMap());
	}

	@Test
	public void autoBuffByTimeThenByHpKiMinimum() {
		AutoBot.typeBuff = 0;
		AutoBot.timeAutoBuff = 1000;
		AutoBot.Hpmin = 500;
		AutoBot.Kimin = 300;
		// typeBuff 0 eats a bean once timeAutoBuff has passed since tdBuff: here 2000 ms against
		// 1000.
		bot.tdBuff = AutoBot.time() - 2000;
		assertEquals("useBean()", waitReq("useBean"));

		AutoBot.typeBuff = 1;
		me.hp = me.maxHp = 1000;
		me.mp = me.maxMp = 1000;
		// typeBuff 1 waits for hp below Hpmin 500 or mp below Kimin 300; at full values no bean
		// goes out in 500 ms.
		int n = BotRun.requests().size();
		BotRun.sleep(500);
		assertFalse(BotRun.requests().subList(n, BotRun.requests().size()).contains("useBean()"));
		me.hp = 400;
		assertEquals("useBean()", waitReq("useBean"));
		// The bean brings hp back to 1000, so the mp check below is not set off by low hp.
		assertEquals(1000, me.hp);
		me.mp = 200;
		assertEquals("useBean()", waitReq("useBean"));
		AutoBot.typeBuff = 2;
	}

	/**
	 * Builds a message body of an int 2 followed by UTF text, read as the pet's words when passed
	 * with type 44.
	 */
	static byte[] petSays(String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(2);
		out.writeUTF(text);
		return bytes.toByteArray();
	}

	@Test
	public void petCareBeansPotionStaminaAndChat() throws Exception {
		CharData pet = CharData.myPet();
		me.havePet = true;
		Camera.petStatus = 1;
		pet.hp = 100;
		pet.stamina = 50;
		pet.maxStamina = 100;
		AutoBot.tddau = 200;
		AutoBot.atdhp = true;
		AutoBot.adanh = true;
		AutoBot.neboss = true;
		Camera.hpPotionCount = 5;
		Skill s = new Skill();
		s.template = new Skill.Template();
		s.template.name = "Đấm";
		Camera.onScreenSkills[0] = s;
		mob(150, 100, 2, 100, 0, 0);
		int n = BotRun.requests().size();
		BotRun.type("atd");
		assertEquals(M + "Auto up đệ tử : Bật", BotRun.lastPopup());
		// Four seconds let the loop ask for beans for the pet and use one potion, taking the count
		// from 5 to 4.
		BotRun.sleep(4000);
		assertEquals("requestBeans()", BotRun.waitForRequest("requestBeans", n));
		assertEquals("useHpPotion()", BotRun.waitForRequest("useHpPotion", n));
		assertEquals(4, Camera.hpPotionCount);

		n = BotRun.requests().size();
		// Pet stamina 10 of 100 brings a bean; the attack in the same window shows the bot keeps
		// fighting.
		pet.stamina = 10;
		assertEquals("useBean()", BotRun.waitForRequest("useBean", n));
		pet.stamina = 50;
		assertTrue(BotRun.requests().subList(n, BotRun.requests().size())
				.contains("sendPlayerAttack(1 mob, 0 char, 1)"));

		BotRun.sleep(1200);
		n = BotRun.requests().size();
		// The requests are checked as soon as readMessage returns, so the skill, attack and bean
		// all go out on the caller's thread.
		MessageReader.readMessage((byte) 44, petSays("Sư phụ ơi cho con đậu thần"));
		assertEquals("[useSkill(Đấm), sendPlayerAttack(1 mob, 0 char, 1), useBean()]",
				BotRun.requests().subList(n, BotRun.requests().size()).toString());
		n = BotRun.requests().size();
		// This message brings the same skill and attack but no bean.
		MessageReader.readMessage((byte) 44, petSays("Sao sư phụ không đánh đi"));
		assertEquals("[useSkill(Đấm), sendPlayerAttack(1 mob, 0 char, 1)]",
				BotRun.requests().subList(n, BotRun.requests().size()).toString());

		// A third message starts the boss dodge; once timeck is backdated by 36 s the bot changes
		// zone with -1.
		MessageReader.readMessage((byte) 44, petSays("Mi làm gì ở đây"));
		assertEquals(M + "Chuẩn bị đổi khu né boss ", BotRun.lastPopup());
		Field f = AutoBot.class.getDeclaredField("timeck");
		f.setAccessible(true);
		f.setLong(bot, AutoBot.time() - 36000);
		assertEquals("requestChangeZone(-1, 0)", waitReq("requestChangeZone"));
		assertEquals(M + "Đổi khu né boss ", BotRun.lastPopup());
		AutoBot.atd = false;
		me.havePet = false;
	}
}
