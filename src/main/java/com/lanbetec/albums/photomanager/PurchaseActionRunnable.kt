/*
 * Runs one UI action on PurchaseGalleryActivity, chosen by the mode given at construction. The
 * actions are showing the premium dialog, filling the three price labels from
 * MainApp.price_detail, showing error or coming-soon toasts, recording a purchase and restarting
 * into HomeActivity, starting a purchase restore over the billing client, and showing the close
 * button or the loading dialog. The purchase branches set MainApp.isPurchased and save it through
 * the app preferences before HomeActivity is started.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.purchase.RestorePurchasesListener
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import kotlin.system.exitProcess

/**
 * Every branch touches views, shows toasts or starts activities, so run() is meant to run on the
 * UI thread.
 */
class PurchaseActionRunnable(private val activity: PurchaseGalleryActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.showPremiumDialog()
            }
            1 -> {
                // The labels are filled only when at least three prices are loaded. A missing key
                // still shows "--", because the size check does not ensure that these three keys
                // exist.
                if (MainApp.price_detail.size >= 3) {
                    activity.weekPriceText?.text = MainApp.price_detail["oneweek"] ?: "--"
                    activity.monthlyPriceText?.text = MainApp.price_detail["monthly"] ?: "--"
                    activity.yearlyPriceText?.text = MainApp.price_detail["yearly"] ?: "--"
                }
            }
            2 -> {
                Toast.makeText(activity, activity.resources.getString(R.string.error_in_loading_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
            3 -> {
                Toast.makeText(activity, activity.resources.getString(R.string.will_be_available_soon), Toast.LENGTH_SHORT).show()
            }
            // Marks the app as purchased, drops any cached app-open ad and logs the event. It then
            // starts HomeActivity, finishAffinity closes this activity and those below it with the
            // same affinity, and exitProcess(0) ends the process.
            4 -> {
                MainApp.isPurchased = true
                AppOpenAdManager.isShowingAd = false
                AppOpenAdManager.appOpenAd = null
                MainApp.getAppPref().setAppPurchasePremium(MainApp.isPurchased)
                val purchaseBundle = Bundle()
                MainApp.mFirebaseAnalytics.logEvent("purchase_home_intent", purchaseBundle)
                val intent = Intent(activity, HomeActivity::class.java)
                // checkCount is added only when checkPurchase is set. isRateReviewCalled is false
                // here and true in modes 6 and 8.
                if (activity.checkPurchase) {
                    intent.putExtra("checkCount", true)
                }
                intent.putExtra("isRateReviewCalled", false)
                activity.startActivity(intent)
                activity.finishAffinity()
                exitProcess(0)
            }
            5 -> {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "restore_Purchases")
                // The connection result goes to a RestorePurchasesListener, and a null
                // billingClient skips the restore.
                activity.billingClient?.startConnection(RestorePurchasesListener(activity))
            }
            6 -> {
                // When opened from the splash screen, the purchase is recorded and HomeActivity is
                // opened without ending the process. Otherwise only the loading dialog is shown.
                if (activity.fromSplash) {
                    MainApp.isPurchased = true
                    MainApp.getAppPref().setAppPurchasePremium(MainApp.isPurchased)
                    val intent = Intent(activity, HomeActivity::class.java)
                    if (activity.checkPurchase) {
                        intent.putExtra("checkCount", true)
                    }
                    intent.putExtra("isRateReviewCalled", true)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // loadingDialog must be non-null. The dialog is shown only when it is not
                    // already visible and the activity is neither destroyed nor finishing.
                    if (!activity.loadingDialog?.isShowing!! && !activity.isDestroyed && !activity.isFinishing) {
                        activity.loadingDialog!!.show()
                    }
                }
            }
            7 -> {
                activity.closeImage!!.visibility = View.VISIBLE
            }
            8 -> {
                // Same steps as mode 6.
                if (activity.fromSplash) {
                    MainApp.isPurchased = true
                    MainApp.getAppPref().setAppPurchasePremium(MainApp.isPurchased)
                    val intent = Intent(activity, HomeActivity::class.java)
                    if (activity.checkPurchase) {
                        intent.putExtra("checkCount", true)
                    }
                    intent.putExtra("isRateReviewCalled", true)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    if (!activity.loadingDialog?.isShowing!! && !activity.isDestroyed && !activity.isFinishing) {
                        activity.loadingDialog!!.show()
                    }
                }
            }
            9 -> {
                activity.showPremiumDialog()
            }
            else -> {
                // Any other mode shows the same error toast as mode 2.
                Toast.makeText(activity, activity.resources.getString(R.string.error_in_loading_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
