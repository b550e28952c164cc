// Stand-in for the game client's Image: the game's J2ME-style Image over an android Bitmap.
package platform.lcdui.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blue.dragonball.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	public Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgb, offset, scanlength, x, y, width, height);
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] pixels = rgb;
		if (!processAlpha) {
			pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++)
				pixels[i] = rgb[i] | 0xFF000000;
		}
		return new Image(Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888));
	}

	/** The asset at path, or null when it is missing or no image. */
	public static Image createImage(String path) {
		if (MainActivity.assets == null)
			return null;
		InputStream in = null;
		try {
			in = MainActivity.assets.open(toAssetPath(path));
			Bitmap b = BitmapFactory.decodeStream(in);
			return b == null ? null : new Image(b);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
	}

	public static Image createImage(byte[] data, int off, int len) {
		Bitmap b = BitmapFactory.decodeByteArray(data, off, len);
		return b == null ? null : new Image(b);
	}

	public static String toAssetPath(String path) {
		return path.startsWith("/") ? path.substring(1) : path;
	}
}
