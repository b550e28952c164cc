// Stand-in for the game client's FontLoader: the game's font loader.
package game.font;

import game.assets.FontData;
import platform.lcdui.graphics.Image;

public class FontLoader {

	public static int defaultMode;

	public static FontData load(String name, int mode) {
		FontData data = new FontData();
		data.bitmap = Image.createImage(name);
		data.charHeight = 10;
		return data;
	}
}
