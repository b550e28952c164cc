/*
 * Wraps a Graphics so that callers work in unscaled units: every drawing call multiplies positions
 * and sizes by the shared static scale before passing them on, and the clip and translation
 * getters divide by it, truncating toward zero. Each instance draws through its own graphics
 * field, but all instances and the static image helpers read the one scale value. The colour
 * helpers rebuild pixels channel by channel as opaque ARGB. The save, clipRect and restore calls
 * act on the underlying Android canvas only while GameCanvas.isClipEnabled() is true, so they must
 * be used as a save-then-restore pair.
 */
package app.graphics;

import android.graphics.Paint;

import game.MathUtil;
import game.screen.GameCanvas;
import platform.lcdui.graphics.Graphics;
import platform.lcdui.graphics.Image;

/**
 * Draws through a {@link Graphics}, multiplying every coordinate by
 * {@link #scale} and dividing the values read back by it.
 */
public class Canvas2 {

	public Graphics graphics;
	/**
	 * Shared by every instance and static helper; it must be at least 1, because the getters
	 * divide by it and a zero would throw ArithmeticException.
	 */
	public static int scale = 1;
	/**
	 * Each flag is a distinct power of two, so the values can be combined with bitwise OR and
	 * tested with AND.
	 */
	public static final int FILL_NONE = 1;
	public static final int STROKE_WIDTH = 2;
	public static final int FILL_SOLID = 4;

	public static final int STROKE_ALIGN = 8;
	public static final int FILL_GRADIENT = 16;
	public static final int STROKE_CAP = 32;
	public static final int FILL_PATTERN = 64;

	/**
	 * fillGradient also passes this value to setColor as a colour.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALT = 1;

	public Canvas2(Graphics graphics) {
		this.graphics = graphics;
	}

	/**
	 * Leaves graphics null, and every drawing method dereferences it, so the field must be
	 * assigned before the first draw.
	 */
	public Canvas2() {
	}

	public int clipX() {
		// Integer division truncates the result: with scale 2, a device clip x of 7 is reported as
		// 3.
		return this.graphics.getClipX() / scale;
	}

	public int clipY() {
		return this.graphics.getClipY() / scale;
	}

	public int clipWidth() {
		return this.graphics.getClipWidth() / scale;
	}

	public int clipHeight() {
		return this.graphics.getClipHeight() / scale;
	}

	/**
	 * Only the position is scaled; the bitmap is drawn at its own pixel size.
	 */
	public void drawImage(Image image, int x, int y, int anchor) {
		x = scale * x;
		y = scale * y;
		graphics.drawImage(image.bitmap, x, y, anchor);
	}

	public static int imageWidthScaled(Image image) {
		// Returns the raw bitmap width without dividing by scale, unlike scaledWidth.
		return image.getWidth();
	}

	public static int imageHeightScaled(Image image) {
		return image.getHeight();
	}

	/**
	 * The float overload keeps fractions: with scale 2, an x of 1.5 becomes 3.0.
	 */
	public void drawImageF(Image image, float x, float y, int anchor) {
		x = scale * x;
		y = scale * y;
		graphics.drawImage(image.bitmap, x, y, anchor);
	}

	public void drawImageF(Image image, float x, float y, int anchor,
			boolean horzReflect) {
		x = scale * x;
		y = scale * y;
		// Draws the whole image as one region and passes transform code 2 when horzReflect is set,
		// otherwise 0.
		graphics.drawRegion(image.bitmap, 0, 0, image.getWidth(), image.getHeight(), horzReflect ? 2 : 0, x, y, anchor);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		x1 = x1 * scale;
		y1 = y1 * scale;
		x2 = x2 * scale;
		y2 = y2 * scale;
		// one line per scale step so the line gets thicker with the scale
		for (int i = 0; i < scale; i++) {
			// With scale 1 only this line is drawn. With scale 2, the pass for i = 1 adds a
			// diagonal copy offset by one pixel plus copies shifted right by one and down by one,
			// which thickens the stroke.
			graphics.drawLine(x1 + i, y1 + i, x2 + i, y2 + i);
			if (i > 0) {
				graphics.drawLine(x1 + i, y1, x2 + i, y2);
				graphics.drawLine(x1, y1 + i, x2, y2 + i);
			}
		}
	}

	public void drawRect(int x, int y, int w, int h) {
		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;

		// nested rectangles give a border as thick as the scale
		for (int i = 0; i < scale; i++) {
			// Each pass insets the rectangle by i on every side. With scale 2 and w = 10, the
			// widths are 20 and 18; when w is smaller than 2*i the width passed on is negative.
			graphics.drawRect(x + i, y + i, w - i * 2, h - i * 2);
		}
	}

