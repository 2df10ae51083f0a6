/*
 * Shows a cached AdMob app open ad whenever the whole app comes back to the foreground, and keeps
 * one loaded for next time. The init block registers this object both for per-activity callbacks,
 * which keep the latest started or resumed activity, and as a process lifecycle observer, whose
 * onStart tries the show. The loaded ad and the showing and interstitial flags live in the
 * companion object, so they are static and shared with other code. A show needs no interstitial
 * flag, no show in progress and an ad loaded under four hours ago. Dismissal clears the ad and
 * fetches a new one, while a failed show only clears it.
 */
package com.lanbetec.albums.photomanager.ads

import com.lanbetec.albums.photomanager.MultiModeCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Loads and shows app open ads.
 */
class AppOpenAdManager(private val mainApplication: MainApp) :
    Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * When interAdsShow is true, showAdIfAvailable does nothing at all, neither showing nor
     * reloading.
     */
    companion object {
        @JvmField
        var interAdsShow: Boolean = false

        /**
         * isShowingAd is set before the delayed show and cleared only by the dismiss or
         * show-failure callbacks, so foreground events in between do not start a second show.
         */
        @JvmField
        var isShowingAd: Boolean = false

        /**
         * Holds the single cached ad, where null means none is loaded; onAdLoaded sets it and both
         * end-of-show callbacks clear it, so an ad is never shown twice.
         */
        var appOpenAd: AppOpenAd? = null
    }

    /**
     * Replaced by a new callback object on every fetchAd call that passes the availability check.
     */
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private var loadTime: Long = 0

    /**
     * Builds the ad request.
     */
    private fun getAdRequest(): AdRequest {
        // The content rating from GalleryGlob travels in the AdMob adapter's network extras
        // bundle, not as a request field.
        return AdRequest.Builder()
            .addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply {
                    putString(
                        "maxAdContentRating",
                        GalleryGlob.max_ad_content_rating,
                    )
                },
            ).build()
    }

    /**
     * Check if ad exists and can be shown.
     */
    private fun isAdAvailable(): Boolean {
        // loadTime starts at 0, which would fail the age check, but appOpenAd is also null then,
        // so the first check already decides.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo()
    }

    private fun showAdIfAvailable() {
        if (!interAdsShow) {
            if (!isShowingAd && isAdAvailable()) {
                MainApp.mFirebaseAnalytics?.let {
                    MultiModeCallback.logEvent(
                        it,
                        "AppOpenAd_showAdIfAvailable",
                    )
                }
                // Set before the 500 ms delay so the flag is already true while the show is still
                // pending.
                isShowingAd = true
                val fullScreenContentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            MainApp.mFirebaseAnalytics?.let {
                                MultiModeCallback.logEvent(
                                    it,
                                    "AppOpenAd_onAdDismissed",
                                )
                            }
                            isShowingAd = false
                            appOpenAd = null
                            // Only the dismiss path fetches a replacement; after a failed show the
                            // next foreground event finds no ad and reloads through the else
                            // branch.
                            fetchAd(GalleryGlob.UG_APPOPENADS)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            MainApp.mFirebaseAnalytics?.let {
                                MultiModeCallback.logEvent(
                                    it,
                                    "AppOpenAd_onAdFailedToShow",
                                )
                            }
                            isShowingAd = false
                            appOpenAd = null
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            MainApp.mFirebaseAnalytics?.let {
                                MultiModeCallback.logEvent(
                                    it,
                                    "AppOpenAd_onAdImpression",
                                )
                            }
                            // Delayed no-op task
                            Handler(Looper.getMainLooper()).postDelayed(
                                {},
                                500,
                            )
                        }

                        override fun onAdShowedFullScreenContent() {
                            MainApp.mFirebaseAnalytics?.let {
                                MultiModeCallback.logEvent(
                                    it,
                                    "AppOpenAd_onAdShowedFull",
                                )
                            }
                            isShowingAd = true
                        }
                    }
                // Captures the current activity now and shows after 500 ms on the main looper;
                // appOpenAd is re-read when the delay ends, so an ad cleared in the meantime is
                // not shown.
                currentActivity?.let { activity ->
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            appOpenAd?.apply {
                                fullScreenContentCallback.let { fullScreenCallback ->
                                    setFullScreenContentCallback(fullScreenCallback)
                                }
                                show(activity)
                            }
                        },
                        500,
                    )
                }
            } else {
                // Reached when an ad is showing or no fresh ad is cached; fetchAd returns early
                // while a fresh ad is still cached, so during a show only the log event has an
                // effect.
                fetchAd(GalleryGlob.UG_APPOPENADS)
                MainApp.mFirebaseAnalytics?.let {
                    MultiModeCallback.logEvent(
                        it,
                        "AppOpenAd_reload_ad",
                    )
                }
            }
        }
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(): Boolean {
        // Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms, below 14,400,000, so it is
        // still usable; at exactly four hours it is not.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < (numMilliSecondsPerHour * 4)
    }

    /**
     * Request an ad.
     */
    fun fetchAd(adID: String) {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }

        MainApp.mFirebaseAnalytics?.let {
            MultiModeCallback.logEvent(
                it,
                "AppOpenAd_fetchAd",
            )
        }
        // A load failure is only logged, so appOpenAd keeps its old value and the next foreground
        // event fetches again.
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    MainApp.mFirebaseAnalytics?.let {
                        MultiModeCallback.logEvent(
                            it,
                            "AppOpenAd_onAdFailedToLoad",
                        )
                    }
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    MainApp.mFirebaseAnalytics?.let {
                        MultiModeCallback.logEvent(
                            it,
                            "AppOpenAd_onAdLoaded",
                        )
                    }
                    appOpenAd = ad
                    // Stamped when the ad arrives rather than when it was requested, so the
                    // four-hour window counts from delivery.
                    loadTime = Date().time
                }
            }
        val request = getAdRequest()
        // Loads with the application context, so no activity needs to be alive for a fetch.
        AppOpenAd.load(mainApplication, adID, request, loadCallback)
    }


    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Both start and resume record the activity, so the most recently visible one is used for
        // the next show.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        MainApp.mFirebaseAnalytics?.let {
            MultiModeCallback.logEvent(
                it,
                "AppOpenAd_onActivityResumed",
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        MainApp.mFirebaseAnalytics?.let {
            MultiModeCallback.logEvent(
                it,
                "AppOpenAd_onActivityPaused",
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference when any activity is destroyed, so no ad can be shown until another
        // activity starts or resumes.
        currentActivity = null
    }

    /**
     * LifecycleObserver methods.
     */
    override fun onStart(owner: LifecycleOwner) {
        // The process lifecycle calls onStart when the app as a whole enters the foreground, not
        // on each activity switch.
        showAdIfAvailable()
    }

    /**
     * Constructor.
     */
    init {
        // Both registrations happen in the constructor, so each instance adds its own pair of
        // callbacks.
        this.mainApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        MainApp.mFirebaseAnalytics?.let {
            MultiModeCallback.logEvent(
                it,
                "AppOpenAd_init",
            )
        }
    }

    var LOG_TAG = "AppOpenAdManager"
    /**
     * Its null initializer runs after the init block because it is declared later; callbacks set
     * it once activities start.
     */
    private var currentActivity: Activity? = null
}
