/*
 * Reacts to banner ad events for the preview screen, logging each event to Firebase Analytics. A
 * loaded ad posts a shimmer runnable, hides the shimmer and puts the activity's bannerAdView into
 * the container. On failure, a remote flag, whether the activity is finishing and the moreapp_list
 * decide whether a fallback banner is shown or which shimmer runnable is posted. A click marks ads
 * as showing and asks for a new banner.
 */
package com.lanbetec.albums.photomanager.activity

import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.ShimmerRunnable
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class GoogleBannerAdListener(
    private val activity: PreviewActivity,
    private val previewActivity: PreviewActivity,
    private val adContainer: FrameLayout,
    private val shimmerLayout: ShimmerFrameLayout,
    private val adId: String
) : AdListener() {

    override fun onAdLoaded() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PriviewAct_Banner_onAdLoaded")
        shimmerLayout.post(ShimmerRunnable(shimmerLayout, 0))
        shimmerLayout.isVisible = false
        // Clearing first leaves the banner as the only child, replacing any earlier banner or
        // fallback view.
        adContainer.removeAllViews()
        adContainer.addView(previewActivity.bannerAdView)
        adContainer.isVisible = true
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PriviewAct_Banner_onAdFailedToLoad")
        if (GalleryGlob.Can_Show_more_app_Banner_Priviewact == "yes") {
            // Cleared whenever the fallback flag is on, whether or not a fallback is then shown.
            GalleryGlob.is_ads_loaded_once_Priviewact = false
            if (!activity.isFinishing) {
                if (GalleryRemoteConfigManager.moreapp_list.isNotEmpty()) {
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PriviewAct_Banner_Fail_n_LoadMore")
                    previewActivity.showMoreAppsBanner(activity, adContainer)
                } else {
                    shimmerLayout.post(ShimmerRunnable(shimmerLayout, 1))
                }
            } else {
                shimmerLayout.post(ShimmerRunnable(shimmerLayout, 1))
            }

        } else {
            shimmerLayout.post(ShimmerRunnable(shimmerLayout, 2))
        }
    }

    override fun onAdClicked() {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PriviewAct_Banner_onAdClicked")
        // Each click starts a new banner load with the same id and views.
        previewActivity.loadGoogleBanner(activity, adId, shimmerLayout, adContainer)
    }
}
