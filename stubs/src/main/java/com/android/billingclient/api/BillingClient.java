// Stand-in for the Play billing client, which no registry here serves: the members BillingHelper calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects at once and answers unpaid: it owns no purchases and no purchase flow ever completes.
 * Only a test may put purchases in {@link #ownedPurchases}.
 */
public class BillingClient {

    /** The purchases the user owns; empty unless a test adds some. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    public interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK at once, on the calling thread, before returning; the library reports after
     * connecting.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
    }

    /** There is no store on this machine to buy from. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * The listener is dropped, so purchase updates never arrive.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
