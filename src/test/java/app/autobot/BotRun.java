/*
 * Every helper reads shared static state, MainActivity.instance, GameClient.requests,
 * Camera.infoList and FrameCounter.dialogText, so start must run first. Tests note the request
 * log's size before acting and read from that index on, seeing only what came after. The waits
 * poll rather than block, because the bot works on its own threads.
 */
package app.autobot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.inputmethod.EditorInfo;

import org.robolectric.Robolectric;

import com.blue.dragonball.MainActivity;

import core.GameClient;
import engine.FrameCounter;
import game.Camera;
import game.CharData;

import java.util.Vector;

/** Starts the program as Android does and plays the player's part: typing, tapping, reading the screen. */
public class BotRun {
	public static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static void type(String line) {
		MainActivity.instance.chatBox.setText(line);
		// Runs the listener MainActivity set, with a null event, so the line is handled at once on
		// the calling thread.
		MainActivity.instance.chatBox.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}

	public static Vector popup() {
		// Creates the popup log when missing so callers can clear and read it before any popup
		// appeared.
		if (CharData.myChar().chatPopup == null)
			CharData.myChar().chatPopup = new model.ChatLog();
		return CharData.myChar().chatPopup.lines;
	}

	public static String lastPopup() {
		return popup().isEmpty() ? null : (String) popup().lastElement();
	}

	public static String lastInfo() {
		Vector lines = Camera.infoList.lines;
		return lines.isEmpty() ? null : (String) lines.lastElement();
	}

	public static String dialog() {
		return FrameCounter.dialogText;
	}

	public static Vector requests() {
		return GameClient.requests;
	}

	public static String lastRequest() {
		return requests().isEmpty() ? null : (String) requests().lastElement();
	}

	/** Requests sent since index from that match the pattern. */
	public static Vector sent(String pattern, int from) {
		Vector found = new Vector();
		for (int i = from; i < BotRun.requests().size(); i++)
			if (((String) BotRun.requests().elementAt(i)).matches(pattern))
				found.addElement(BotRun.requests().elementAt(i));
		return found;
	}

	/** A condition a test waits for while the bot's threads work. */
	public interface Check {
		boolean ok();
	}

	/** Polls the check for up to 5 s; returns its last answer. */
	public static boolean waitFor(Check check) {
		// Fifty checks 100 ms apart; the check runs once more after the loop so the answer
		// reflects the final state.
		for (int i = 0; i < 50 && !check.ok(); i++)
			sleep(100);
		return check.ok();
	}

	/** Waits until a request starting with the prefix has been sent after index from. */
	public static String waitForRequest(final String prefix, final int from) {
		final String[] found = new String[1];
		waitFor(new Check() {
			public boolean ok() {
				// The scan keeps the last matching request, so with several matches the newest is
				// returned; null means none came within the wait.
				for (int i = from; i < requests().size(); i++)
					if (((String) requests().elementAt(i)).startsWith(prefix))
						found[0] = (String) requests().elementAt(i);
				return found[0] != null;
			}
		});
		return found[0];
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	public static Bitmap screenshot() {
		android.view.View view = MainActivity.gameView;
		// The view must already be laid out with a non-zero size, or the bitmap cannot be created.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
