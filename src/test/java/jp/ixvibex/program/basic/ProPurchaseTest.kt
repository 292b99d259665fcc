/*
 * Checks the add button's file limit and the pro state, which is read from the fake
 * BillingClient's ownedPurchases when MainActivity starts. Below five files, or when pro is set,
 * the button opens a name dialog; at five files without pro, it shows the purchase dialog instead.
 * A separate test pins what BillingHelper.parsePurchaseResult accepts. ownedPurchases is shared
 * static state, so it is cleared after each test.
 */
package jp.ixvibex.program.basic

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.billing.BillingHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import jp.ixvibex.program.basic.Screens.dialog
import jp.ixvibex.program.basic.Screens.start
import jp.ixvibex.program.basic.Screens.tap
import jp.ixvibex.program.basic.Screens.texts
import jp.ixvibex.program.basic.Screens.writeFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Five files are free; the sixth needs "pro", which only a purchase the billing client owns sets. */
@RunWith(RobolectricTestRunner::class)
class ProPurchaseTest {

    @After
    fun forgetPurchases() = BillingClient.ownedPurchases.clear()

    /**
     * The name dialog is the showing dialog that contains nameInput; the !! fails the test if no
     * dialog is showing.
     */
    private fun nameDialogShown() = dialog()!!.window!!.decorView.findViewById<EditText>(R.id.nameInput) != null

    @Test
    fun underFiveFilesTheAddButtonAsksForAName() {
        writeFiles("a", "b", "c", "d")
        val activity = start()
        tap(activity.findViewById(R.id.fab))
        assertTrue(nameDialogShown())
        assertFalse(activity.isPro)
    }

    @Test
    fun atFiveFilesItAsksForProAndBuyingHereUnlocksNothing() {
        writeFiles("a", "b", "c", "d", "e")
        val activity = start()
        tap(activity.findViewById(R.id.fab))
        val purchase = dialog()!!
        // Index 1 because the dialog's title text comes first.
        assertEquals(activity.getString(R.string.purchase_message), texts(purchase.window!!.decorView)[1])
        // Confirming in the purchase dialog does not set isPro, so the next tap shows the purchase
        // dialog again.
        tap(purchase.findViewById(android.R.id.button1))
        assertFalse(activity.isPro)
        tap(activity.findViewById(R.id.fab))
        assertFalse(nameDialogShown())
    }

    @Test
    fun anOwnedProPurchaseSetsProOnStart() {
        writeFiles("a", "b", "c", "d", "e")
        // A purchase for another product leaves isPro false. isPro is read at start, so the pro
        // purchase only counts for an activity started after it is added.
        BillingClient.ownedPurchases.add(Purchase("{\"productId\":\"other\"}", "sig"))
        assertFalse(start().isPro)
        BillingClient.ownedPurchases.add(Purchase("{\"productId\":\"pro\"}", "sig"))
        val activity = start()
        assertTrue(activity.isPro)
        tap(activity.findViewById(R.id.fab))
        assertTrue(nameDialogShown())
    }

    @Test
    fun parsePurchaseResultNeedsOkCodesSignatureAndJson() {
        val helper = BillingHelper(RuntimeEnvironment.getApplication())
        // Builds a result intent with the response code as an Int, a Long, or absent, to check
        // that both number types are read.
        fun result(json: String?, signature: String?, code: Any? = null) = Intent().apply {
            putExtra("INAPP_PURCHASE_DATA", json)
            putExtra("INAPP_DATA_SIGNATURE", signature)
            if (code is Int) putExtra("RESPONSE_CODE", code) else if (code is Long) putExtra("RESPONSE_CODE", code)
        }
        val good = "{\"productId\":\"pro\"}"
        // Null data, a cancelled result, code 1, a missing signature, malformed JSON and JSON
        // without productId each give null. A result with no code or code 0L parses.
        assertNull(helper.parsePurchaseResult(Activity.RESULT_OK, null))
        assertNull(helper.parsePurchaseResult(Activity.RESULT_CANCELED, result(good, "sig")))
        assertNull(helper.parsePurchaseResult(Activity.RESULT_OK, result(good, "sig", 1)))
        assertNull(helper.parsePurchaseResult(Activity.RESULT_OK, result(good, null)))
        assertNull(helper.parsePurchaseResult(Activity.RESULT_OK, result("{bad", "sig")))
        assertNull(helper.parsePurchaseResult(Activity.RESULT_OK, result("{}", "sig")))
        assertEquals("pro", helper.parsePurchaseResult(Activity.RESULT_OK, result(good, "sig"))!!.productId)
        assertEquals("pro", helper.parsePurchaseResult(Activity.RESULT_OK, result(good, "sig", 0L))!!.productId)
    }
}
