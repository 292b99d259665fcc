// Stand-in for the Play billing client, which no registry here serves: the members BillingHelper calls.
package com.android.billingclient.api;

public final class ProductDetails {

    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
