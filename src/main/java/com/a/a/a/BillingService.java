/*
 * Declares the billing operations the app calls: binding to and unbinding from an activity,
 * buying, consuming and restoring products, recording a purchase, and passing back activity
 * results.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Intent;

public interface BillingService {
  void bind(Activity activity);

  void unbind(Activity activity);

  void consume(String productId);

  void purchase(String productId);

  void onPurchaseFailed(String state, String error);

  void onSkuSelected(String selectedSku);

  String[] getProductIds();

  void restorePurchases();

  void recordPurchase(String productId, String purchaseToken, String orderId);

  void handleActivityResult(int requestCode, Intent data);
}