	public void drawRegion(Image image, int x1, int y1, int x2, int y2,
			int src, int sx, int sy, int anchor) {
		// The source region is scaled along with the destination point, so callers give both in
		// unscaled units.
		sx = sx * scale;
		sy = sy * scale;
		x1 = x1 * scale;
		y1 = y1 * scale;
		x2 = x2 * scale;
		y2 = y2 * scale;
		graphics.drawRegion(image.bitmap, x1, y1, x2, y2, src, sx, sy, anchor);
	}

	public void drawRegion(Image image, int x1, int y1, int x2, int y2,
			int src, int sx, int sy, int anchor, boolean flip) {
		sx = sx * scale;
		sy = sy * scale;
		x1 = x1 * scale;
		y1 = y1 * scale;
		x2 = x2 * scale;
		y2 = y2 * scale;
		graphics.drawRegion(image.bitmap, x1, y1, x2, y2, src, sx, sy, anchor);
	}

	public void drawRegionF(Image image, int x1, int y1, int x2, int y2,
			int src, float sx, float sy, int anchor) {
		sx = sx * scale;
		sy = sy * scale;
		x1 = x1 * scale;
		y1 = y1 * scale;
		x2 = x2 * scale;
		y2 = y2 * scale;
		graphics.drawRegion(image.bitmap, x1, y1, x2, y2, src, sx, sy, anchor);
	}

	/**
	 * The start and end angles are not scaled; only the bounding box is.
	 */
	public void drawArc(int x, int y, int w, int h, int start, int end) {
		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;
		graphics.drawArc(x, y, w, h, start, end);
	}

	/**
	 * Only the anchor point is scaled, so the text size comes from fontPaint alone.
	 */
	public void drawText(String t, int x, int y, int anchor, Paint fontPaint) {
		x = x * scale;
		y = y * scale;
		graphics.drawString(t, x, y, anchor, fontPaint);
	}

	public void drawPaintRect(int x, int y, int w, int h, int color,
			int alpha) {
		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;

		// Both colour and alpha stay set on graphics after the fill.
		graphics.setColor(color);
		graphics.setAlpha(alpha);
		graphics.fillRect(x, y, w, h);
	}

	public void fillRect(int x, int y, int w, int h) {
		x = scale * x;
		y = scale * y;
		w = scale * w;
		h = scale * h;
		graphics.fillRect(x, y, w, h);

	}

	public void fillRect(int x, int y, int w, int h, boolean z) {
		x = scale * x;
		y = scale * y;
		w = scale * w;
		h = scale * h;
		graphics.fillRect(x, y, w, h);
	}

	public void fillArc(int x, int y, int w, int h, int start, int end) {
		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;
		graphics.fillArc(x, y, w, h, start, end);
	}

	public void drawArcs(int x, int y, int w, int h, int start, int end) {

		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;
		graphics.drawArcs(x, y, w, h, start, end);
	}

	/**
	 * The corner radii are scaled along with the box so the rounding keeps its proportions.
	 */
	public void drawRoundRect(int x, int y, int w, int h, int rx, int ry) {
		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;
		rx = rx * scale;
		ry = ry * scale;
		graphics.drawRoundRect(x, y, w, h, rx, ry);
	}

	public int width() {
		// Returns the current X translation in unscaled units.
		return this.graphics.getTranslateX() / scale;
	}

	public int height() {
		// Returns the current Y translation in unscaled units, truncated like the X value.
		return this.graphics.getTranslateY() / scale;
	}

