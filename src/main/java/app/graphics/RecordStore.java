/*
 * Stores byte, string and int values in an rms folder of the activity's files directory. Every
 * call resolves its file afresh through file, which also creates the folder, so
 * MainActivity.instance must be set before first use. Strings are encoded as UTF-8 in both
 * directions and ints as their decimal text. Saving null deletes the record, so a later load
 * returns null.
 */
package app.graphics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import com.blue.dragonball.MainActivity;

/**
 * The game's record store: one file per key under the app's private files directory, so records
 * last across restarts. A key never saved reads as null.
 */
public class RecordStore {

	private static File file(String key) {
		File dir = new File(MainActivity.instance.getFilesDir(), "rms");
		dir.mkdirs();
		// Slashes become underscores so a key such as a/b stays a single file name in the folder
		// instead of naming a subdirectory.
		return new File(dir, key.replace('/', '_'));
	}

	public static byte[] loadData(String key) {
		File f = file(key);
		if (!f.exists())
			return null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads in 4 KB chunks until read stops returning data; an empty file gives an empty
			// array, not null.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
	}

	public static void saveData(String key, byte[] data) {
		// A null value removes the file, which is how a record is cleared; a missing file is not
		// an error here.
		if (data == null) {
			file(key).delete();
			return;
		}
		FileOutputStream out = null;
		try {
			// Opening the stream truncates earlier content, so the file holds only the latest
			// bytes; on a write failure the error is printed and nothing is reported to the
			// caller.
			out = new FileOutputStream(file(key));
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
				}
		}
	}

	public static String loadString(String key) {
		byte[] data = loadData(key);
		try {
			return data == null ? null : new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static void saveString(String key, String value) {
		try {
			saveData(key, value == null ? null : value.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
	}

	public static void saveInt(String key, int value) {
		saveString(key, String.valueOf(value));
	}
}
