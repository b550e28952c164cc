/*
 * Wraps a library BillingProcessor in one shared instance, which it creates in init with the
 * embedded key and itself as the callback handler. Purchases are accepted only after the b()
 * callback sets billingReady. purchase remembers the product id, and both onProductPurchased and
 * handleActivityResult use that stored id to look up the transaction and submit it to GameClient
 * with an empty order id. consumeAll walks the two product id arrays held by MainActivity.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.blue.dragonball.MainActivity;

import core.GameClient;

public class PurchaseManager implements BillingProcessor.IBillingHandler {
  /**
   * Passed to the BillingProcessor constructor in init.
   */
  private static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApgslP0nh/wZqFu3aple3STf7jcrjam/R9i2/ncZvKz0sBADcBR+BRBJYQjs0XnolEI/Y4D5xVZnIdYaZoQpBCvA230T1nln3gl8Mg+/kS4TUw5Hgy+AYLUsTTBhVJ9j77DxaTkFRppjaCu5CgQ2bjM0qOk1bvtm0yKv4s/EIv+VpLdIFG5x4mG2ajvDZnQB4IdNd0J8YJ+nHR4kIGE87/bzXztpZ1bqHMDuJ+MmX4Hb4UmoYOVMbUxLcw6SXz6sUDivj9+2YNWG4fpHyn0B2mDXgHaySSc+EHdDUSYcT08Aweh772vlPVT/lAVC/H29ShjTwe/wd0YLrge2FgqnVPwIDAQAB";
  private static final String placeholderKey = null;

  public static PurchaseManager instance = null;

  public static PurchaseManager getInstance() {
    if (instance == null)
      instance = new PurchaseManager();
    return instance;
  }

  /**
   * Set only by the b() callback; purchase ignores requests until then.
   */
  private boolean billingReady = false;
  private BillingProcessor billingProcessor;

  Activity activity;

  /**
   * Must run before handleResult and handleActivityResult, which use billingProcessor without
   * checking it; consume and release do nothing while it is null.
   */
  public void init(Activity _activity) {
    activity = _activity;
    if (!BillingProcessor.isIabServiceAvailable(activity)) {
    }

    billingProcessor = new BillingProcessor(activity, publicKey, this);

    billingProcessor.c();
  }

  private void showToast(final String message) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }

  /**
   * Stored by purchase so that later callbacks look up the id that was bought rather than the id
   * they are given.
   */
  String pendingProductId = "";

  public void purchase(String productId) {
    // Requests made before billingReady is set are dropped without notice.
    if (!billingReady)
      return;

    pendingProductId = productId;
    billingProcessor.a(activity, productId);
  }

  @Override
  public void onBillingError(int errorCode, Throwable error) {
  }

  @Override
  public void b() {
    billingReady = true;
  }

  @Override
  public void onProductPurchased(String productId, TransactionDetails details) {
    // Looks up by pendingProductId and ignores both arguments; if the lookup returns null, nothing
    // is submitted.
    TransactionDetails purchase = billingProcessor.g(pendingProductId);
    if (purchase != null) {
      GameClient.getInstance().submitPurchase(purchase.a, purchase.c, "");
    }
  }

  @Override
  public void c() {
  }

  public void consume(String productId) {
    if (billingProcessor != null)
      billingProcessor.d(productId);
  }

  public void handleActivityResult(int requestCode, Intent data) {
    // Submits the same way as onProductPurchased, but only for -1; any exception is printed and
    // swallowed.
    if (requestCode == -1) {
      try {
        TransactionDetails purchase = billingProcessor.g(pendingProductId);
        if (purchase != null) {
          GameClient.getInstance().submitPurchase(purchase.a, purchase.c, "");
        }
      } catch (Exception e) {
        System.out.println("Failed to parse purchase data.");
        e.printStackTrace();
      }
    }
  }

  public void release() {
    if (billingProcessor != null) {
      billingProcessor.d();
    }
  }
  public boolean handleResult(int requestCode, int resultCode, Intent data) {
    return billingProcessor.handleActivityResult(requestCode, resultCode, data);
  }

  /**
   * Consumes each id of both arrays in order; each call does nothing if init has not run.
   */
  public void consumeAll() {
    for (int i = 0; i < MainActivity.productIds.length; i++) {
      consume(MainActivity.productIds[i]);
    }
    for (int i = 0; i < MainActivity.extraProductIds.length; i++) {
      consume(MainActivity.extraProductIds[i]);
    }
  }
}
