/*
 * Starts the main activity under Robolectric and checks a first start. It checks the defaults
 * stored, the AutoBot chat delay, and that sending the chat command u moves the player's character
 * 96 up, sends one charMove request and adds a chat line.
 */
package app.autobot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.inputmethod.EditorInfo;

import com.blue.dragonball.MainActivity;

import core.GameClient;
import game.CharData;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartStoresDefaultsAndUMovesUp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("1", RmsStore.loadRMSString("load220220"));
		assertEquals("2;0;100;100", RmsStore.loadRMSString("tgBuff"));
		assertEquals(3500, AutoBot.tdchat);
		int y = CharData.myChar().posY;
		// The request log is shared, so the move request is found at the index just past the
		// current size.
		int sent = GameClient.requests.size();
		activity.chatBox.setText("u");
		activity.chatBox.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals(y - 96, CharData.myChar().posY);
		assertEquals("charMove(240, " + (y - 96) + ")", GameClient.requests.elementAt(sent));
		assertEquals(sent + 1, GameClient.requests.size());
		assertEquals("[null] Khinh công", CharData.myChar().chatPopup.lines.lastElement());
	}
}
