package com.lanbetec.albums.photomanager

import android.Manifest
import androidx.core.app.ActivityCompat
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

/**
 * Runnable class for HomeActivity UI operations
 */
class HomeActivityTask(
    private val activity: HomeActivity,
    private val action: Int
) : Runnable {

    /**
     * Actions 0, 1, 3, 4, 6 and 7 use binding.shimmerLayout. Action 8 and unknown actions use
     * activity.shimmerLayout, which is skipped when null.
     */
    override fun run() {
        when (action) {
            0 -> {
                // Shimmer layout of the binding
                activity.binding.shimmerLayout.stopShimmer()
            }

            1 -> {
                // Shimmer layout of the binding (same as 0)
                activity.binding.shimmerLayout.stopShimmer()
            }

            2 -> {
                // Request notification permission
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    activity.NOTIFICATION_PERMISSION_REQUEST_CODE
                )
                // Set ad flags
                AppOpenAdManager.isShowingAd = true
                // Both ad flags are left true by this action.
                GalleryGlob.isInterAdShowed = true
            }

            3 -> {
                // Shimmer layout of the binding (same as 0)
                activity.binding.shimmerLayout.stopShimmer()
            }

            4 -> {
                // Shimmer layout of the binding (same as 0)
                activity.binding.shimmerLayout.stopShimmer()
            }

            // The native ad container shows only when online, not premium, and
            // Want_To_Show_Native_Homeactivity equals "yes". Offline or premium always hides it.
            5 -> {
                // Check network and purchase status
                if (Utils.isConnected(activity)) {
                    if (!MainApp.getAppPref().getAppPurchasePremium()) {
                        if (GalleryGlob.Want_To_Show_Native_Homeactivity == "yes") {
                            activity.binding.relativeLayout.visibility = android.view.View.VISIBLE
                        }
                        if (activity.isViewInitialized) {
                            // The flag is cleared before loading, so the native ad loads once
                            // until something sets isViewInitialized again.
                            activity.isViewInitialized = false
                            activity.loadNativeAd()
                        }
                        // A new AppOpenAdManager is built only when no app open ad is held. The
                        // instance is not kept here.
                        if (AppOpenAdManager.appOpenAd == null) {
                            val mainApp = activity.application as MainApp
                            AppOpenAdManager(mainApp)
                        }
                    } else {
                        activity.binding.relativeLayout.visibility = android.view.View.GONE
                    }
                } else {
                    activity.binding.relativeLayout.visibility = android.view.View.GONE
                }
            }

            6 -> {
                // Shimmer layout of the binding (same as 0)
                activity.binding.shimmerLayout.stopShimmer()
            }

            7 -> {
                // Shimmer layout of the binding (same as 0)
                activity.binding.shimmerLayout.stopShimmer()
            }

            8 -> {
                // Shimmer layout of the activity
                activity.shimmerLayout?.stopShimmer()
            }

            else -> {
                // Default action - shimmer layout of the activity
                activity.shimmerLayout?.stopShimmer()
            }
        }
    }
}
