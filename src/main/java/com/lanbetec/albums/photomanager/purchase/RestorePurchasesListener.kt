/*
 * Handles the connection result for the restore step of the purchase screen. A successful setup
 * queries the user's subscription purchases into PurchaseListener mode 6. Any failure code, or a
 * dropped connection, runs ViewUpdateRunnable with false on the activity's UI thread and logs its
 * own analytics event.
 */
package com.lanbetec.albums.photomanager.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.PurchaseListener
import com.lanbetec.albums.photomanager.ViewUpdateRunnable
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class RestorePurchasesListener(private val activity: PurchaseGalleryActivity): BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // The query runs only while the activity holds a client; with a null billingClient the
            // ?. skips it and the view is not updated either.
            BillingClient.BillingResponseCode.OK -> {
                activity.billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    PurchaseListener(activity,6)
                )

            }

            else -> {
                // Handle any other error codes.
                activity.runOnUiThread(ViewUpdateRunnable(false,activity))
                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "restore_fail"
                )

            }
        }
    }

    /**
     * Resets the view the same way as a failed setup, but logs "restore_disconnect" rather than
     * "restore_fail" so the two cases stay distinct.
     */
    override fun onBillingServiceDisconnected() {
        activity.runOnUiThread(ViewUpdateRunnable(false,activity))
        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "restore_disconnect"
        )



    }

}
