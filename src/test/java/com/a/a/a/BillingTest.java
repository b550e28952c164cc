/*
 * Checks the purchase paths through PlayBillingService, PurchaseManager and
 * MainActivity.onActivityResult against stub billing that never charges: a product counts as
 * bought only after addPurchase. Each test counts recorded submitPurchase requests before and
 * after, so an unowned or cancelled purchase must add none.
 */
package com.a.a.a;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;

import app.autobot.BotRun;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.blue.dragonball.MainActivity;
import core.GameClient;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	MainActivity activity;

	@Before
	public void setUp() {
		activity = BotRun.start();
		// The owned lists are static and outlive a test, so each test starts with nothing owned.
		InAppBillingService.Stub.purchases.clear();
		PurchaseManager.getInstance().consume("gem_iab");
	}

	int submits() {
		return BotRun.sent("submitPurchase\\(.*", 0).size();
	}

	/**
	 * Calls the activity's non-public onActivityResult by reflection, as the system would after a
	 * purchase screen. The cause is rethrown so that a failure shows its own exception.
	 */
	void result(int request, int result, Intent data) throws Throwable {
		Method m = MainActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		m.setAccessible(true);
		try {
			m.invoke(activity, request, result, data);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	Intent data(String json) {
		return new Intent().putExtra("INAPP_PURCHASE_DATA", json);
	}

	@Test
	public void unpaidPurchaseBuysNothing() throws Throwable {
		int n = submits();
		PlayBillingService.getInstance().purchase("avatar_gold_10");
		PlayBillingService.getInstance().restorePurchases();
		PurchaseManager.getInstance().purchase("avatar_gold_10");
		assertEquals(n, submits());
		result(BillingProcessor.PURCHASE_REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
		result(PlayBillingService.REQUEST_CODE_BUY, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
		assertEquals(n, submits());
	}

	@Test
	public void playPurchaseIsSubmitted() throws Throwable {
		int n = submits();
		InAppBillingService.Stub.addPurchase("avatar_gold_10", "tokA", "GPA.1");
		PlayBillingService.getInstance().purchase("avatar_gold_10");
		// An owned product is submitted at once with its token and order id, since the Stub
		// answers the buy request with already-owned.
		assertEquals("submitPurchase(avatar_gold_10, tokA, GPA.1)", BotRun.lastRequest());
		result(PlayBillingService.REQUEST_CODE_BUY, Activity.RESULT_OK,
				data("{\"productId\":\"gem_play\",\"purchaseToken\":\"tokB\"}"));
		assertEquals("submitPurchase(gem_play, tokB, )", BotRun.lastRequest());
		InAppBillingService.Stub.addPurchase("gem_play", "tokB", "GPA.2");
		PlayBillingService.getInstance().restorePurchases();
		// Four submits in all: one from the purchase, one from the result and two from restoring
		// both owned products. The last is gem_play, as it was added last.
		assertEquals(n + 4, submits());
		assertEquals("submitPurchase(gem_play, tokB, GPA.2)", BotRun.lastRequest());
		PlayBillingService.getInstance().consume("avatar_gold_10");
		// Consuming is awaited until the Stub's list drops to one; after that avatar_gold_10 is
		// unowned, and buying it again submits nothing.
		assertTrue(BotRun.waitFor(new BotRun.Check() {
			public boolean ok() {
				return InAppBillingService.Stub.purchases.size() == 1;
			}
		}));
		PlayBillingService.getInstance().purchase("avatar_gold_10");
		assertEquals(n + 4, submits());
	}

	@Test
	public void anjlabPurchaseIsSubmittedOnResult() throws Throwable {
		int n = submits();
		BillingProcessor.addPurchase("gem_iab", "tokC");
		PurchaseManager.getInstance().purchase("gem_iab");
		assertEquals(n, submits());
		result(BillingProcessor.PURCHASE_REQUEST_CODE, Activity.RESULT_OK,
				data("{\"productId\":\"gem_iab\",\"purchaseToken\":\"tokC\",\"orderId\":\"GPA.3\"}"));
		// On this path the request carries an empty order id even though the JSON has one.
		assertTrue(GameClient.requests.contains("submitPurchase(gem_iab, tokC, )"));
	}
}
