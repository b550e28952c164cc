/*
 * A lazily created single instance whose only job is to ask the game canvas to open a URL.
 */
package app.autobot;

import game.screen.GameCanvas;
import game.ui.Paintable;

public class GameSingleton implements Paintable {

    private static GameSingleton instance;

    /**
     * The instance is built on the first call and reused after that.
     */
    public static GameSingleton gI() {
        if (instance == null) {
            instance = new GameSingleton();
        }
        return instance;
    }

    public void connect(String url) {
        GameCanvas.instance.openUrl(url);
    }
}
