/*
 * Talks to the in-app billing service through a bound remote interface and forwards each purchase
 * record it finds to GameClient.submitPurchase. bind must run first: it stores the activity and
 * package name, and billingService is set later, when the connection callback arrives. purchase
 * either launches the buy screen, whose result comes back through handleActivityResult, or, for an
 * item already owned, looks it up among the owned purchases. consume and restorePurchases read the
 * same owned list. All state lives in the fields of the shared instance.
 */
package com.a.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import core.GameClient;

public class PlayBillingService implements BillingService {
	public static final String TYPE_INAPP = "inapp";
	/**
	 * Response codes read from the RESPONSE_CODE bundle entry; purchase compares against the
	 * literals 0 and 7, which equal RESULT_OK and RESULT_ITEM_ALREADY_OWNED.
	 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final int RESULT_ITEM_UNAVAILABLE = 4;
	public static final int RESULT_DEVELOPER_ERROR = 5;
	public static final int RESULT_ERROR = 6;
	public static final int RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int RESULT_ITEM_NOT_OWNED = 8;
	public static final int API_VERSION = 3;
	public static final int REQUEST_CODE_BUY = 1002;
	/**
	 * Null until onServiceConnected sets it and again after onServiceDisconnected clears it;
	 * unbind also treats it as the sign that a binding exists.
	 */
	InAppBillingService billingService;
	static PlayBillingService instance = null;

	ServiceConnection serviceConnection;

	/**
	 * Empty until bind runs; passed as the package argument of every billing call.
	 */
	String packageName = "";
	Activity activity = null;

	public static PlayBillingService getInstance() {
		if (instance == null)
			instance = new PlayBillingService();
		return instance;
	}

	@Override
	public void bind(final Activity act) {
		// The callbacks arrive later on the main thread, so billingService is still unset when
		// bind returns.
		serviceConnection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				billingService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				billingService = InAppBillingService.Stub.asInterface(service);
			}
		};
		// The package is set explicitly because bindService rejects implicit intents on newer
		// Android versions.
		Intent intent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");

		act.bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		packageName = act.getPackageName();
		activity = act;
		System.out.println("INAPP : " + packageName);
	}

	@Override
	public String[] getProductIds() {
		// A new array is built on each call, so callers cannot change the list for later calls.
		return new String[] { 
				"avatar_gold_10",
		};
	}

	@Override
	public void onSkuSelected(String productId) {
	}


	@Override
	public void purchase(String productId) {
		try {
			String pid = productId;
			// Requests a buy intent for an in-app item with an empty developer payload; the
			// RESPONSE_CODE in the reply picks the path.
			Bundle buyIntentBundle = this.billingService.getBuyIntent(3,
					packageName, pid, "inapp", "");
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			switch (response) {
			// Code 0: the bundle carries a PendingIntent for the purchase screen, started with
			// request code 1002 and zero flags.
			case 0:
				PendingIntent pendingIntent = (PendingIntent) buyIntentBundle
						.getParcelable("BUY_INTENT");
				activity.startIntentSenderForResult(
						pendingIntent.getIntentSender(), 1002, new Intent(),
						Integer.valueOf(0).intValue(),
						Integer.valueOf(0).intValue(),
						Integer.valueOf(0).intValue());
				break;

			// Code 7 means the item is already owned, so the existing purchase is looked up and
			// recorded instead of bought again; any other code does nothing.
			case 7:
				recordOwnedPurchase(pid);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records only the first owned entry whose productId equals the given id. Entries that fail to
	 * parse are skipped, and the loop goes on.
	 */
	public void recordOwnedPurchase(String productId) {
		String pid = productId;
		try {
			Bundle ownedItems = this.billingService.getPurchases(3,
					packageName, "inapp", null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				for (int i = 0; i < ownedSkus.size(); i++) {
					String purchaseData = ownedSkus.get(i);
					try {
						JSONObject o = new JSONObject(purchaseData);
						String sku = o.getString("productId");
						if (sku.equals(pid)) {
							// A missing orderId makes getString throw; catching it here lets the
							// purchase still be recorded with an empty order id.
							String orderId = "";
							try {
								orderId = o.getString("orderId");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (orderId == null)
								orderId = "";
							recordPurchase(o.getString("productId"),
									o.getString("purchaseToken"), orderId);
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleActivityResult(int requestCode, Intent data) {
		// data is read before any check, so it must be non-null on every call.
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		try {
			// Only -1, the value of Activity.RESULT_OK, leads to parsing; any other value records
			// nothing.
			if (requestCode == -1) {
				JSONObject jo = new JSONObject(purchaseData);
				String orderId = "";
				try {
					orderId = jo.getString("orderId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (orderId == null)
					orderId = "";

				// productId and purchaseToken must be present; if either is missing, the outer
				// catch skips recording.
				recordPurchase(jo.getString("productId"),
						jo.getString("purchaseToken"), orderId);
			}
		} catch (JSONException e) {
			System.out.println("Failed to parse purchase data.");
			e.printStackTrace();
		}
	}

	@Override
	public void consume(final String productId) {
		// The remote calls run on a new thread, so the method returns before consumption finishes
		// and reports nothing back.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Bundle ownedItems = PlayBillingService.this.billingService
							.getPurchases(3, packageName, "inapp", null);
					int response = ownedItems.getInt("RESPONSE_CODE");
					if (response == 0) {
						ArrayList<String> ownedSkus = ownedItems
								.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						for (int i = 0; i < ownedSkus.size(); i++) {
							String purchaseData = ownedSkus.get(i);
							try {
								JSONObject o = new JSONObject(purchaseData);
								String sku = o.getString("productId");
								// Only the first matching entry is consumed; a non-zero result is
								// printed, not raised.
								if (sku.equals(productId)) {
									String token = o
											.getString("purchaseToken");
									int result = billingService
											.consumePurchase(3,
													packageName,
													token);
									if (result != 0) {
										System.out
												.println("Consume purchase product "
														+ sku
														+ " failed. Error code: "
														+ result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	@Override
	public void unbind(Activity mActivity) {
		// Skips unbinding while billingService is null, that is, before the connection arrives or
		// after a disconnect.
		if (this.billingService != null)
			mActivity.unbindService(serviceConnection);
	}

	@Override
	public void restorePurchases() {
		// Unlike recordOwnedPurchase, this records every owned in-app purchase. The null
		// continuation token means only the first page of results is read.
		try {
			Bundle ownedItems = this.billingService.getPurchases(3,
					packageName, "inapp", null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				for (int i = 0; i < ownedSkus.size(); i++) {
					String purchaseData = ownedSkus.get(i);
					try {
						JSONObject o = new JSONObject(purchaseData);

						String orderId = "";
						try {
							orderId = o.getString("orderId");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (orderId == null)
							orderId = "";
						recordPurchase(o.getString("productId"),
								o.getString("purchaseToken"), orderId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void recordPurchase(String productId, String purchaseToken,
			String orderId) {
		// Every purchase path ends here, passing the product id, the token and a possibly empty
		// order id.
		GameClient.getInstance().submitPurchase(productId, purchaseToken, orderId);
	}

	@Override
	public void onPurchaseFailed(String state, String error) {
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing PlayBillingService.
	 */
	public class PurchaseInfo {
		public int purchaseState;
		public String productId;
		public String orderId;
		public String packageName;
		public long purchaseTime;
		public String purchaseToken;
		public String developerPayload;

		public PurchaseInfo() {
		}
	}
}
