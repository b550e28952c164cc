// Stand-in for Google Play's in-app billing service (AIDL interface): in-process, unpaid, with its own owned-purchase list.
package com.a.a.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public interface InAppBillingService {
	Bundle getBuyIntent(int apiVersion, String packageName, String sku,
			String type, String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken)
			throws RemoteException;

	public static class Stub implements InAppBillingService {
		static Vector purchases = new Vector();

		/**
		 * Ignores the binder and returns a new in-process Stub, unlike Google Play's generated
		 * Stub, which wraps the remote binder.
		 */
		public static InAppBillingService asInterface(IBinder service) {
			return new Stub();
		}

		public static void addPurchase(String productId, String token,
				String orderId) {
			JSONObject o = new JSONObject();
			try {
				o.put("productId", productId);
				o.put("purchaseToken", token);
				o.put("orderId", orderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			purchases.addElement(o.toString());
		}

		static int indexOf(String key, String value) {
			for (int i = 0; i < purchases.size(); i++) {
				try {
					JSONObject o = new JSONObject((String) purchases.elementAt(i));
					if (value.equals(o.getString(key)))
						return i;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return -1;
		}

		/**
		 * Never returns a BUY_INTENT, unlike Play's service. It answers already-owned when the sku
		 * is in the list, else billing unavailable.
		 */
		public Bundle getBuyIntent(int apiVersion, String packageName,
				String sku, String type, String developerPayload) {
			Bundle b = new Bundle();
			synchronized (purchases) {
				b.putInt("RESPONSE_CODE",
						indexOf("productId", sku) >= 0 ? PlayBillingService.RESULT_ITEM_ALREADY_OWNED
								: PlayBillingService.RESULT_BILLING_UNAVAILABLE);
			}
			return b;
		}

		public Bundle getPurchases(int apiVersion, String packageName,
				String type, String continuationToken) {
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", PlayBillingService.RESULT_OK);
			synchronized (purchases) {
				ArrayList<String> list = new ArrayList<String>();
				for (int i = 0; i < purchases.size(); i++)
					list.add((String) purchases.elementAt(i));
				b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", list);
			}
			return b;
		}

		public int consumePurchase(int apiVersion, String packageName,
				String purchaseToken) {
			synchronized (purchases) {
				int i = indexOf("purchaseToken", purchaseToken);
				if (i < 0)
					return PlayBillingService.RESULT_ITEM_NOT_OWNED;
				purchases.removeElementAt(i);
				return PlayBillingService.RESULT_OK;
			}
		}
	}
}