	/**
	 * Returns a copy of the image in which every non-transparent pixel is
	 * moved toward the RGB colour {@code color} by the amount {@code ratio};
	 * the result is fully opaque.
	 */
	public static Image blend(Image img, float ratio, int color) {
		MathUtil.log("blend");
		// The buffer's scan length equals the width, so pixel (x, y) sits at index y*width + x.
		int[] data = new int[img.getWidth() * img.getHeight()];
		img.getRGB(data, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		// Only the RGB bytes of color are used; its alpha byte is ignored.
		float r1 = color >> 16 & 0xff;
		float g1 = color >> 8 & 0xff;
		float b1 = color & 0xff;
		for (int i = 0; i < data.length; i++) {
			int p = data[i];
			// A transparent pixel (alpha 0) is skipped and stays as it is.
			if ((p & 0xff000000) == 0)
				continue;
			float r2 = p >> 16 & 0xff;
			float g2 = p >> 8 & 0xff;
			float b2 = p >> 0 & 0xff;
			// ratio 0 keeps the pixel and 1 gives the target. With r2 = 100, r1 = 200 and ratio
			// 0.25, the result is 125. The clamps below only act when ratio lies outside 0..1.
			float dr = r2 + (r1 - r2) * ratio;
			float dg = g2 + (g1 - g2) * ratio;
			float db = b2 + (b1 - b2) * ratio;
			if (dr > 255)
				dr = 255;
			if (dr < 0)
				dr = 0;
			if (dg > 255)
				dg = 255;
			if (dg < 0)
				dg = 0;
			if (db < 0)
				db = 0;
			if (db > 255)
				db = 255;
			// Every blended pixel gets alpha 0xff, so a half-transparent source pixel comes out
			// opaque; the float channels are truncated by the int cast.
			p = 0xff;
			p = p << 8 | (int) (dr) & 0xff;
			p = p << 8 | (int) (dg) & 0xff;
			p = p << 8 | (int) (db) & 0xff;

			data[i] = p;
		}
		return Image.createRGBImage(data, img.getWidth(), img.getHeight(), true);
	}

	public void strokeRect(int x, int y, int w, int h) {
		x = x * scale;
		y = y * scale;
		w = w * scale;
		h = h * scale;
		graphics.strokeRect(x, y, w, h);

	}

	public void setColor(int color) {
		graphics.setColor(color);
	}

	public void translate(int x, int y) {
		x = scale * x;
		y = scale * y;
		graphics.translate(x, y);

	}

	public void translate(float x, float y) {
		x = scale * x;
		y = scale * y;
		graphics.translate(x, y);

	}

	public static int scaledWidth(Image img) {
		// Truncates: a 33-pixel-wide image at scale 2 reports 16.
		return img.getWidth() / scale;
	}

	public static int scaledHeight(Image img) {
		return img.getHeight() / scale;
	}

	public void fillGradient(Image img, int x, int y, int width, int height) {
		// The rectangle is filled with colour value MODE_DEFAULT and alpha 90, and both stay set
		// on graphics afterwards.
		graphics.setColor(MODE_DEFAULT);
		graphics.setAlpha(90);
		graphics.fillRect(x * scale, y * scale, width * scale, height * scale);

	}

	/**
	 * Mixes two colours channel by channel; each channel is clamped to 0..255
	 * and the result is fully opaque.
	 */
	public static int blendColor(float ratio, int color1, int color2) {
		float r1 = color1 >> 16 & 0xff;
		float g1 = color1 >> 8 & 0xff;
		float b1 = color1 >> 0 & 0xff;
		float r2 = color2 >> 16 & 0xff;
		float g2 = color2 >> 8 & 0xff;
		float b2 = color2 >> 0 & 0xff;
		// A ratio of 0 returns color1's channels and 1 returns color2's. With channels 0 and 255
		// and a ratio of 0.5, the result is 127.5, which the cast truncates to 127.
		float dr = r1 + (r2 - r1) * ratio;
		float dg = g1 + (g2 - g1) * ratio;
		float db = (b2 - b1) * ratio + b1;
		if (dr > 255)
			dr = 255;
		if (dr < 0)
			dr = 0;
		if (dg > 255)
			dg = 255;
		if (dg < 0)
			dg = 0;
		if (db < 0)
			db = 0;
		if (db > 255)
			db = 255;
		int p = 0xff;
		p = p << 8 | (int) (dr) & 0xff;
		p = p << 8 | (int) (dg) & 0xff;
		p = p << 8 | (int) (db) & 0xff;
		return p;
	}

	public void drawPolygon(int x1, int y1, int x2,
			int y2, int x3, int y3) {
		// All three vertices are scaled before being passed on.
		graphics.drawPolygon(x1 * scale, y1 * scale, x2 * scale,
				y2 * scale, x3 * scale, y3 * scale);
	}

	public void save() {
		// Every canvas save made here must be matched by restore(); both depend on the same flag,
		// so they stay paired while it does not change between the two calls.
		if (GameCanvas.isClipEnabled()) {
			graphics.canvas.save();
		}
	}

	public void clipRect(int x, int y, int w, int h) {
		if (GameCanvas.isClipEnabled()) {
			x = x * scale;
			y = y * scale;
			w = w * scale;
			h = h * scale;
			// Android's Canvas.clipRect takes left, top, right and bottom, so the width and height
			// are turned into edges.
			graphics.canvas.clipRect(x, y, x + w, y + h);
		}
	}

	public static void resetOrigin(Canvas2 g) {
		if (GameCanvas.isClipEnabled()) {
			// Undoes the translation in device pixels, so no remainder is left.
			g.graphics.translate(-g.graphics.getTranslateX(), -g.graphics.getTranslateY());
			// Adds a zero translation, so the origin stays at the device origin.
			g.translate(0, 0);
		}
	}

	public void restore() {
		if (GameCanvas.isClipEnabled()) {
			graphics.canvas.restore();
		}
	}

}
