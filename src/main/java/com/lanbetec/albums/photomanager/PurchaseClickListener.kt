/*
 * Handles taps on the purchase screen, where each control gets its own instance and the action id
 * picks the branch. The branches close the loading dialog, guard against repeated taps with the
 * activity's shared startTime, pick a subscription plan, start billing, or open the policy pages.
 * Choosing a plan sets defaultPlan and retryCount and gives the chosen card the selected
 * background while the other two get the plain one. Cases 2 and 3 share startTime, so an accepted
 * tap on one also delays the other.
 */
package com.lanbetec.albums.photomanager

import android.os.Bundle
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

/**
 * Ids 0 to 8 have their own branches, and any other id opens the terms of use.
 */
class PurchaseClickListener(private val activity: PurchaseGalleryActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val dialog = activity.loadingDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            1 -> {
                val dialog = activity.loadingDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                // The dialog is dismissed first, then PurchaseActionRunnable id 4 runs on the main
                // thread 10 ms later.
                Handler(Looper.getMainLooper()).postDelayed(PurchaseActionRunnable(activity, 4), 10)
            }
            2 -> {
                // Taps within 2000 ms of the last accepted tap are ignored; with startTime at
                // 10,000 a tap at 11,500 gives 1,500 and does nothing, while one at 12,000 passes.
                if (SystemClock.elapsedRealtime() - activity.startTime >= 2000) {
                    activity.startTime = SystemClock.elapsedRealtime()
                    activity.runOnUiThread(ViewUpdateRunnable(true, activity))
                    // ViewUpdateRunnable(true) runs on the UI thread at once, and
                    // PurchaseActionRunnable id 5 follows after the same 2000 ms window.
                    Handler(Looper.getMainLooper()).postDelayed(PurchaseActionRunnable(activity, 5), 2000)
                }
            }
            3 -> {
                // Uses a 1000 ms window and resets startTime, which also restarts the window
                // checked by case 2.
                if (SystemClock.elapsedRealtime() - activity.startTime >= 1000) {
                    activity.startTime = SystemClock.elapsedRealtime()
                    // After a purchase the screen opens HomeActivity with checkCount and finishes
                    // itself; otherwise it follows normal back navigation.
                    if (activity.checkPurchase) {
                        MainApp.mFirebaseAnalytics.logEvent("PurchaseGalleryAct_Intent_HomeAct", Bundle())
                        val intent = Intent(activity, HomeActivity::class.java)
                        intent.putExtra("checkCount", true)
                        intent.addFlags(335544320)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            // Each plan pairs with its own retryCount: week 1, month 0, year 2.
            4 -> {
                activity.retryCount = 1
                activity.defaultPlan = "oneweek"
                // Only the chosen card gets bg_purchese_btn, so exactly one of the three cards
                // looks selected.
                activity.weekCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn)
                activity.monthlyCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn2)
                activity.yearlyCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn2)
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "press_week_onpurchase")
            }
            5 -> {
                activity.retryCount = 0
                activity.defaultPlan = "monthly"
                activity.weekCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn2)
                activity.monthlyCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn)
                activity.yearlyCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn2)
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "press_month_onpurchase")
            }
            6 -> {
                activity.retryCount = 2
                activity.defaultPlan = "yearly"
                activity.weekCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn2)
                activity.monthlyCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn2)
                activity.yearlyCard!!.background = ContextCompat.getDrawable(activity, R.drawable.bg_purchese_btn)
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "press_year_onpurchase")
            }
            7 -> {
                // Connectivity is checked first; billing starts only when price_detail already has
                // entries, and otherwise a please-wait toast is shown.
                if (Utils.isConnected(activity)) {
                    if (MainApp.price_detail.isEmpty()) {
                        Toast.makeText(activity, activity.resources.getString(R.string.please_wait), Toast.LENGTH_SHORT).show()
                    } else {
                        activity.connectBillingClient()
                    }
                } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.networkconnection), Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                Constant.openPrivacyPolicy(activity)
            }
            else -> {
                Constant.openTermsOFUses(activity)
            }
        }
    }
}
