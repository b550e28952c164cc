/*
 * Gathers static helpers used across the game: logging, drawing the on-screen fly texts held in
 * Camera's parallel arrays, loading images, fonts and asset streams with scale-dependent
 * fallbacks, and starting or restarting a server connection. The connection methods reset a
 * service, update FrameCounter and LinkDefaults state, and then show a dialog, or activate the
 * main screen and refresh the view. In automatic server mode, connect walks the server list by
 * marking entries in LinkDefaults.serverTried, so each of the first two servers is tried once
 * before the cannot-connect dialog appears. The lifecycle hooks have empty bodies.
 */
package app.graphics;

import com.blue.dragonball.MainActivity;

import game.assets.FontData;
import assets.Fonts;
import game.assets.ImageLoader;
import game.assets.LoginScreen;
import game.core.App;
import game.font.BitmapFont;
import game.font.FontLoader;
import game.Camera;
import game.logic.Config;
import game.LinkDefaults;
import game.MathUtil;
import engine.FrameCounter;
import game.screen.GameCanvas;
import game.ui.Strings;
import platform.lcdui.graphics.Image;

import java.io.IOException;
import java.io.InputStream;

public class Resources {

	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int STATE_5 = 5;
	public static final int STATE_6 = 6;
	public static final int STATE_7 = 7;

	public static String serverUrl;
	public static String version;
	public static boolean ready;
	public static boolean debugMode;
	public static int mode = 2;
	public static String language;
	public static boolean flag = false;

	public static void log(String s) {
		System.out.println(s);
	}

	public static void logError(String s) {
		System.out.println("out loi " + s);
	}

	public static void restoreCanvas() {
		MainActivity.gameView.restore();
	}

	public static void drawArcFrame(Canvas2 g, int x, int y, int w, int h) {
		// Fills a translucent rectangle with colour 0 and alpha 90 that is 10 units wider than w,
		// through Canvas2's scaling.
		g.drawPaintRect(x, y, w + 10, h, 0, 90);

	}

	public static void collectGarbage() {
		System.gc();
	}

