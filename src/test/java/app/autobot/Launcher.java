/*
 * Runs the bot as a user would: each line of a command file is typed into the chat box, and
 * whatever that line produced is printed before a final screenshot is saved as a PNG. Before each
 * line the sizes of the popup, info list and request log are noted, so only what that line added
 * gets printed.
 */
package app.autobot;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/** The program's start for a user: MainActivity in Robolectric, the lines of a file typed into the chat box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void run() throws Exception {
		BotRun.start();
		// The file comes from the "commands" system property and is read as UTF-8; when the
		// property is unset, sample-commands.txt is used.
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(System.getProperty("commands", "sample-commands.txt")), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			int popup = BotRun.popup().size(), info = game.Camera.infoList.lines.size();
			int sent = BotRun.requests().size();
			String dialog = BotRun.dialog();
			System.out.println("> " + line);
			BotRun.type(line);
			// The pause gives the bot's background threads time to react before the output is
			// collected.
			Thread.sleep(300);
			print("chat popup", BotRun.popup(), popup);
			print("info", game.Camera.infoList.lines, info);
			// A dialog is printed only when its text differs from what was shown before the line
			// was typed.
			if (BotRun.dialog() != null && !BotRun.dialog().equals(dialog))
				System.out.println("  dialog: " + BotRun.dialog());
			print("sent", BotRun.requests(), sent);
		}
		in.close();
		Bitmap screen = BotRun.screenshot();
		String file = System.getProperty("screenshot", "target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to " + file);
	}

	/**
	 * Prints each entry from index from up to the end of the vector, that is, the entries added
	 * since the size was taken.
	 */
	private static void print(String what, java.util.Vector lines, int from) {
		for (int i = from; i < lines.size(); i++)
			System.out.println("  " + what + ": " + lines.elementAt(i));
	}
}
