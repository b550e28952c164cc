// Stand-in for the game client's BitmapFont: the game's bitmap font, drawn as plain text in its colour.
package game.font;

import android.graphics.Paint;

import app.graphics.Canvas2;
import engine.graphics.core.Anchor;
import platform.lcdui.graphics.Image;

/** Draws text with a Paint in the font's colour; anchor 0 left, 1 right, 2 centre, y the top. */
public class BitmapFont {

	public Image bitmap;
	public int height = 10;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BitmapFont(Image bitmap, int width, int scale) {
		this.bitmap = bitmap;
		this.height = Math.max(1, bitmap.getHeight() / scale);
		paint.setColor(0xFFFFFFFF);
	}

	public BitmapFont(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	private static int toAnchor(int anchor) {
		if (anchor == 1)
			return Anchor.RIGHT | Anchor.TOP;
		if (anchor == 2)
			return Anchor.HCENTER | Anchor.TOP;
		return Anchor.LEFT | Anchor.TOP;
	}

	public void drawString(Canvas2 g, String s, int x, int y, int anchor) {
		paint.setTextSize(height * Canvas2.scale);
		g.drawText(s, x, y, toAnchor(anchor), paint);
	}

	public void drawString(Canvas2 g, String s, int x, int y, int anchor, BitmapFont border) {
		border.drawString(g, s, x - 1, y, anchor);
		border.drawString(g, s, x + 1, y, anchor);
		border.drawString(g, s, x, y - 1, anchor);
		border.drawString(g, s, x, y + 1, anchor);
		drawString(g, s, x, y, anchor);
	}

	public int getWidth(String s) {
		Paint p = new Paint(paint);
		p.setTextSize(height);
		return (int) Math.ceil(p.measureText(s));
	}

	public void draw(Canvas2 g, Image image, int x, int y, int anchor) {
		if (image != null)
			g.drawImage(image, x, y, toAnchor(anchor));
	}
}
