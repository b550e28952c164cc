/*
 * Static pass-throughs that let the bot code reach game state without touching the game classes
 * itself. They cover the player's bag, body and box arrays, the Camera singleton and its static
 * lists, clan messages and the map's go list. Skill calls go through
 * Camera.getInstance().useSkill, and chondam and auto also change the camera's autoMode.
 */
package app.autobot;

import game.clan.ClanInfo;

import game.ui.Harvestable;
import game.ui.Skill;
import game.ui.Item;

import game.CharData;
import game.GameMap;
import game.Camera;
import game.world.WorldObject;

import game.object.Actor;

@SuppressWarnings("unused")
public class GameAccess {
    public static Item[] arrItemBag() {
        return CharData.myChar().itemsBag;
    }

    public static Item[] arrItemBody() {
        return CharData.myChar().itemsBody;
    }

    public static Item[] arrItemBox() {
        return CharData.myChar().itemsBox;
    }

    public static Skill[] arrOnScreenSkill() {
        return Camera.onScreenSkills;
    }

    public static void auto(int value) {
        Camera.getInstance().autoMode = value;
    }

    public static void chatVip(String text) {
        Camera.getInstance().chatVip(text);
    }

    /**
     * Fires whatever sits in the first on-screen skill slot with no cooldown test, then sets auto
     * mode to 0. An empty slot array throws ArrayIndexOutOfBoundsException.
     */
    public static void chondam() {

        Skill s = Camera.onScreenSkills[0];
        Camera.getInstance().useSkill(s, false);
        auto(0);
    }

    public static void doDoubleClickToObj(WorldObject obj) {
        Camera.doDoubleClickToObj(obj);
    }

    public static void doUseHP() {

        Camera.getInstance().doUseHP();
    }

    /**
     * The test is strictly greater than. With lastUseTime 1000 and coolDown 500, the skill fires
     * at time 1501 or later, and nothing happens at 1500.
     */
    public static void doUseSkill(Skill s) {
        // only when the skill's cooldown has passed
        if (AutoBot.time() - s.lastUseTime > s.coolDown) {

            Camera.getInstance().useSkill(s, false);
        }
    }

    public static CharData findCharInMap(int charId) {
        return Camera.findCharInMap(charId);
    }

    public static Harvestable magicTree() {
        return Camera.getInstance().magicTree;
    }

    public static int timeTickPickItem() {
        return 0;
    }

    public static Actor vCharInMap() {
        return Camera.charsInMap;
    }

    public static Actor vClanMessage() {
        return ClanInfo.messages;
    }

    public static Actor vGo() {
        return GameMap.goList;
    }

    public static Actor vItemMap() {
        return Camera.itemsInMap;
    }

    public static Actor vMob() {
        return Camera.mobs;
    }
}
