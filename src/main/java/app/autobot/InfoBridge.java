/*
 * Two static pass-throughs that post text to the game's general info list and to the per-character
 * info list.
 */
package app.autobot;

import game.CharData;
import game.Camera;

public class InfoBridge {
    public static void addInfo(String info, int color) {
        Camera.infoList.addInfo(info, color);
    }

    public static void addInfoWithChar(String info, CharData p, boolean isMove) {
        Camera.charInfoList.addInfoWithChar(info, p, isMove);
    }
}
