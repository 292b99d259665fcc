/*
 * Wraps a Play Billing client for one-time ("inapp") products. startConnection opens the billing
 * service, and only after a successful setup does it set the shared connected flag and send a
 * local "setupDone" broadcast. queryPurchases checks that flag and returns nothing until it is
 * set, so callers should wait for the broadcast before asking for owned items. launchPurchaseFlow
 * looks up one product's details and starts the purchase UI for it, and parsePurchaseResult turns
 * an activity result Intent into PurchaseData. Most failures become an empty list, null or a
 * silent return rather than an exception.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.RemoteException
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PurchaseData
import org.json.JSONException
import org.json.JSONObject

class BillingHelper(private val context: Context) {

    /**
     * Written only through setConnected. startConnection sets it after an OK setup, and both
     * startConnection and queryPurchases read it.
     */
    private var connected = false

    private val purchaseListener = PurchasesUpdatedListener {billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Built once per helper and wired to purchaseListener, so purchase updates from this client
     * reach onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchaseListener)
        .enablePendingPurchases()
        .build()


    /**
     * Retrieve PurchaseData of already purchased items
     */
    suspend fun queryPurchases(): List<PurchaseData> {
        // The client cannot be queried before setup has finished, so an empty list stands in for
        // "no purchases".
        if (!isConnected()) {
            return emptyList()
        }
        return try {
            val params = QueryPurchasesParams
                .newBuilder()
                .setProductType("inapp")
                .build()
            // This is the suspending extension, so the call waits here for the result instead of
            // taking a callback.
            val result = billingClient.queryPurchasesAsync(params)
            when (result.billingResult.responseCode) {
                // Each purchase's raw JSON is parsed into PurchaseData. If one entry is malformed,
                // JSONException ends the whole call with an empty list, even when other entries
                // are valid.
                BillingClient.BillingResponseCode.OK -> result.purchasesList.map {
                    PurchaseData.fromJson(JSONObject(it.originalJson))
                }
                else -> emptyList()
            }
        } catch (e: RemoteException) {
            emptyList()
        } catch (e: JSONException) {
            emptyList()
        }
    }

    fun isConnected() = connected

    /**
     * Returns PurchaseData only when four things hold: resultCode is RESULT_OK, the extras'
     * response code is OK, and both the INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE strings are
     * present. Otherwise it returns null.
     */
    fun parsePurchaseResult(resultCode: Int, data: Intent?): PurchaseData? {
        val re = data ?: return null
        val responseCode = getResponseCode(re)
        val purchaseData = re.getStringExtra("INAPP_PURCHASE_DATA")
        val dataSignature = re.getStringExtra("INAPP_DATA_SIGNATURE")
        // do we have the data we need?
        return if (resultCode == Activity.RESULT_OK &&
            responseCode == BillingResponseCode.OK &&
            purchaseData != null && dataSignature != null) {
            try {
                // Malformed purchase JSON yields null rather than throwing.
                PurchaseData.fromJson(JSONObject(purchaseData))
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
    }

    private fun getResponseCode(data: Intent): Int {
        // A missing RESPONSE_CODE counts as OK. An Int is returned as is, a Long is narrowed with
        // toInt (7L gives 7), and any other type throws RuntimeException.
        val responseObj = data.extras!!.get("RESPONSE_CODE") ?: return BillingResponseCode.OK
        return when (responseObj) {
            is Int -> responseObj
            is Long -> responseObj.toInt()
            else -> throw RuntimeException("Unexpected type for intent response code: ${responseObj.javaClass.name}")
        }
    }

    // Purchase updates are not handled here
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    /**
     * Initiate the UI flow for an in-app purchase.
     */
    suspend fun launchPurchaseFlow(activity: Fragment, requestCode: Int, productId: String) {
        // First queries details for the single productId on the IO dispatcher, then launches the
        // flow. A non-OK query or launch result just returns.
        try {
            val ret = withContext(Dispatchers.IO) {
                val queryParams = QueryProductDetailsParams.newBuilder()
                queryParams.setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType("inapp")
                            .build()
                    )
                )
                // Suspending extension whose result holds both the BillingResult and the product
                // details list.
                billingClient.queryProductDetails(
                    queryParams.build()
                )
            }
            val response = ret.billingResult
            when (response.responseCode) {
                BillingResponseCode.OK -> {
                    // Only the first details entry is used, since exactly one product was
                    // requested.
                    val skuDetailsList = ret.productDetailsList!!
                    val productDetailParams = listOf(
                        ProductDetailsParams.newBuilder()
                            .setProductDetails(
                                skuDetailsList[0]
                            )
                            .build()
                    )
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            productDetailParams
                        )
                        .build()
                    // The flow needs the hosting Activity, so the Fragment must be attached or
                    // requireActivity throws IllegalStateException.
                    val responseCode = billingClient.launchBillingFlow(activity.requireActivity(), flowParams)
                    when (responseCode.responseCode) {
                        BillingResponseCode.OK -> {}
                        else -> return
                    }
                }
                else -> return
            }
        } catch (e: IntentSender.SendIntentException) {
            // Both exception types are only logged, so the caller gets no signal that the launch
            // failed.
            Log.v("launchPoint", "SendIntent Exception $e")
        } catch (e: RemoteException) {
            Log.v("launchPoint", "Remove Exception $e")
        }
    }

    /**
     * Does nothing when already connected. Otherwise setup runs asynchronously, and only an OK
     * result marks the helper connected and broadcasts "setupDone" through LocalBroadcastManager,
     * telling receivers that queries may proceed.
     */
    fun startConnection() {
        if (isConnected()) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    setConnected(true)
                    Log.v("iab", "setup is done")
                    LocalBroadcastManager
                        .getInstance(context)
                        .sendBroadcast(Intent("setupDone"))
                }
            }
            
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Releases the client's connection to the billing service.
     */
    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * Public so callers can change the flag, and startConnection's early return depends on its
     * value.
     */
    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    companion object {
        private const val ITEM_ID_LIST_KEY = "ITEM_ID_LIST"
        private const val DETAILS_LIST_KEY = "DETAILS_LIST"
    }

}
