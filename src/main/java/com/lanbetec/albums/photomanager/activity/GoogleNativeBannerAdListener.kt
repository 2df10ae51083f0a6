/*
 * Only the failure, open and click callbacks are overridden; the others keep AdListener's base
 * behaviour. A failure chooses between the fallback card and stopping the shimmer, while open and
 * click both set the shared ad-showing flags.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.HomeActivityTask
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Listener of Home's native ad. On a failed load the more-apps card stands in when the remote flag
 * allows it and the list has entries; otherwise the shimmer stops.
 */
class GoogleNativeBannerAdListener(private val activity: HomeActivity) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The remote flag is compared as the string "yes". Any other value, null included, goes
        // straight to task 7.
        if (GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed == "yes") {
            if (!activity.isFinishing && GalleryRemoteConfigManager.moreapp_list != null
                && !GalleryRemoteConfigManager.moreapp_list!!.isEmpty()
            ) {
                activity.showMoreAppNativeAd()
            } else {
                // View.post runs the HomeActivityTask on the main thread, after the messages
                // already queued there.
                activity.binding.shimmerLayout.post(HomeActivityTask(activity, 6))
            }
        } else {
            activity.binding.shimmerLayout.post(HomeActivityTask(activity, 7))
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
    }
}
