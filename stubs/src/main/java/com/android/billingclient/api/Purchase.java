// Stand-in for the Play billing client, which no registry here serves: the members BillingHelper calls.
package com.android.billingclient.api;

public final class Purchase {

    private final String originalJson;

    /**
     * Keeps no signature; parses no JSON.
     */
    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
