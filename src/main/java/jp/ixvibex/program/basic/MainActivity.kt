/*
 * Hosts the navigation screens and holds analytics, billing and the pro flag. onCreate connects
 * billing and listens for a setupDone local broadcast, whose handler queries purchases to set pro;
 * onDestroy undoes both. Back presses go to visible BackPressable fragments first.
 */
package jp.ixvibex.program.basic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.BillingHelper
import com.google.firebase.analytics.FirebaseAnalytics
import common.BackPressable
import kotlinx.coroutines.launch

/**
 * Hosts the screens of the navigation graph, and holds analytics, billing and whether "pro" is
 * bought.
 */
class MainActivity : AppCompatActivity() {

    lateinit var analytics: FirebaseAnalytics
    lateinit var billingHelper: BillingHelper
    /**
     * Starts false on every creation; only setPro changes it.
     */
    private var pro = false

    val isPro: Boolean
        get() = pro

    /** Once billing is set up, a purchase of "pro" among the owned ones sets pro. */
    private val setupDoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The query runs in a coroutine tied to the activity's lifecycle, so it is cancelled
            // if the activity is destroyed first.
            lifecycleScope.launch {
                if (billingHelper.queryPurchases().any { it.productId == "pro" }) {
                    setPro(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(this)
        billingHelper = BillingHelper(this)
        // Registered before startConnection, so the receiver is already listening for setupDone
        // once the connection starts.
        LocalBroadcastManager.getInstance(this).registerReceiver(setupDoneReceiver, IntentFilter("setupDone"))
        billingHelper.startConnection()
        setContentView(R.layout.activity_main)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(setupDoneReceiver)
        billingHelper.endConnection()
        super.onDestroy()
    }

    fun setPro(pro: Boolean) {
        this.pro = pro
    }

    override fun onBackPressed() {
        val shown = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
        // any stops at the first visible BackPressable that returns true, so later fragments are
        // not asked.
        if (shown.any { it.isVisible && it is BackPressable && it.onBackPressed() }) return
        super.onBackPressed()
    }
}
