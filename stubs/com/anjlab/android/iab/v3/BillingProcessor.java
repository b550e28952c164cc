// Stand-in for the anjlab in-app billing library's BillingProcessor: unpaid, with its own owned-purchase list.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

public class BillingProcessor {
	public static final int PURCHASE_REQUEST_CODE = 2061;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ITEM_ALREADY_OWNED = 7;

	static Vector purchases = new Vector();

	IBillingHandler handler;

	public interface IBillingHandler {
		void onBillingError(int errorCode, Throwable error);

		void b();

		void onProductPurchased(String productId, TransactionDetails details);

		void c();
	}

	/**
	 * Always true, unlike the library, which checks that the device offers the billing service.
	 */
	public static boolean isIabServiceAvailable(Activity activity) {
		return true;
	}

	public static void addPurchase(String productId, String token) {
		purchases.addElement(new TransactionDetails(productId, token));
	}

	public BillingProcessor(Activity activity, String licenseKey,
			IBillingHandler handler) {
		this.handler = handler;
	}

	public void c() {
		handler.b();
	}

	public void a(Activity activity, String productId) {
		if (g(productId) != null)
			handler.onBillingError(ITEM_ALREADY_OWNED, null);
		else
			handler.onBillingError(BILLING_UNAVAILABLE,
					new IllegalStateException("Billing unavailable"));
	}

	public boolean d(String productId) {
		synchronized (purchases) {
			TransactionDetails details = g(productId);
			if (details == null)
				return false;
			purchases.removeElement(details);
			return true;
		}
	}

	public void d() {
	}

	public TransactionDetails g(String productId) {
		synchronized (purchases) {
			for (int i = 0; i < purchases.size(); i++) {
				TransactionDetails details = (TransactionDetails) purchases.elementAt(i);
				if (details.a.equals(productId))
					return details;
			}
			return null;
		}
	}

	/**
	 * Only compares the request code and ignores the data, unlike the library, which also reads
	 * the purchase from it.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return requestCode == PURCHASE_REQUEST_CODE;
	}
}
