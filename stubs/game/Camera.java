// Stand-in for the game client's Camera: the game screen's view of the map, its object lists, info lists and notices.
package game;

import core.GameClient;
import game.object.Actor;
import game.ui.Harvestable;
import game.ui.MapItem;
import game.ui.Skill;
import game.world.WorldObject;
import platform.lcdui.graphics.Image;

import java.util.Vector;

/**
 * Actions only change local fields and log through GameClient.send: doUseHP refills hp and mp to
 * their maxima, refreshSkillBar does nothing, doDoubleClickToObj picks up a MapItem or attacks an
 * Images but only sets focus for other objects, and InfoList ignores colour and movement flags.
 */
public class Camera {
	private static Camera instance;
	public static int camX, camY;
	public static InfoList infoList = new InfoList();
	public static InfoList charInfoList = new InfoList();
	public static Actor charsInMap = new Actor();
	public static Actor itemsInMap = new Actor();
	public static Actor mobs = new Actor();
	public static Skill[] onScreenSkills = new Skill[10];
	public static int hpPotionCount;
	public static int petStatus;
	public static Panel infoPanel = new Panel();
	public static String[] flyText = new String[5];
	public static int[] flyTextState = { -1, -1, -1, -1, -1 };
	public static int[] flyTextX = new int[5], flyTextY = new int[5], flyTextStyle = new int[5];
	public static Image dialogTexture;

	public int autoMode;
	public boolean darkMode;
	public Harvestable magicTree;
	public Image nameTexture;
	public Object target;
	public int skillBarLoads;
	public Vector vipNotices = new Vector();

	public static Camera getInstance() {
		if (instance == null)
			instance = new Camera();
		return instance;
	}

	public static void doDoubleClickToObj(WorldObject obj) {
		CharData.myChar().focusManualTo(obj);
		if (obj instanceof MapItem) {
			GameClient.getInstance().pickItem(((MapItem) obj).id);
		} else if (obj instanceof Images) {
			Actor target = new Actor("vMob");
			target.addElement(obj);
			GameClient.getInstance().sendPlayerAttack(target, new Actor(null), 1);
		}
	}

	public static CharData findCharInMap(int id) {
		for (int i = 0; i < charsInMap.size(); i++) {
			CharData c = (CharData) charsInMap.elementAt(i);
			if (c.id == id)
				return c;
		}
		return null;
	}

	public void chatVip(String text) {
		vipNotices.addElement(text);
	}

	public void useSkill(Skill skill, boolean isFocus) {
		skill.lastUseTime = System.currentTimeMillis();
		CharData.myChar().mySkill = skill;
		GameClient.send("useSkill", skill.template.name);
	}

	public void doUseHP() {
		CharData me = CharData.myChar();
		me.hp = me.maxHp;
		me.mp = me.maxMp;
		GameClient.send("useBean");
	}

	public void useHpPotion() {
		hpPotionCount--;
		GameClient.send("useHpPotion");
	}

	public void enableDark() {
		darkMode = true;
	}

	public void disableDark() {
		darkMode = false;
	}

	public void loadSkillBar() {
		skillBarLoads++;
	}

	public void refreshSkillBar() {
	}

	public static class InfoList {
		public Vector lines = new Vector();

		public void addInfo(String text, int color) {
			lines.addElement(text);
		}

		public void addInfoWithChar(String text, CharData c, boolean isMove) {
			lines.addElement(c.name + ": " + text);
		}
	}

	public static class Panel {
		public boolean closed;
	}
}