	/** Draws every active fly text that is on screen in the font style chosen for it. */
	public static void drawIcons(Canvas2 g) {
		// Scans five slots. A state of -1 marks an empty slot, and off-screen slots are skipped.
		// Styles 3, 4 and 6 to 10 pass a second font to drawString; a style with no matching
		// branch draws nothing.
		for (int i = 0; i < 5; i++) {
			if (Camera.flyTextState[i] == -1
					|| !FrameCounter.isOnScreen(Camera.flyTextX[i],
							Camera.flyTextY[i]))
				continue;
			if (Camera.flyTextStyle[i] == 0)
				Fonts.primaryFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2);
			else if (Camera.flyTextStyle[i] == 1)
				Fonts.secondaryFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2);
			else if (Camera.flyTextStyle[i] == 2)
				Fonts.tertiaryFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2);
			else if (Camera.flyTextStyle[i] == 3)
				Fonts.secondaryFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.tertiaryFont);
			else if (Camera.flyTextStyle[i] == 8)
				Fonts.emphasisFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.outlineFont);
			else if (Camera.flyTextStyle[i] == 4)
				Fonts.highlightFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.shadowFont);
			else if (Camera.flyTextStyle[i] == 5)
				Fonts.accentFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2);
			else if (Camera.flyTextStyle[i] == 6)
				Fonts.secondaryFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.primaryFont);
			else if (Camera.flyTextStyle[i] == 7)
				Fonts.noticeFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.outlineFont);
			else if (Camera.flyTextStyle[i] == 9)
				Fonts.alertFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.outlineFont);
			else if (Camera.flyTextStyle[i] == 10)
				Fonts.infoFont.drawString(g, Camera.flyText[i],
						Camera.flyTextX[i], Camera.flyTextY[i],
						2,Fonts.outlineFont);
		}
	}

	public static void waitForLoad() {
		// Blocks the calling thread, polling every 50 ms; only a change to App.loading made
		// elsewhere ends the loop. An interruption is printed and polling goes on.
		while (App.loading)
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * The lifecycle hooks below have empty bodies.
	 */
	public static void onStop() {
	}

	public static void onRestart() {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}

	public static void onCreate() {
	}

	/** Loads an image, falling back to the copy kept in the record store. */
	public static Image loadImage(String path) {
		Image image = null;
		String path2 = "/x" + Canvas2.scale + path;
		MathUtil.log("path load rms= " + path);
		// Tries the loader first. If it returns null, the record-store key is built from "x", the
		// scale and the last piece of path2 left after MathUtil.split on "." and then "/"; if the
		// store has no data for that key either, null is returned.
		image = ImageLoader.load(path);
		if (image == null) {
			String[] tmp = MathUtil.split(MathUtil.split(path2, ".", 0)[0], "/", 0);
			byte[] rmsData = RecordStore.loadData(
					"x" + Canvas2.scale
							+ tmp[tmp.length - 1]);
			if (rmsData != null)
				return Image.createImage(
						rmsData, 0, rmsData.length);
		}
		return image;

	}

	public static void refresh() {
		// When there is no overlay, nothing happens, so the game view is refreshed only after an
		// overlay has been hidden.
		if (MainActivity.overlay != null) {
			MainActivity.overlay.hide();
			MainActivity.gameView.refresh();
		}

	}

	public static Image loadImageSafe(String path) {
		// Any exception from the loader is swallowed, so a failure returns null.
		Image image = null;
		try {
			image = ImageLoader.load(path);
		} catch (Exception e) {
		}
		return image;
	}

	public static Image loadImageRes(String path) {
		// Looks in a folder named for the scale: at scale 2, "/a.png" becomes "/x2/a.png". Null is
		// returned on failure.
		String path2 = "/x" + Canvas2.scale + path;
		Image image = null;
		try {
			image = Image.createImage(path2);
		} catch (Exception e) {

		}
		return image;
	}

	public static InputStream openStream(String path) {
		InputStream inputStream = null;
		try {
			// On IOException the stack trace is printed and null is returned.
			inputStream = MainActivity.assets
					.open(Image.toAssetPath(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	public static BitmapFont createFont(String pathName) {
		// Đọc data từ file
		BitmapFont font = null;
		FontData fontData = FontLoader.load(pathName,
				FontLoader.defaultMode);

		if (fontData.bitmap != null) {

			// The glyph scale is the bitmap height divided by the character height, using integer
			// division: 48 and 16 give 3. A charHeight of 0 would throw ArithmeticException, and
			// the result is raised to at least 1. If there is no bitmap, the method returns null.
			int scale = fontData.bitmap.getHeight()
					/ fontData.charHeight;
			if (scale < 1)
				scale = 1;
			font = new BitmapFont(
					fontData.bitmap, fontData.bitmap.getWidth(), scale);

		}
		return font;
	}

	public static void reconnect(boolean isNRD) {
		// The connecting flag is set before the service is reset, whichever branch follows.
		FrameCounter.isConnecting=true;
		// isNRD chooses which service is reset, as in connect.
		if (isNRD)
			Service.primary().reset();
		else
			Service.secondary().reset();
		if (App.offline) {
			FrameCounter.showDialog(Strings.cannotConnect, 8885, null);
		} else {
			FrameCounter.showWaiting(Strings.connecting);
			FrameCounter.mainScreen.activate();
			refresh();
		}
	}

	public static void connect(boolean isNRD) {
		// Automatic mode only chooses a server and calls connectServer; it neither resets a
		// service nor clears the login state.
		if (FrameCounter.serverMode.equals(Config.autoServerMode)) {
			if (LinkDefaults.serverTried!=null) {
				// server 1 hasn't been connected
				if (!LinkDefaults.serverTried[0]) {
					LinkDefaults.serverTried[0] = true;
					LinkDefaults.serverIndex = 0;
					// The address is read with the index before it is capped, and the index is
					// saved under "svselect" both before and after the cap.
					GameCanvas.serverAddress = LinkDefaults.servers[LinkDefaults.serverIndex];
					RecordStore.saveInt(
							"svselect", LinkDefaults.serverIndex);
					if(LinkDefaults.serverIndex>LinkDefaults.maxServerIndex) {
						LinkDefaults.serverIndex = LinkDefaults.maxServerIndex;
						RecordStore.saveInt(
								"svselect", LinkDefaults.serverIndex);
					}
					FrameCounter.connectServer();
				} else if (!LinkDefaults.serverTried[1]) {
					// server 2 hasn't been connected
					LinkDefaults.serverTried[1] = true;
					LinkDefaults.serverIndex = 1;
					GameCanvas.serverAddress = LinkDefaults.servers[LinkDefaults.serverIndex];
					RecordStore.saveInt(
							"svselect", LinkDefaults.serverIndex);
					if(LinkDefaults.serverIndex>LinkDefaults.maxServerIndex) {
						LinkDefaults.serverIndex = LinkDefaults.maxServerIndex;
						RecordStore.saveInt(
								"svselect", LinkDefaults.serverIndex);
					}
					FrameCounter.connectServer();
				} else {
					FrameCounter.showDialog(Strings.cannotConnect, 8885, null);
				}
			} else {
				FrameCounter.showDialog(Strings.cannotConnect, 8885, null);
			}
		} else {
			// Manual mode resets the chosen service and clears the logged-in flag before the
			// offline check.
			if (isNRD)
				Service.primary().reset();
			else
				Service.secondary().reset();
			LinkDefaults.loggedIn = false;
			if (App.offline) {
				FrameCounter.showDialog(Strings.cannotConnect, 8885, null);

			} else {
				FrameCounter.isConnecting=true;
				LoginScreen.loaded = false;
				// An existing login screen just reactivates the main screen; otherwise a new one
				// is created and a logging-in dialog showing the user name is shown.
				if (FrameCounter.loginScreen != null)
					FrameCounter.mainScreen.activate();
				else {
					FrameCounter.loginScreen = new LoginScreen();
					FrameCounter.showDialog(Strings.loggingIn+LoginScreen.userName, 888395, null);
				}
				refresh();
			}
		}
	}

	public static void openSite() {
		// Hands a fixed portal address to GameCanvas's openUrl.
		GameCanvas.instance.openUrl("http://gameportal.example/");
	}

}
