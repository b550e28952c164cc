// Stand-in for the game client's GameCanvas: the game view, which draws the map plainly, then the bot, and hands touches to the bot.
package game.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import app.autobot.AutoBot;
import app.autobot.ZoomConfig;
import app.graphics.Canvas2;
import engine.FrameCounter;
import game.Camera;
import game.CharData;
import game.GameMap;
import game.Images;
import game.LinkDefaults;
import game.assets.ImageLoader;
import game.ui.MapItem;
import platform.lcdui.graphics.Graphics;

/**
 * Draws sky, ground below world y 336 unless terrain was removed, then mobs, items, characters and
 * the player as squares whose bottom centre sits at their position; camX follows the player, while
 * camY never changes here. AutoBot paints next, dialogText shows in a bottom bar, and touches are
 * divided by the zoom before AutoBot gets them.
 */
public class GameCanvas extends View {
	public static GameCanvas instance;
	public static String serverAddress = LinkDefaults.servers[0];
	private final Paint paint = new Paint();
	private static Graphics graphics;

	public GameCanvas(Context context) {
		super(context);
		instance = this;
		Camera.dialogTexture = ImageLoader.load("/mainImage/myTexture2ddialog.png");
		Images.iconTexture = ImageLoader.load("/mainImage/myTexture2dicon.png");
	}

	public static boolean isClipEnabled() {
		return true;
	}

	public void restore() {
		invalidate();
	}

	public void refresh() {
		invalidate();
	}

	public void openUrl(String url) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int zoom = ZoomConfig.zoomLevel();
		Canvas2.scale = zoom;
		CharData me = CharData.myChar();
		Camera.camX = Math.max(0, me.posX - getWidth() / zoom / 2);
		canvas.drawColor(Camera.getInstance().darkMode ? Color.rgb(20, 20, 40) : Color.rgb(120, 170, 230));
		paint.setStyle(Paint.Style.FILL);
		if (GameMap.terrainShown) {
			paint.setColor(Color.rgb(90, 140, 60));
			canvas.drawRect(0, (336 - Camera.camY) * zoom, getWidth(), getHeight(), paint);
		}
		paint.setColor(Color.rgb(200, 40, 40));
		for (int i = 0; i < Camera.mobs.size(); i++) {
			Images mob = (Images) Camera.mobs.elementAt(i);
			drawBox(canvas, mob.x, mob.y, 20, zoom);
		}
		paint.setColor(Color.rgb(240, 200, 0));
		for (int i = 0; i < Camera.itemsInMap.size(); i++) {
			MapItem item = (MapItem) Camera.itemsInMap.elementAt(i);
			drawBox(canvas, item.x, item.y, 8, zoom);
		}
		paint.setColor(Color.rgb(60, 60, 200));
		for (int i = 0; i < Camera.charsInMap.size(); i++) {
			CharData c = (CharData) Camera.charsInMap.elementAt(i);
			drawBox(canvas, c.posX, c.posY, 24, zoom);
		}
		paint.setColor(Color.WHITE);
		drawBox(canvas, me.posX, me.posY, 24, zoom);

		if (graphics == null)
			graphics = new Graphics(canvas);
		graphics.canvas = canvas;
		AutoBot.gI().paint(graphics);
		AutoBot.gI().onDraw(canvas);

		if (FrameCounter.dialogText != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(250, 240, 210));
			canvas.drawRect(0, getHeight() - 40, getWidth(), getHeight(), paint);
			paint.setColor(Color.BLACK);
			paint.setTextSize(16);
			canvas.drawText(FrameCounter.dialogText, 8, getHeight() - 14, paint);
		}
	}

	private void drawBox(Canvas canvas, int x, int y, int size, int zoom) {
		int left = (x - Camera.camX - size / 2) * zoom, bottom = (y - Camera.camY) * zoom;
		canvas.drawRect(left, bottom - size * zoom, left + size * zoom, bottom, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX() / ZoomConfig.zoomLevel();
		int y = (int) event.getY() / ZoomConfig.zoomLevel();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			AutoBot.gI().onPointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			AutoBot.gI().onPointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			AutoBot.gI().onPointerReleased(x, y);
			break;
		}
		invalidate();
		return true;
	}
}
