// Stand-in for the game client's Graphics: the game's J2ME-style Graphics, drawing on an android Canvas.
package platform.lcdui.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Maps J2ME-style calls onto one shared Paint, so each call resets its style to stroke or fill,
 * and setColor forces full opacity, dropping any earlier setAlpha. Anchors combine bits;
 * drawString puts y at the text top unless BOTTOM or VCENTER is set, and left/top apply the same
 * offsets to images, e.g. left(100, 30, HCENTER) gives 85. translate both moves the canvas and
 * sums offsets for getTranslateX/Y, which truncate to int.
 */
public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	public Canvas canvas;
	private Paint paint = new Paint();
	private float translateX, translateY;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		paint.setColor(0xFF000000);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	private Paint stroke() {
		paint.setStyle(Paint.Style.STROKE);
		return paint;
	}

	private Paint fill() {
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, stroke());
	}

	public void drawRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, stroke());
	}

	public void strokeRect(int x, int y, int w, int h) {
		drawRect(x, y, w, h);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, fill());
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcWidth / 2f, arcHeight / 2f, stroke());
	}

	// Angles as J2ME: degrees counter-clockwise from 3 o'clock; Android turns clockwise.
	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, false, stroke());
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, true, fill());
	}

	public void drawArcs(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, true, stroke());
	}

	public void drawPolygon(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		canvas.drawPath(path, fill());
	}

	public void drawString(String s, int x, int y, int anchor, Paint textPaint) {
		if (s == null)
			return;
		if (textPaint == null)
			textPaint = fill();
		float tx = x;
		float ty = y;
		if ((anchor & HCENTER) != 0)
			tx -= textPaint.measureText(s) / 2;
		else if ((anchor & RIGHT) != 0)
			tx -= textPaint.measureText(s);
		if ((anchor & VCENTER) != 0)
			ty -= (textPaint.ascent() + textPaint.descent()) / 2;
		else if ((anchor & BOTTOM) != 0)
			ty -= textPaint.descent();
		else
			ty -= textPaint.ascent();
		canvas.drawText(s, tx, ty, textPaint);
	}

	public static float left(float x, int w, int anchor) {
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	public static float top(float y, int h, int anchor) {
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}

	public void drawImage(Bitmap bitmap, float x, float y, int anchor) {
		if (bitmap == null)
			return;
		canvas.drawBitmap(bitmap, left(x, bitmap.getWidth(), anchor),
				top(y, bitmap.getHeight(), anchor), null);
	}

	// transform as J2ME Sprite: 0 none, 1 mirror + rotate 180 (flip vertically), 2 mirror, 3 rotate 180.
	public void drawRegion(Bitmap bitmap, int sx, int sy, int w, int h, int transform,
			float x, float y, int anchor) {
		if (bitmap == null)
			return;
		canvas.save();
		canvas.translate(left(x, w, anchor), top(y, h, anchor));
		canvas.scale(transform == 2 || transform == 3 ? -1 : 1,
				transform == 1 || transform == 3 ? -1 : 1, w / 2f, h / 2f);
		canvas.drawBitmap(bitmap, new Rect(sx, sy, sx + w, sy + h), new RectF(0, 0, w, h), null);
		canvas.restore();
	}

	public void translate(int x, int y) {
		translate((float) x, (float) y);
	}

	public void translate(float x, float y) {
		translateX += x;
		translateY += y;
		canvas.translate(x, y);
	}

	public int getTranslateX() {
		return (int) translateX;
	}

	public int getTranslateY() {
		return (int) translateY;
	}

	public int getClipX() {
		return canvas.getClipBounds().left;
	}

	public int getClipY() {
		return canvas.getClipBounds().top;
	}

	public int getClipWidth() {
		return canvas.getClipBounds().width();
	}

	public int getClipHeight() {
		return canvas.getClipBounds().height();
	}
}
