/*
 * Handles the connection result for the billing client owned by a PurchaseGalleryActivity. On a
 * successful setup it asks that client for the user's current subscription purchases and hands the
 * answer to PurchaseListener with mode 5. On a dropped connection it only logs an analytics event
 * and does not reconnect.
 */
package com.lanbetec.albums.photomanager.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.PurchaseListener
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class LaunchPurchaseFlowListener(private val activity: PurchaseGalleryActivity): BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any code other than OK falls through with no query and no log. The activity's
        // billingClient must already be built, because the query dereferences it with a non-null
        // assertion.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            // The billing client is ready.
            activity.billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                PurchaseListener(activity,5)
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,
            "pur_ser_disconnect"
        )
    }
}
