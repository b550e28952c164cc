// Stand-in for the game client's MobData: the game's mob sprite table and drawing.
package assets;

import app.graphics.Canvas2;
import platform.lcdui.graphics.Graphics;

public class MobData {

	/** One row per type id: {id, 0, 0, width, height}. */
	public static int[][] table = new int[16][];

	static {
		for (int i = 0; i < table.length; i++)
			table[i] = new int[] { i, 0, 0, 30, 40 };
	}

	/** Draws type typeId as a filled rectangle of its size in a colour of its own. */
	public static void draw(Canvas2 g, int typeId, int x, int y, int transform, int anchor) {
		int w = 16, h = 16;
		if (typeId >= 0 && typeId < table.length) {
			w = table[typeId][3];
			h = table[typeId][4];
		}
		g.setColor(0x20A040 | (typeId * 48 & 0xFF) << 16);
		g.fillRect((int) Graphics.left(x, w, anchor), (int) Graphics.top(y, h, anchor), w, h);
	}
}
