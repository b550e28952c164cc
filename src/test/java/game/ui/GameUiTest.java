/*
 * Draws the captcha dialog and a Harvestable on a 300×300 bitmap with camera offset (10, 5), then
 * checks where the captcha aims, shakes, eases and clicks. For the tree it checks how it counts
 * down, pauses, shrinks, labels itself and sends requests. The player character, event queue,
 * effects, sound and request log are shared, so tests compare counts before and after.
 */
package game.ui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.autobot.BotRun;
import app.graphics.Canvas2;
import assets.Sound;
import core.GameClient;
import effect.Effects;
import effect.EventQueue;
import effect.GameEvent;
import engine.FrameCounter;
import game.Camera;
import game.CharData;
import platform.lcdui.graphics.Graphics;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameUiTest {
	Bitmap bmp;
	Canvas2 g;

	@Before
	public void setUp() {
		BotRun.start();
		Canvas2.scale = 1;
		Camera.camX = 10;
		Camera.camY = 5;
		FrameCounter.frame = 0;
		CaptchaDialog.shaking = false;
		bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		g = new Canvas2(new Graphics(new Canvas(bmp)));
	}

	@Test
	public void captchaFollowsPlayerAndShakes() {
		CharData me = CharData.myChar();
		me.facing = 1;
		CaptchaDialog.drawCaptcha(g, 100, 50);
		// Facing 1 aims at 70 and facing -1 at 110: 20 either side of 90, which is x 100 less camX
		// 10. targetY is posY less 45.
		assertEquals(70, CaptchaDialog.targetX);
		assertEquals(me.posY - 45, CaptchaDialog.targetY);
		me.facing = -1;
		CaptchaDialog.drawCaptcha(g, 100, 50);
		assertEquals(110, CaptchaDialog.targetX);
		CaptchaDialog.shaking = true;
		CaptchaDialog.shakeFrames = 0;
		for (int i = 0; i < 5; i++) {
			assertTrue(CaptchaDialog.shaking);
			CaptchaDialog.drawCaptcha(g, 100, 50);
			// While shaking, the target is the given point less the camera, (90, 45), and shaking
			// ends after 5 draws.
			assertEquals(90, CaptchaDialog.targetX);
			assertEquals(45, CaptchaDialog.targetY);
		}
		assertFalse(CaptchaDialog.shaking);
		CaptchaDialog.drawCaptcha(g, 100, 50);
		assertEquals(me.posY - 45, CaptchaDialog.targetY);
		me.facing = 1;
	}

	@Test
	public void captchaClickAndResetPostEffects() {
		CaptchaDialog.currentX = 30;
		CaptchaDialog.currentY = 40;
		int n = EventQueue.events.size();
		CaptchaDialog.clickRequested = true;
		CaptchaDialog.drawCaptcha(g, 100, 50);
		assertFalse(CaptchaDialog.clickRequested);
		GameEvent e = (GameEvent) EventQueue.events.elementAt(n);
		assertEquals(18, e.type);
		// The click is posted at the current point plus the camera: (30 + 10, 40 + 5).
		assertEquals(40, e.x);
		assertEquals(45, e.y);
		Camera.getInstance().target = new Object();
		CaptchaDialog.resetRequested = true;
		CaptchaDialog.drawCaptcha(g, 100, 50);
		assertEquals(n + 2, EventQueue.events.size());
		assertEquals(18, ((GameEvent) EventQueue.events.lastElement()).type);
		assertNull(Camera.getInstance().target);
		// A reset clears the camera target and aims at 0 less the camera offset.
		assertEquals(-10, CaptchaDialog.targetX);
		assertEquals(-5, CaptchaDialog.targetY);
	}

	@Test
	public void captchaEasesAndAnimates() {
		CaptchaDialog.currentY = CaptchaDialog.velocityY = 0;
		CaptchaDialog.targetY = 40;
		CaptchaDialog.currentX = CaptchaDialog.velocityX = 0;
		CaptchaDialog.targetX = 1;
		CaptchaDialog.frameTick = CaptchaDialog.frameIndex = 0;
		for (int i = 1; i <= 15; i++) {
			CaptchaDialog.updateCaptcha();
			// The first step covers 10 of the 40 to the target, while the 1-unit move in x shows
			// only from the fourth update.
			if (i == 1)
				assertEquals(10, CaptchaDialog.currentY);
			assertEquals(i < 4 ? 0 : 1, CaptchaDialog.currentX);
			// The frame advances every 5 updates and cycles 0, 1, 2: updates 5, 10 and 15 give 1,
			// 2 and 0.
			assertEquals(i / 5 % 3, CaptchaDialog.frameIndex);
		}
	}

	Harvestable tree() {
		Harvestable h = new Harvestable(100, 200, 30, 40, 1, 5);
		// lastSecond is set to now so the first update doesn't count down; tests set it to 0 to
		// force a tick.
		h.lastSecond = System.currentTimeMillis();
		h.current = 2;
		h.total = 5;
		return h;
	}

	int sent(String request) {
		return Collections.frequency(GameClient.requests, request);
	}

	@Test
	public void treeCountsDownThenRequestsAfter20Updates() {
		Harvestable h = tree();
		int n = sent("sendRequest(2)");
		h.secondsLeft = 2;
		h.update();
		assertEquals(2, h.secondsLeft);
		h.lastSecond = 0;
		h.update();
		assertEquals(1, h.secondsLeft);
		h.lastSecond = 0;
		for (int i = 1; i <= 20; i++) {
			h.update();
			// After the tick to 0, the request goes out on the 20th update and no earlier.
			assertEquals(i < 20 ? n : n + 1, sent("sendRequest(2)"));
		}
		assertEquals(0, h.secondsLeft);
		assertEquals("0:00", h.textView.lines[h.textView.lines.length - 1]);
		h.current = 5;
		for (int i = 0; i < 40; i++)
			h.update();
		// A full tree (5 of 5) sends no request even over 40 updates.
		assertEquals(n + 1, sent("sendRequest(2)"));
		h.paused = true;
		for (int i = 0; i < 20; i++)
			h.update();
		assertFalse(h.paused);
		// A paused tree is unpaused after 20 updates and sends one more request.
		assertEquals(n + 2, sent("sendRequest(2)"));
	}

	@Test
	public void treeLabelShowsCountPauseAndDone() {
		Harvestable h = tree();
		h.secondsLeft = 65;
		h.refreshText = true;
		h.update();
		// 65 seconds shows as 1:05 under the count 2/5. The label sits at y 140, 20 above the
		// body's top at 160.
		assertArrayEquals(new String[] { "2/5", "1:05" }, h.textView.lines);
		assertEquals(140, h.textView.y);
		h.paused = true;
		h.refreshText = true;
		h.update();
		assertEquals(Strings.pausedText, h.textView.lines[0]);
		h.paused = false;
		h.current = 5;
		h.refreshText = true;
		h.update();
		assertArrayEquals(new String[] { Strings.completeText, "5/5" }, h.textView.lines);
	}

	@Test
	public void treeShrinksOneItemPerUpdate() {
		Harvestable h = tree();
		h.offsetX = new int[] { 0, 5, 10, 15 };
		h.offsetY = new int[4];
		h.current = h.total = 4;
		h.minCount = 2;
		h.secondsLeft = 10;
		h.shrinking = true;
		int e = Effects.spawned.size(), s = Sound.getInstance().plays;
		h.update();
		assertEquals(3, h.current);
		assertFalse(h.textView.visible);
		assertArrayEquals(new int[] { 98, 100, 160, 1 }, (int[]) Effects.spawned.elementAt(e));
		h.update();
		assertEquals(2, h.current);
		// Shrinking removes one item per update and spawns one effect and one sound each time. It
		// hides the label while running and stops at minCount 2.
		assertFalse(h.shrinking);
		assertTrue(h.textView.visible);
		assertEquals(e + 2, Effects.spawned.size());
		assertEquals(s + 2, Sound.getInstance().plays);
		h.update();
		assertEquals(2, h.current);
		assertEquals("2/4", h.textView.lines[0]);
	}

	/**
	 * Counts pixels in the 10×12 box at (x0, y0) that aren't the tree body colour.
	 */
	int notBody(int x0, int y0) {
		int n = 0;
		for (int x = x0; x < x0 + 10; x++)
			for (int y = y0; y < y0 + 12; y++)
				if (bmp.getPixel(x, y) != 0xFF30A040)
					n++;
		return n;
	}

	@Test
	public void treeDrawsOneItemEachAndLabelTapSendsMessage() {
		Harvestable h = tree();
		h.offsetX = new int[] { 0, 20 };
		h.offsetY = new int[2];
		new Harvestable(100, 200, 30, 40, 0, 5).draw(g);
		assertEquals(0, bmp.getPixel(100, 199));
		h.current = 1;
		h.draw(g);
		assertEquals(0xFF30A040, bmp.getPixel(100, 199));
		assertTrue(notBody(85, 160) > 0);
		// With one item the box at x 105 is all body colour; drawing the second item, offset 20,
		// changes it.
		assertEquals(0, notBody(105, 160));
		h.current = 2;
		h.draw(g);
		assertTrue(notBody(105, 160) > 0);
		CharData.myChar().npcFocus = h;
		h.draw(g);
		// Focusing the tree draws a red marker just above its top.
		assertEquals(0xFFE61E1E, bmp.getPixel(100, 156));
		int n = sent("sendMessage(1)");
		// The label tap sends sendMessage(1) once; onMessage(2, null) sends nothing more.
		h.textView.handler.perform();
		h.onMessage(2, null);
		assertEquals(n + 1, sent("sendMessage(1)"));
	}
}
