// Stand-in for the game client's CharData: a character in the map (the player, his pet, other players).
package game;

import game.ui.BaseMob;
import game.ui.Item;
import game.ui.MapItem;
import game.ui.Skill;
import game.ui.Task;
import model.ChatLog;

/**
 * focusManualTo clears all four focus fields, then sets one by type, testing BaseMob before
 * CharData because BaseMob extends CharData.
 */
public class CharData {
	private static final CharData me = new CharData();
	private static final CharData pet = new CharData();
	public static boolean isLoadingMap;
	public static String noticeInfo;
	public static boolean noticeVisible;

	public int id;
	public String name = "";
	public int posX, posY;
	public int facing = 1;
	public int state;
	public int hp, maxHp, mp, maxMp;
	public int stamina, maxStamina;
	public long power, potential;
	public int speed;
	public int gems;
	public boolean havePet;
	public boolean showOptionalMenu;
	public CharData charFocus;
	public BaseMob npcFocus;
	public Images mobFocus;
	public MapItem itemFocus;
	public Task taskMaint;
	public Skill mySkill;
	public ChatLog chatPopup;
	public Item[] itemsBag, itemsBody, itemsBox;

	public static CharData myChar() {
		return me;
	}

	public static CharData myPet() {
		return pet;
	}

	public void focusManualTo(Object object) {
		charFocus = null;
		npcFocus = null;
		mobFocus = null;
		itemFocus = null;
		if (object instanceof BaseMob)
			npcFocus = (BaseMob) object;
		else if (object instanceof CharData)
			charFocus = (CharData) object;
		else if (object instanceof Images)
			mobFocus = (Images) object;
		else if (object instanceof MapItem)
			itemFocus = (MapItem) object;
	}
}
