// Stand-in for the game client's TextLabel: the game's text label over map objects.
package game.ui;

import java.util.Vector;

import app.graphics.Canvas2;

/**
 * register skips labels already listed; show replaces lines and position, making the label
 * visible.
 */
public class TextLabel {

	public static Vector labels = new Vector();

	public CaptchaHandler handler;
	public String[] lines;
	public int x, y;
	public boolean visible;

	public TextLabel(String text, int x, int y) {
		this.lines = new String[] { text };
		this.x = x;
		this.y = y;
	}

	public static void register(TextLabel label) {
		if (!labels.contains(label))
			labels.addElement(label);
	}

	public void show(String[] lines, int x, int y) {
		this.lines = lines;
		this.x = x;
		this.y = y;
		this.visible = true;
	}

	public static void drawBox(Canvas2 g, int x, int y, int w, int h, int color, boolean border) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
		if (border) {
			g.setColor(0);
			g.drawRect(x, y, w, h);
		}
	}
}
