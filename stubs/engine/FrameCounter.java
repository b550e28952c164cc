// Stand-in for the game client's FrameCounter: the game loop's state, its screens, dialogs and touch handling.
package engine;

import app.autobot.ZoomConfig;
import game.CharData;
import game.Camera;
import game.Menu;
import game.assets.LoginScreen;
import game.logic.Config;
import game.screen.GameCanvas;
import util.SessionManager;

/**
 * Pointer handlers only store the last event as text; the dialog methods only keep their text and
 * ignore id and action; connectServer creates the session on first use; isOnScreen treats the view
 * as zero-sized while no GameCanvas exists.
 */
public class FrameCounter {
	private static FrameCounter instance;
	public static int frame;
	public static boolean isPaused, open3Hour, isConnecting;
	public static Menu menu = new Menu();
	public static Settings settings = new Settings();
	public static Panel panel = new Panel();
	public static ScreenManager screenManager = new ScreenManager();
	public static Screen mainScreen = new Screen();
	public static LoginScreen loginScreen;
	public static String serverMode = Config.autoServerMode;
	public static SessionManager session;
	public static String dialogText;
	public String lastPointer;

	public static FrameCounter getInstance() {
		if (instance == null)
			instance = new FrameCounter();
		return instance;
	}

	public void onPointerPressed(int x, int y) {
		lastPointer = "pressed " + x + "," + y;
	}

	public void onPointerDragged(int x, int y) {
		lastPointer = "dragged " + x + "," + y;
	}

	public void onPointerReleased(int x, int y) {
		lastPointer = "released " + x + "," + y;
	}

	public static void startOKDlg(String text) {
		dialogText = text;
	}

	public static void showDialog(String text, int id, Object action) {
		dialogText = text;
	}

	public static void showWaiting(String text) {
		dialogText = text;
	}

	public static void prepareLogin() {
		isConnecting = true;
	}

	public static void connectServer() {
		if (session == null)
			session = new SessionManager();
		session.connect();
		isConnecting = false;
	}

	public static void resetConnection() {
		CharData.myChar().name = "";
		if (session != null)
			session.connected = false;
	}

	public static boolean isOnScreen(int x, int y) {
		int w = GameCanvas.instance == null ? 0 : GameCanvas.instance.getWidth() / ZoomConfig.zoomLevel();
		int h = GameCanvas.instance == null ? 0 : GameCanvas.instance.getHeight() / ZoomConfig.zoomLevel();
		return x >= Camera.camX && x <= Camera.camX + w && y >= Camera.camY && y <= Camera.camY + h;
	}

	public static class Settings {
		public boolean showTrailingMenu;
	}

	public static class Panel {
		public boolean isShow;
	}

	public static class Screen {
		public boolean active;

		public void activate() {
			active = true;
		}
	}

	public static class ScreenManager {
		public Object current;

		public void show(Object screen) {
			current = screen;
		}
	}
}
