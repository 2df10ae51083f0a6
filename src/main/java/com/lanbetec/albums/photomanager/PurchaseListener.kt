/*
 * Handles Google Play Billing callbacks for PurchaseGalleryActivity, with mode choosing the branch
 * a query response takes. A purchases query either passes purchased, unacknowledged items to
 * activity.handlePurchase (mode 0), records the first owned product as activity.currentPlan (mode
 * 5), or otherwise runs a restore that handles every purchased item and recreates the activity. A
 * product details query either launches the billing flow for the product at activity.retryCount
 * (mode 1) or otherwise fills MainApp.price_detail with formatted prices. Results are kept in
 * static MainApp collections, and the UI is told through runOnUiThread with PurchaseActionRunnable
 * and an integer code for each outcome.
 */
package com.lanbetec.albums.photomanager

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.purchase.LaunchPurchaseFlowListener
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.purchase.RestorePurchasesListener
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import java.util.Objects

class PurchaseListener(
    val activity: PurchaseGalleryActivity, val mode: Int
): PurchasesResponseListener, ProductDetailsResponseListener, ActivityResultCallback<ActivityResult>,
    PurchasesUpdatedListener {

    /**
     * Logs restore_Purchases and opens a new billing connection handled by
     * RestorePurchasesListener; if billingClient is null, no connection is started.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        PurchaseGalleryActivity.defaultCode
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "restore_Purchases")
        activity.billingClient?.startConnection(RestorePurchasesListener(activity))
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
        when(mode){
            0->{
                PurchaseGalleryActivity.defaultCode
                // Purchases are read only when the query succeeded; any other response code leaves
                // them untouched.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    for (purchase in list) {
                        // purchaseState 1 is PURCHASED in the billing library, so pending
                        // purchases and already acknowledged ones are skipped.
                        if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                            activity.handlePurchase(purchase)
                        }
                    }
                }
            }
            5->{
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    val eventString: String
                    // Only the first product of the first purchase counts. For example, a list
                    // holding one purchase with products [p1, p2] sets currentPlan to p1 and logs
                    // already_purchase_p1, while an empty list logs no_purchase_.
                    if (list.isNotEmpty() && list[0].products.isNotEmpty()) {
                        // The safe call does nothing when no home listener is registered.
                        HomeActivity.homeViewListener?.onRefreshStateChanged(true)
                        activity.currentPlan = list[0].products
                            .get(0)
                        Objects.toString(list[0].products.get(0))
                        eventString = "already_purchase_" + list[0].products.get(0)
                    } else {
                        eventString = "no_purchase_"
                    }
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, eventString)
                }
            }
            else -> {
                PurchaseGalleryActivity.defaultCode
                // Posted before the response code is checked, so ViewUpdateRunnable with false
                // runs on success, on an empty result and on failure alike.
                activity.runOnUiThread(ViewUpdateRunnable(false, activity))
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (list.isNotEmpty()) {
                        MainApp.mFirebaseAnalytics.logEvent("restorePurchases_true",Bundle())
                        for (purchase in list) {
                            // Unlike mode 0, acknowledged purchases are passed on too, so every
                            // purchased item is restored.
                            if (purchase.purchaseState == 1) {
                                activity.handlePurchase(purchase)
                            }
                        }
                        // Recreation happens whenever the list is non-empty, even if none of its
                        // purchases was in the purchased state.
                        activity.recreate()
                    } else {
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "restorePurchase_false")
                    }
                } else {
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "restore_fail")
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        PurchaseGalleryActivity.defaultCode
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            // The shared list is rebuilt from this callback alone, so it holds only the purchased
            // items of the latest update.
            MainApp.mPurchasedList.clear()
            for (next in purchases) {
                MainApp.getInstance().handlePurchases(next, "initBillingData")
                if (next.purchaseState == 1) {
                    MainApp.mPurchasedList.add(next)
                }
            }
            // Every purchase reaches activity.handlePurchase here, pending ones included, after
            // MainApp has seen them all.
            for (purchase in purchases) {
                activity.handlePurchase(purchase)
            }
        } else if (activity.currentPlan != activity.defaultPlan) {
            activity.runOnUiThread(PurchaseActionRunnable(activity, 0))
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) {
        when(mode){
            1->{
                PurchaseGalleryActivity.defaultCode
                val responseCode = billingResult.responseCode
                // BILLING_UNAVAILABLE posts code 2, OK launches the flow, and any other code posts
                // code 3.
                if (responseCode == BillingResponseCode.BILLING_UNAVAILABLE) {
                    activity.runOnUiThread(PurchaseActionRunnable(activity, 2))
                } else if (responseCode == BillingResponseCode.OK) {
                    val productDetailsList = result.productDetailsList
                    if (productDetailsList.isNotEmpty()) {
                        // Cached details are replaced only by a non-empty result, so an empty
                        // success keeps the old list and launches nothing.
                        MainApp.productDetailsList.clear()
                        MainApp.productDetailsList.addAll(productDetailsList)
                        if (MainApp.productDetailsList.isNotEmpty()) {
                            val productDetails: ProductDetails? =
                                MainApp.productDetailsList.get(activity.retryCount)
                            val productId: String? = productDetails?.productId
                            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "pur_ser_launch_" + productId)
                            val productDetailsList2 = MainApp.productDetailsList
                            val productDetails2: ProductDetails = productDetailsList2.get(activity.retryCount)!!
                            val productDetailsParamsImmutableList: MutableList<BillingFlowParams.ProductDetailsParams> =
                                ArrayList<BillingFlowParams.ProductDetailsParams>()
                            productDetailsParamsImmutableList.add(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails2)
                                    .setOfferToken(productDetails2.subscriptionOfferDetails!![0].offerToken)
                                    .build()
                            )
                            val builder = BillingFlowParams.newBuilder()
                            builder.setProductDetailsParamsList(productDetailsParamsImmutableList)
                            val billingFlowParams = builder.build()
                            activity.billingClient!!.launchBillingFlow(activity, billingFlowParams)
                            // After the flow is launched, a further connection is started with
                            // LaunchPurchaseFlowListener for the same activity.
                            activity.billingClient!!.startConnection(LaunchPurchaseFlowListener(activity))
                        }
                    }
                } else {
                    activity.runOnUiThread(PurchaseActionRunnable(activity, 3))
                }
            }
            else ->{
                PurchaseGalleryActivity.defaultCode
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val productDetailsList: List<ProductDetails> = result.productDetailsList
                    // Clearing first means products missing from this response lose their old
                    // price.
                    MainApp.price_detail.clear()
                    for (productDetails in productDetailsList) {
                        val ProductId = productDetails.productId
                        // The price is the formatted price of the first pricing phase of the first
                        // offer. For example, a first phase formatted as 1.99 USD maps to that
                        // string, while a product with no offers or phases maps to "--".
                        val price: String = if (productDetails.subscriptionOfferDetails != null) {
                            val operation =
                                productDetails.subscriptionOfferDetails!!
                                    .firstOrNull()
                                    ?.pricingPhases
                                    ?.pricingPhaseList
                                    ?.firstOrNull()
                                    ?.formattedPrice
                            if (operation != null) operation else "--"
                        } else {
                            "--"
                        }
                        MainApp.price_detail[ProductId] = price
                    }
                    // Code 1 is posted only when both the response and the price map are
                    // non-empty; an empty OK response leaves the map cleared with no UI update.
                    if (!productDetailsList.isNullOrEmpty() && !MainApp.price_detail.isNullOrEmpty())
                        activity?.runOnUiThread(
                            PurchaseActionRunnable(
                                activity,
                                1
                            )
                        )
                }
            }
        }
    }
}
