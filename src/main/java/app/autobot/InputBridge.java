/*
 * Forwards pointer press, drag and release coordinates to the FrameCounter singleton. It also
 * reads and writes FrameCounter's static open3Hour flag, starts its menu at an actor and id, and
 * opens its OK dialog.
 */
package app.autobot;

import engine.FrameCounter;

import game.object.Actor;

@SuppressWarnings("unused")
public class InputBridge {
    public static void onPointerDragged(int x, int y) {
        FrameCounter.getInstance().onPointerDragged(x, y);
    }

    public static void onPointerPressed(int x, int y) {
        FrameCounter.getInstance().onPointerPressed(x, y);
    }

    public static void onPointerReleased(int x, int y) {
        FrameCounter.getInstance().onPointerReleased(x, y);
    }

    /**
     * The overloads share a name: with a boolean argument it sets the flag, and without one it
     * reads it.
     */
    public static void open3Hour(boolean isOpen) {
        FrameCounter.open3Hour = isOpen;
    }

    public static boolean open3Hour() {
        return FrameCounter.open3Hour;
    }

    public static void startAt(Actor a, int id) {
        FrameCounter.menu.startAt(a, id);
    }

    public static void startOKDlg(String a) {
        FrameCounter.startOKDlg(a);

    }
}
