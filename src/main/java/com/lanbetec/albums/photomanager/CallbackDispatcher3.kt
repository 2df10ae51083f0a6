/*
 * Handles two callbacks from Google libraries through one object whose untyped constructor values
 * are cast differently by each callback. For a Play Billing acknowledgement, first must be the
 * Purchase and second the PurchaseGalleryActivity; the result code chooses between logging a
 * failure event and the success path, which logs a per-product event, runs a UI task and notifies
 * the home screen. For a loaded native ad, first is the hosting activity and second the
 * FrameLayout that receives the ad, while caseId picks which activity type first is cast to and
 * which placeholder view is hidden. Every ad branch inflates the same na_common_layout, binds the
 * ad's assets, registers the ad and replaces the container's children with it.
 */
package com.lanbetec.albums.photomanager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.databinding.ActivityFavouriteBinding
import com.lanbetec.albums.photomanager.databinding.ActivityHomeBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPrivateAlbumsBinding
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shared callback implementation; [caseId] selects the behaviour of callbacks that serve
 * several cases, while [first] and [second] hold the values each case works on.
 */
class CallbackDispatcher3(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : NativeAd.OnNativeAdLoadedListener, AcknowledgePurchaseResponseListener {
    /**
     * Ignores caseId entirely, so an instance built for this listener only needs first and second
     * to be a Purchase and a PurchaseGalleryActivity; any other types fail at the casts below with
     * ClassCastException before any event is logged.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val purchase = this.first as Purchase
        val purchaseGalleryActivity = this.second as PurchaseGalleryActivity
        val bool = PurchaseGalleryActivity.defaultCode
        val responseCode: Int = billingResult.responseCode

        // Only result codes 0, 2 and 7 reach the success path; for example a code of 7 continues
        // to the success event, while a code of 1 logs "purchase_fail" and returns, so no UI task
        // runs and the home listener is not notified.
        if (responseCode != 0 && responseCode != 2 && responseCode != 7) {
            val mFirebaseAnalytics = MainApp.mFirebaseAnalytics
            MultiModeCallback.logEvent(mFirebaseAnalytics, "purchase_fail")
            return
        }

        // Takes only the first product id of the purchase, so a purchase covering several products
        // is logged under its first one, and an empty product list would throw
        // IndexOutOfBoundsException here before anything is logged.
        val skuDetails = purchase.products[0] as String
        val bundle = Bundle()
        val mFirebaseAnalytics = MainApp.mFirebaseAnalytics
        // The event name is built by MixedUtilityFactory.concatTwo from the fixed prefix
        // "purchase_success" and the product id, so each product gets its own event name rather
        // than sharing one with a parameter.
        val concat = MixedUtilityFactory.concatTwo("purchase_success", skuDetails)
        // Logged with an empty Bundle, so the event carries no parameters; the product id exists
        // only inside the event name.
        mFirebaseAnalytics.logEvent(concat, bundle)

        // Activity.runOnUiThread runs the task at once when already on the main thread and
        // otherwise posts it to the main thread, so the activity's views are only touched from the
        // main thread whichever thread delivered the billing result.
        val runnable = PurchaseActionRunnable(purchaseGalleryActivity, 6)
        purchaseGalleryActivity.runOnUiThread(runnable)

        // The home listener is read from a static field and may be null; the safe call below then
        // skips the refresh silently, so nothing tells the home screen about the purchase unless
        // it has registered itself.
        val fragmentRefreshListener = HomeActivity.homeViewListener
        fragmentRefreshListener?.onRefreshStateChanged(true)
    }

    /**
     * The container cast happens before the when, so every caseId requires second to be a
     * FrameLayout; first must then match the activity type that caseId selects, otherwise the cast
     * in the branch throws.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val flFacebookNative = this.second as FrameLayout
        val context = this.first
        when (this.caseId) {
            // The favourites screen uses its nativeload view as the placeholder shown while the ad
            // loads.
            9 -> {
                val favouriteActivity = context as FavouriteActivity
                FavouriteActivity.videoDao
                val activityFavouriteBinding: ActivityFavouriteBinding = favouriteActivity.binding as ActivityFavouriteBinding
                // View.post queues the task on the view's message queue, so it runs after this
                // callback returns, by which time the placeholder below has already been set to
                // GONE and the ad added to the container.
                activityFavouriteBinding.nativeload.post(FavouriteRefreshTask(favouriteActivity, 3))
                val activityFavouriteBinding2: ActivityFavouriteBinding = favouriteActivity.binding as ActivityFavouriteBinding
                activityFavouriteBinding2.nativeload.visibility = View.GONE
                // Inflating with a null parent means the layout_* attributes of the root in
                // na_common_layout are not applied; the FrameLayout supplies default layout params
                // when the view is added at the end.
                val inflate = favouriteActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                // The cast requires the root element of na_common_layout to be a NativeAdView; the
                // same layout is used by every branch, so changing its root breaks all of them at
                // once.
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                // Each asset view must be registered on the NativeAdView before setNativeAd is
                // called, so the ads SDK can tie clicks and impressions on these views to the ad.
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                // A missing body uses INVISIBLE so the text keeps its space and the layout does
                // not shift, whereas a missing icon below uses GONE and collapses.
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = android.view.View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = android.view.View.VISIBLE
                   (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                // Without an icon the image view is removed from layout entirely, letting
                // neighbouring views take its space.
                if (nativeAd.icon == null) {
                        nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                // A missing call to action also hides its button as INVISIBLE, keeping the
                // button's space reserved.
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = android.view.View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // Called after all asset views are assigned and filled, which is the order the ads
                // SDK needs to track the ad against those views.
                nativeAdView.setNativeAd(nativeAd)
                // Clearing the container first keeps at most one ad view in it, so a second load
                // through the same container replaces the earlier ad instead of stacking a new one
                // beside it.
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            // The home screen hides linearLayoutFourth and posts HomeActivityTask to it; the rest
            // repeats the favourites binding exactly.
            13 -> {
                val homeActivity = context as HomeActivity
                val activityHomeBinding: ActivityHomeBinding = homeActivity.binding
                // As in the other branches, the posted task runs only after this callback
                // finishes, so the GONE set on the next line is already in effect when it
                // executes.
                activityHomeBinding.linearLayoutFourth.post(HomeActivityTask(homeActivity, 4))
                val activityHomeBinding2: ActivityHomeBinding = homeActivity.binding
                activityHomeBinding2.linearLayoutFourth.visibility = android.view.View.GONE
                val inflate = homeActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                    nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            // The locked-folder screen uses a shimmerLayout as its loading placeholder and posts
            // PrivateAlbumsUpdateRunnable to it before hiding it.
            20 -> {
                val lockFolderActivity = context as LockFolderActivity
                val companion = LockFolderActivity.Companion
                val activityPrivateAlbumsBinding: ActivityPrivateAlbumsBinding =
                    lockFolderActivity.binding
                activityPrivateAlbumsBinding.shimmerLayout.post(PrivateAlbumsUpdateRunnable(lockFolderActivity, 0))
                val activityPrivateAlbumsBinding2: ActivityPrivateAlbumsBinding =
                    lockFolderActivity.binding
                activityPrivateAlbumsBinding2.shimmerLayout.visibility = View.GONE
                val inflate = lockFolderActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline

                // Same visibility rules as the other branches: a missing body or call to action
                // becomes INVISIBLE, and a missing icon becomes GONE.
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                   (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // The ad is registered only once every asset view is bound, then it replaces
                // whatever the container held before.
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            // The recycle bin screen follows the same steps, with its own shimmerLayout and
            // RecycleBinRefreshTask as the placeholder and the posted task.
            23 -> {
                val recycleBinActivity = context as RecycleBinActivity
                val companion = RecycleBinActivity.Companion
                val activityRecycleBinBinding: ActivityRecycleBinBinding =
                    recycleBinActivity.binding as ActivityRecycleBinBinding
                activityRecycleBinBinding.shimmerLayout.post(RecycleBinRefreshTask(recycleBinActivity, 1))
                val activityRecycleBinBinding2: ActivityRecycleBinBinding =
                    recycleBinActivity.binding as ActivityRecycleBinBinding
                activityRecycleBinBinding2.shimmerLayout.visibility = View.GONE
                val inflate = recycleBinActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = android.view.View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            // This is the only branch that hands the ad object to the activity, so
            // ShowFolderActivity keeps a reference to the loaded ad after this callback returns.
            24 -> {
                val showFolderActivity = context as ShowFolderActivity
                val companion = ShowFolderActivity.Companion
                // Stored before the task is posted below, so the field already holds this ad by
                // the time ShowFolderUiRunnable runs.
                showFolderActivity.nativeAd = nativeAd
                val activityShowFolderBinding: ActivityShowFolderBinding =
                    showFolderActivity.binding as ActivityShowFolderBinding
                // ShowFolderUiRunnable is queued on the shimmerLayout and so runs after this
                // method returns, after the placeholder is hidden and the ad view is attached.
                activityShowFolderBinding.shimmerLayout.post(ShowFolderUiRunnable(showFolderActivity, 0))
                val activityShowFolderBinding2: ActivityShowFolderBinding =
                    showFolderActivity.binding as ActivityShowFolderBinding
                activityShowFolderBinding2.shimmerLayout.visibility = View.GONE
                val inflate = showFolderActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // After registration the container holds this single ad view, the same end state
                // as the other branches.
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            else -> {
                // Any caseId other than 9, 13, 20, 23 and 24 lands here and requires a
                // TrashActivity; for example caseId 5 passed with a HomeActivity throws
                // ClassCastException at this cast before any view changes.
                val trashActivity = context as TrashActivity
                val companion = TrashActivity.Companion
                // The trash screen's binding is cast to ActivityRecycleBinBinding, so it exposes
                // the same shimmerLayout placeholder used by the recycle bin branch.
                val activityRecycleBinBinding: ActivityRecycleBinBinding =
                    trashActivity.binding as ActivityRecycleBinBinding
                // TrashRefreshTask is queued on the placeholder and runs only after the ad has
                // been attached and the placeholder hidden.
                activityRecycleBinBinding.shimmerLayout.post(TrashRefreshTask(trashActivity, 3))
                val activityRecycleBinBinding2: ActivityRecycleBinBinding =
                    trashActivity.binding as ActivityRecycleBinBinding
                activityRecycleBinBinding2.shimmerLayout.visibility = View.GONE
                val inflate = trashActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                // The same asset rules apply here: INVISIBLE for a missing body or call to action,
                // GONE for a missing icon.
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // Registering the ad and then swapping the container's children ends every branch,
                // leaving the container with exactly one child, the freshly bound ad view.
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
        }
    }
}
