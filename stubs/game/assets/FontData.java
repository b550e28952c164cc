// Stand-in for the game client's FontData: a loaded font's bitmap and character height.
package game.assets;

import platform.lcdui.graphics.Image;

public class FontData {
	public Image bitmap;
	public int charHeight;
}
