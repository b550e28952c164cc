// Stand-in for the anjlab in-app billing library's TransactionDetails: an owned purchase.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
	public String a;
	public String c;

	public TransactionDetails(String productId, String purchaseToken) {
		a = productId;
		c = purchaseToken;
	}
}
