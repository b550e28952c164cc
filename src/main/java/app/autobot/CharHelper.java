/*
 * Static shortcuts over the local player's character, which every no-argument helper fetches fresh
 * from CharData.myChar() through myCharz on each call, so nothing is cached here. Overloads that
 * take a CharData read or write the same fields on any character, and the setters write the fields
 * directly. The two bean counters walk the player's item arrays through GameAccess. isLogin is the
 * only helper that checks for a missing character before reading from it.
 */
package app.autobot;

import game.ui.BaseMob;
import game.ui.Skill;
import game.ui.Task;
import game.ui.MapItem;

import game.CharData;
import game.Images;

@SuppressWarnings("unused")
public class CharHelper {

    public static int cHP() {
        return myCharz().hp;
    }

    public static int cMP() {
        return myCharz().mp;
    }

    public static long cPower() {
        return myCharz().power;
    }

    public static void cPower(long power) {
        myCharz().power = power;
    }

    public static long cTiemNang() {
        return myCharz().potential;
    }

    public static void cTiemNang(long power) {
        myCharz().potential = power;
    }

    public static int cX() {
        return cX(myCharz());
    }

    public static int cX(CharData p) {
        return p.posX;
    }

    public static void cX(int x) {
        cX(myCharz(), x);
    }

    public static void cX(CharData p, int x) {
        p.posX = x;
    }

    public static int cY() {
        return cY(myCharz());
    }

    public static int cY(CharData p) {
        return p.posY;
    }

    public static void cY(int y) {
        cY(myCharz(), y);
    }

    public static void cY(CharData p, int y) {
        p.posY = y;
    }

    public static String cName() {
        return cName(myCharz());
    }

    public static String cName(CharData p) {
        return p.name;
    }

    public static void cspeed(int cspeed) {
        myCharz().speed = cspeed;
    }

    public static int cSpeed() {
        return myCharz().speed;

    }

    /**
     * Sums quantity over bag items whose template type is 6.
     */
    public static int countBeanInBag() {
        int total = 0;
        // arrItemBag() is called again for the null check, the length and each index, and each
        // call re-reads the player's itemsBag. A null array gives 0. For example, two type-6
        // stacks with quantities 5 and 3 plus one other item give 8.
        if (GameAccess.arrItemBag() != null) {
            for (int i = 0; i < GameAccess.arrItemBag().length; i++) {
                if (GameAccess.arrItemBag()[i] != null
                        && GameAccess.arrItemBag()[i].template.type == 6) {
                    total += GameAccess.arrItemBag()[i].quantity;
                }
            }
        }
        return total;
    }

    /**
     * Same as countBeanInBag, over the box instead of the bag.
     */
    public static int countBeanInBox() {
        int total = 0;
        if (GameAccess.arrItemBox() != null) {
            for (int i = 0; i < GameAccess.arrItemBox().length; i++) {
                if (GameAccess.arrItemBox()[i] != null
                        && GameAccess.arrItemBox()[i].template.type == 6) {
                    total += GameAccess.arrItemBox()[i].quantity;
                }
            }
        }
        return total;
    }

    public static void focusManualTo(Object object) {
        myCharz().focusManualTo(object);
    }

    public static int charID() {
        return myCharz().id;
    }

    public static boolean isLogin() {
        // The null test runs first, so a missing character returns false before cName()
        // dereferences it. A null or empty name also counts as logged out.
        return myCharz() != null && cName() != null && !cName().equals("");
    }

    public static CharData charFocus() {
        return myCharz().charFocus;
    }

    public static BaseMob npcFocus() {
        return myCharz().npcFocus;
    }

    public static Images mobFocus() {
        return myCharz().mobFocus;
    }

    public static MapItem itemFocus() {
        return myCharz().itemFocus;
    }

    /**
     * Every other helper except isLogin dereferences this result directly, so they throw
     * NullPointerException while CharData.myChar() returns null.
     */
    public static CharData myCharz() {
        return CharData.myChar();
    }

    public static Task taskMaint() {
        return myCharz().taskMaint;
    }

    public static int taskId() {
        // This throws NullPointerException when the character has no taskMaint.
        return taskMaint().id;
    }

    public static Skill myskill() {
        return myCharz().mySkill;
    }
}
