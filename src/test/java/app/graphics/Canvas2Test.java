/*
 * Draws through Canvas2 onto a real 100×100 bitmap with native Robolectric graphics, then reads
 * pixels back to check scaling, clipping, arcs, blending and image placement. It also covers
 * Resources: image and font loading, fly-text icons, connect and reconnect against the two Service
 * singletons, and the activity hooks. Scale, server mode and the offline flag are shared statics
 * that tests set and restore.
 */
package app.graphics;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.autobot.BotRun;
import com.blue.dragonball.MainActivity;
import core.GameClient;
import engine.FrameCounter;
import game.Camera;
import game.LinkDefaults;
import game.core.App;
import game.logic.Config;
import game.ui.Strings;
import platform.lcdui.graphics.Graphics;
import platform.lcdui.graphics.Image;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Canvas2Test {
	Bitmap bmp;
	Canvas2 g;

	@Before
	public void setUp() {
		BotRun.start();
		// Scale is a shared static that some tests lower to 1, so each test starts again at 2.
		Canvas2.scale = 2;
		bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		g = new Canvas2(new Graphics(new Canvas(bmp)));
	}

	/**
	 * Counts pixels whose ARGB value isn't 0 in the half-open box [x0, x1) × [y0, y1); a result of
	 * 0 means nothing was drawn there.
	 */
	int count(int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (bmp.getPixel(x, y) != 0)
					n++;
		return n;
	}

	@Test
	public void drawsScaledClipsAndResetsOrigin() {
		g.translate(5, 3);
		assertEquals(5, g.width());
		assertEquals(3, g.height());
		g.save();
		// At scale 2 the offset (5, 3) puts the clip 0..10 at device x 10..29 and y 6..25. So of
		// the 40×40 fill only (29, 25) at its corner is red, while x 30 and x 9 stay clear.
		g.clipRect(0, 0, 10, 10);
		assertEquals(0, g.clipX());
		assertEquals(10, g.clipWidth());
		assertEquals(10, g.clipHeight());
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 40, 40);
		assertEquals(0xFFFF0000, bmp.getPixel(29, 25));
		assertEquals(0, bmp.getPixel(30, 25));
		assertEquals(0, bmp.getPixel(9, 5));
		g.restore();
		// The clip is back to the whole 100-pixel bitmap: 50 wide at scale 2, starting at -5 from
		// the translated origin.
		assertEquals(-5, g.clipX());
		assertEquals(50, g.clipWidth());
		g.translate(2.5f, 0.5f);
		Canvas2.resetOrigin(g);
		assertEquals(0, g.graphics.getTranslateX());
		assertEquals(0, g.graphics.getTranslateY());
		g.setColor(0x0000FF);
		g.fillRect(0, 0, 1, 1);
		assertEquals(0xFF0000FF, bmp.getPixel(0, 0));
		assertEquals(0xFF0000FF, bmp.getPixel(1, 1));
		// The 2×2 white image lands at the scaled point (80, 80) but keeps its own pixel size, so
		// exactly 4 pixels of the 6×6 window are set.
		g.drawImage(Image.createRGBImage(new int[] { -1, -1, -1, -1 }, 2, 2, true), 40, 40, 0);
		assertEquals(4, count(78, 78, 84, 84));
		assertEquals(-1, bmp.getPixel(81, 81));
	}

	@Test
	public void arcsKeepTheirAnglesAtScale2() {
		g.setColor(0xFFFFFF);
		// Both arcs cover 0 to 90 degrees, the upper-right quarter of their box. At scale 2 each
		// box is 40 pixels, at y 0 and at y 50, and pixels may appear only in its upper-right
		// corner.
		g.fillArc(0, 0, 20, 20, 0, 90);
		g.drawArc(0, 25, 20, 20, 0, 90);
		for (int top = 0; top <= 50; top += 50) {
			assertTrue(count(22, top, 40, top + 18) > 0);
			assertEquals(0, count(0, top, 18, top + 18));
			assertEquals(0, count(0, top + 22, 40, top + 40));
		}
	}

	@Test
	public void blendKeepsTransparentPixelsAndBlendColorMixes() {
		assertEquals(0xFF7F7F7F, Canvas2.blendColor(0.5f, 0xFFFFFF, 0x000000));
		Image img = new Image(Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888)) {
			public void getRGB(int[] rgb, int off, int scan, int x, int y, int w, int h) {
				rgb[0] = 0x00FFFFFF;
				rgb[1] = 0xFF646464;
			}
		};
		// The colour weighs 0.25: 0.75 × 100 + 0.25 × 200 = 125 = 0x7D per channel, and the
		// transparent pixel keeps alpha 0.
		Image out = Canvas2.blend(img, 0.25f, 0xC8C8C8);
		assertEquals(0, out.bitmap.getPixel(0, 0) >>> 24);
		assertEquals(0xFF7D7D7D, out.bitmap.getPixel(1, 0));
	}

	@Test
	public void loadsImagesFromAssetsOrStoreAndFonts() throws Exception {
		String tex = "/mainImage/myTexture2dhatdau.png", bean = "/mainImage/bean.png";
		assertEquals(12, Resources.loadImage(tex).getWidth());
		assertNull(Resources.loadImage(bean));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Resources.loadImage(tex).bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// At scale 2 the store key is x2 plus the bare file name, so bean.png is saved as x2bean;
		// at scale 1 it is no longer found.
		RecordStore.saveData("x2bean", png.toByteArray());
		assertEquals(12, Resources.loadImage(bean).getHeight());
		assertNull(Resources.loadImageSafe(bean));
		assertNull(Resources.loadImageRes(tex));
		Canvas2.scale = 1;
		assertNull(Resources.loadImage(bean));
		Resources.openStream(tex).close();
		assertNull(Resources.openStream(bean));
		assertEquals(12, Resources.createFont(tex).height);
		assertNull(Resources.createFont(bean));
	}

	@Test
	public void drawIconsDrawsActiveFlyTexts() {
		Canvas2.scale = 1;
		Camera.camX = Camera.camY = 0;
		Camera.flyText[0] = "999";
		Camera.flyTextX[0] = 50;
		Camera.flyTextY[0] = 10;
		// Of the three style/state pairs only style 0 with state 0 draws. The bitmap is never
		// cleared between passes, which works because pixels appear only on the last pass.
		int[] styles = { 0, 11, 0 }, states = { -1, 0, 0 };
		for (int i = 0; i < 3; i++) {
			Camera.flyTextStyle[0] = styles[i];
			Camera.flyTextState[0] = states[i];
			Resources.drawIcons(g);
			assertEquals(i == 2, count(0, 0, 100, 100) > 0);
		}
	}

	@Test
	public void autoConnectTriesServer0Then1ThenDialog() {
		FrameCounter.serverMode = Config.autoServerMode;
		// A fresh serverTried array lets auto mode try server 0, then server 1, saving each index
		// under svselect. Once both are tried, it sends nothing and shows the cannot-connect
		// dialog.
		LinkDefaults.serverTried = new boolean[2];
		Resources.connect(true);
		assertEquals("connect(127.0.0.1:14445)", BotRun.lastRequest());
		assertEquals("0", RecordStore.loadString("svselect"));
		Resources.connect(true);
		assertEquals("connect(127.0.0.1:14446)", BotRun.lastRequest());
		assertEquals("1", RecordStore.loadString("svselect"));
		FrameCounter.dialogText = null;
		int sent = GameClient.requests.size();
		Resources.connect(true);
		assertEquals(sent, GameClient.requests.size());
		assertEquals(Strings.cannotConnect, BotRun.dialog());
	}

	@Test
	public void manualConnectAndReconnectResetTheService() {
		FrameCounter.serverMode = "manual";
		App.offline = false;
		FrameCounter.loginScreen = null;
		LinkDefaults.loggedIn = true;
		Service p = Service.primary(), s = Service.secondary();
		// Resets accumulate on static singletons across tests, so counts are compared with these
		// starting values.
		int pr = p.resets, sr = s.resets;
		Resources.connect(true);
		assertEquals(pr + 1, p.resets);
		assertFalse(LinkDefaults.loggedIn);
		assertEquals(Strings.loggingIn + "player1", BotRun.dialog());
		assertNotNull(FrameCounter.loginScreen);
		FrameCounter.mainScreen.active = false;
		Resources.connect(false);
		assertEquals(sr + 1, s.resets);
		assertTrue(FrameCounter.mainScreen.active);
		Resources.reconnect(false);
		assertEquals(sr + 2, s.resets);
		assertEquals(Strings.connecting, BotRun.dialog());
		App.offline = true;
		Resources.reconnect(true);
		assertEquals(pr + 2, p.resets);
		assertEquals(Strings.cannotConnect, BotRun.dialog());
		App.offline = false;
		FrameCounter.serverMode = Config.autoServerMode;
	}

	@Test
	public void refreshOpenSiteAndWaitForLoad() throws Exception {
		ShadowView v = Shadows.shadowOf(MainActivity.gameView);
		MainActivity.overlay = new Dialog(MainActivity.instance);
		MainActivity.overlay.show();
		v.clearWasInvalidated();
		Resources.refresh();
		assertFalse(MainActivity.overlay.isShowing());
		assertTrue(v.wasInvalidated());
		MainActivity.overlay = null;
		v.clearWasInvalidated();
		Resources.refresh();
		assertFalse(v.wasInvalidated());
		Resources.restoreCanvas();
		assertTrue(v.wasInvalidated());
		Resources.openSite();
		Intent i = Shadows.shadowOf(MainActivity.instance).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://gameportal.example/", i.getDataString());
		App.loading = true;
		// waitForLoad blocks while App.loading is true, so it runs on its own thread. The thread
		// is still alive after 300 ms and finishes within 2 s once the flag clears.
		Thread t = new Thread() {
			public void run() {
				Resources.waitForLoad();
			}
		};
		t.start();
		t.join(300);
		assertTrue(t.isAlive());
		App.loading = false;
		t.join(2000);
		assertFalse(t.isAlive());
	}
}
