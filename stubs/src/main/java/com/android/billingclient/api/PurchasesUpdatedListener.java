// Stand-in for the Play billing client, which no registry here serves: the members BillingHelper calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
