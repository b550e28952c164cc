// Stand-in for the game client's ImageLoader: the game's asset image loader.
package game.assets;

import platform.lcdui.graphics.Image;

public class ImageLoader {

	/** The asset at path, or null when it is missing. */
	public static Image load(String path) {
		return Image.createImage(path);
	}
}
