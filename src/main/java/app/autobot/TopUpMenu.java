/*
 * Replaces the game's MenuScreen.menuItems with a list whose first entry is this class's own
 * label, followed by the game's menu strings. The trailing entry is included only when the
 * FrameCounter setting showTrailingMenu is on. The optional entry is inserted at position 3 only
 * when the player's showOptionalMenu is set. The four combinations give 9, 10, 10 or 11 items.
 */
package app.autobot;

import game.ui.Strings;

import game.CharData;
import game.world.MenuScreen;

import engine.FrameCounter;

public class TopUpMenu {
    public String nvn = "Nạp Vàng Ngọc";

    public TopUpMenu() {

        if (FrameCounter.settings.showTrailingMenu) {
            MenuScreen.menuItems = new String[]{
                    nvn,
                    Strings.secondMenuText,
                    Strings.thirdMenuText,
                    Strings.fourthMenuText,
                    Strings.fifthMenuText,
                    Strings.sixthMenuText,
                    Strings.seventhMenuText,
                    Strings.eighthMenuText,
                    Strings.ninthMenuText,
                    Strings.trailingMenuText
            };
            // This replaces the array assigned just above, inserting optionalMenuText after the
            // third entry, so the list grows from 10 to 11 items.
            if (CharData.myChar().showOptionalMenu) {
                MenuScreen.menuItems = new String[]{
                        nvn, Strings.secondMenuText, Strings.thirdMenuText, Strings.optionalMenuText, Strings.fourthMenuText,
                        Strings.fifthMenuText, Strings.sixthMenuText,
                        Strings.seventhMenuText, Strings.eighthMenuText, Strings.ninthMenuText, Strings.trailingMenuText
                };
            }
        } else {
            MenuScreen.menuItems = new String[]{
                    nvn, Strings.secondMenuText, Strings.thirdMenuText, Strings.fourthMenuText, Strings.fifthMenuText,
                    Strings.sixthMenuText, Strings.seventhMenuText, Strings.eighthMenuText, Strings.ninthMenuText
            };
            // Same insertion without the trailing entry, so the list grows from 9 to 10 items.
            if (CharData.myChar().showOptionalMenu) {
                MenuScreen.menuItems = new String[]{
                        nvn, Strings.secondMenuText, Strings.thirdMenuText, Strings.optionalMenuText, Strings.fourthMenuText,
                        Strings.fifthMenuText, Strings.sixthMenuText, Strings.seventhMenuText, Strings.eighthMenuText, Strings.ninthMenuText
                };
            }
        }
    }
}
