/*
 * Builds the single screen: the game canvas over all spare height with a one-line chat box beneath
 * it, then connects and logs in to the game server, creates the bot and sets up billing. Each line
 * sent from the chat box goes to AutoBot.gI().chat, which handles commands or sends chat. Static
 * fields expose the activity, its view, canvas and assets to the rest of the program, and
 * onDestroy releases the billing services that onCreate opened.
 */
package com.blue.dragonball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.autobot.AutoBot;
import com.a.a.a.PlayBillingService;
import com.a.a.a.PurchaseManager;
import engine.FrameCounter;
import game.screen.GameCanvas;

public class MainActivity extends Activity {
	public static MainActivity instance;
	public static View mainView;
	public static GameCanvas gameView;
	public static Dialog overlay;
	public static AssetManager assets;
	public static String[] productIds;
	public static String[] extraProductIds = new String[0];

	public EditText chatBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before anything else because other classes reach the activity through
		// MainActivity.instance, as the record store does for its files directory.
		instance = this;
		super.onCreate(savedInstanceState);
		assets = getAssets();
		gameView = new GameCanvas(this);
		chatBox = new EditText(this);
		chatBox.setSingleLine();
		chatBox.setImeOptions(EditorInfo.IME_ACTION_SEND);
		chatBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter fires on both key down and key up; only the down event, or an
				// editor action with no event, goes through, so one press sends one line.
				// Returning true consumes the event either way.
				if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
					return true;
				String line = chatBox.getText().toString();
				// The box is cleared before the line is handled, so it is empty for the next entry
				// even if handling fails.
				chatBox.setText("");
				AutoBot.gI().chat(line);
				return true;
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the canvas take whatever height the wrapped chat box leaves.
		layout.addView(gameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(chatBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mainView = layout;
		setContentView(mainView);

		// Connection and login are started here, before AutoBot.gI() first creates the bot.
		FrameCounter.prepareLogin();
		FrameCounter.connectServer();
		FrameCounter.session.login();
		AutoBot.gI();
		PurchaseManager.getInstance().init(this);
		PlayBillingService.getInstance().bind(this);
		productIds = PlayBillingService.getInstance().getProductIds();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to both billing services; only the last PurchaseManager call
		// also receives requestCode.
		PurchaseManager.getInstance().handleActivityResult(resultCode, data);
		PlayBillingService.getInstance().handleActivityResult(resultCode, data);
		PurchaseManager.getInstance().handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		PurchaseManager.getInstance().release();
		PlayBillingService.getInstance().unbind(this);
		super.onDestroy();
	}
}
