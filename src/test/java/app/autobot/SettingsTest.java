/*
 * Covers the "cd" setup form and the stores behind it. The form shows the stored settings, and OK
 * writes each one to RmsStore and to the static AutoBot fields; after a restart the stored strings
 * are still there, and loadData reads them back into the bot. A box that isn't a number shows a
 * toast and leaves the stored value and the form as they were. RmsStore and RecordStore keep
 * strings and images across a restart, and Resources.loadImage finds a stored "x2" image only when
 * Canvas2.scale is 2.
 */
package app.autobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.blue.dragonball.MainActivity;

import java.io.ByteArrayOutputStream;

import app.graphics.Canvas2;
import app.graphics.RecordStore;
import app.graphics.Resources;
import platform.lcdui.graphics.Image;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	/** A start; a later test of this JVM gets new app files while the bot lives on, so it stores the defaults itself. */
	static ActivityController<MainActivity> open() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// The marker key means the defaults are written only once for each set of app files.
		if (RmsStore.loadRMSString("load220220") == null) {
			AutoBot.setDefaultData();
			RmsStore.saveRMSString("load220220", "1");
		}
		return c;
	}

	/** A restart: the first activity is destroyed and a new one started. */
	static void restart(ActivityController<MainActivity> first) {
		first.pause().stop().destroy();
		open();
	}

	static Object content() {
		return ((ViewGroup) MainActivity.instance.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Joins the stored values in the order of the keys, each followed by "|"; a missing key shows
	 * as "null".
	 */
	static String stored(String keys) {
		String s = "";
		for (String k : keys.split(","))
			s += RmsStore.loadRMSString(k) + "|";
		return s;
	}

	/**
	 * The order of the keys matches the fields of the expected saved string.
	 */
	static final String KEYS = "vecCheck,vecAtdt,tgBuff,TypeAttack,pickWhileAttack,TypeAtcl,vecBoss,vecKhu,tdTB,tdNhat,tdChat,tdDau,tdTimeCount,vecAtc";

	@Test
	public void cdShowsFormOkSavesAndNextStartLoads() {
		ActivityController<MainActivity> first = open();
		BotRun.type("cd");
		SetupPanel p = SetupPanel.gI();
		assertSame(p.rootNode, content());
		assertEquals(RmsStore.loadRMSString("tdChat"), p.nChat.getText().toString());
		assertEquals(RmsStore.loadRMSString("vecKhu"), p.nKhu.getText().toString());
		// The form's Kimin box shows the fourth ";" field of tgBuff.
		assertEquals(RmsStore.loadRMSString("tgBuff").split(";")[3], p.nKimin.getText().toString());

		p.checkBoxesCheck[0].setChecked(false);
		p.checkBoxesCheck[1].setChecked(false);
		p.checkBoxesCheck[2].setChecked(true);
		p.Atdt[0].setChecked(false);
		p.Atdt[1].setChecked(true);
		p.Atdt[2].setChecked(false);
		p.IsTypeBuff[1].setChecked(true);
		p.IsTypeAttack[2].setChecked(true);
		p.pickWhileAttack.setChecked(false);
		p.IsTypeAtcl[1].setChecked(true);
		String[] text = { "Broly;Cooler", "5;6", "700", "2000", "150", "3", "20", "30", "500", "400", "hi;bye" };
		EditText[] box = { p.ntboss, p.nKhu, p.nNhat, p.nChat, p.nDau, p.nTB, p.nTimeCount, p.nBuff, p.nHpmin, p.nKimin, p.nAtc };
		for (int i = 0; i < box.length; i++)
			box[i].setText(text[i]);
		p.bt.performClick();

		assertSame(MainActivity.mainView, content());
		// The fields trace back to the form: tgBuff "1;30;500;400" is the buff type at index 1,
		// then the buff, HP and Ki boxes; TypeAttack is 2, pickWhileAttack 0, TypeAtcl 1, followed
		// by the boss and zone lists, tdTB 3, tdNhat 700, tdChat 2000, tdDau 150, tdTimeCount 20
		// and the chat list.
		String saved = "0;0;1|0;1;0|1;30;500;400|2|0|1|Broly;Cooler|5;6|3|700|2000|150|20|hi;bye|";
		assertEquals(saved, stored(KEYS));
		String inBot = AutoBot.bool[2] + " " + AutoBot.Atdt[1] + " " + AutoBot.typeBuff + " " + AutoBot.timeAutoBuff + " "
				+ AutoBot.Hpmin + " " + AutoBot.Kimin + " " + AutoBot.typeAttack + " " + AutoBot.apick + " " + AutoBot.typeAtcl
				+ " " + AutoBot.ntboss + " " + AutoBot.nKhu + " " + AutoBot.xchatvip + " " + AutoBot.tdnhat + " "
				+ AutoBot.tdchat + " " + AutoBot.tddau + " " + AutoBot.timeCountInfoItem + " " + AutoBot.Atcs[1];
		// The buff box holds 30 and becomes 30000 in the bot, and Atcs[1] is the second entry of
		// "hi;bye".
		assertEquals("true true 1 30000 500 400 2 false 1 Broly;Cooler 5;6 3 700 2000 150 20 bye", inBot);

		restart(first);
		assertEquals(saved, stored(KEYS));
		// In one JVM the bot's statics outlive the activity; a new process's first AutoBot.gI() runs this load.
		AutoBot.tdchat = 0;
		AutoBot.nKhu = "";
		AutoBot.typeBuff = 2;
		AutoBot.loadData();
		assertEquals("2000 5;6 1 true", AutoBot.tdchat + " " + AutoBot.nKhu + " " + AutoBot.typeBuff + " " + AutoBot.bool[2]);
		BotRun.type("cd");
		// SetupPanel.gI() returns the same panel, so after the restart it is again the shown
		// content.
		assertSame(p.rootNode, content());
		assertEquals("2000", p.nChat.getText().toString());
		p.bt.performClick();
		assertSame(MainActivity.mainView, content());
	}

	@Test
	public void nonNumberIsNotStoredAndNextStartLoads() {
		ActivityController<MainActivity> first = open();
		BotRun.type("cd");
		SetupPanel p = SetupPanel.gI();
		String[] keys = { "tdNhat", "tdChat", "tdDau", "tdTB" };
		EditText[] box = { p.nNhat, p.nChat, p.nDau, p.nTB };
		for (int i = 0; i < box.length; i++) {
			String before = RmsStore.loadRMSString(keys[i]), old = box[i].getText().toString();
			// The tdChat box is tried empty and the others with "12a"; each box gets its old text
			// back, so the next click fails only because of its own box.
			box[i].setText(i == 1 ? "" : "12a");
			p.bt.performClick();
			box[i].setText(old);
			assertEquals("Chỉ nhập số", ShadowToast.getTextOfLatestToast());
			assertEquals(keys[i], before, RmsStore.loadRMSString(keys[i]));
			assertSame(p.rootNode, content());
		}
		// With every box valid again, OK saves and closes the form before the restart.
		p.bt.performClick();
		restart(first);
		AutoBot.loadData();
		assertEquals(RmsStore.loadRMSString("tdNhat"), "" + AutoBot.tdnhat);
		assertEquals(RmsStore.loadRMSString("tdDau"), "" + AutoBot.tddau);
	}

	@Test
	public void storeKeepsStringsAndImagesAcrossRestart() throws Exception {
		ActivityController<MainActivity> first = open();
		assertNull(RmsStore.loadRMSString("neverSaved"));
		assertNull(RecordStore.loadData("x2neverSaved"));
		assertNull(Resources.loadImage("/mainImage/nosuch.png"));
		RmsStore.saveRMSString("vecAtc", "Xin chào;tạm biệt");
		RecordStore.saveString("gone", "x");
		// Saving null removes the string, so after the restart it loads as null.
		RecordStore.saveString("gone", null);
		Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Under the "x2" prefix the stored PNG is found for "/mainImage/nosuch.png" only at scale
		// 2; at scale 1 the same path gives null.
		RecordStore.saveData("x2nosuch", png.toByteArray());
		RecordStore.saveData("x2myTexture2dhatdau", png.toByteArray());

		restart(first);
		assertEquals("Xin chào;tạm biệt", RmsStore.loadRMSString("vecAtc"));
		assertNull(RecordStore.loadString("gone"));
		Canvas2.scale = 2;
		Image img = Resources.loadImage("/mainImage/nosuch.png");
		// The pixel at (2, 1) is the last of the 3x2 image, so the whole bitmap came back red.
		assertEquals("3x2 " + Color.RED, img.getWidth() + "x" + img.getHeight() + " " + img.bitmap.getPixel(2, 1));
		Canvas2.scale = 1;
		assertNull(Resources.loadImage("/mainImage/nosuch.png"));
		Canvas2.scale = 2;
		Image asset = Resources.loadImage("/mainImage/myTexture2dhatdau.png");
		// For this path the loaded width matches the image created from the same path, not the
		// stored 3x2 PNG.
		assertEquals(Image.createImage("/mainImage/myTexture2dhatdau.png").getWidth(), asset.getWidth());
		// Sets the shared key back so later tests don't read this value.
		RmsStore.saveRMSString("vecAtc", "");
	}
}
