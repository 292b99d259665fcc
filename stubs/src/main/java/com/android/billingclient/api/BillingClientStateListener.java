// Stand-in for the Play billing client, which no registry here serves: the members BillingHelper calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
