/*
 * Holds one process-wide instance that wraps the UMP ConsentInformation, created lazily from the
 * application context, next to static helpers that load the consent form and request an
 * interstitial. Callers get the instance through getInstance before reading consentInformation.
 * The form-loading and ad helpers are independent of the instance and act only on the activity
 * passed to them.
 */
package com.lanbetec.albums.photomanager.GDPR

import android.content.Context
import com.lanbetec.albums.photomanager.CallbackDispatcher
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.SerializerQueryFunction
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class UMPConsentManager private constructor(context: Context) {



    companion object {


        @Volatile
        private var instance: UMPConsentManager? = null
        var consentForm: ConsentForm? = null

        fun getInstance(activity: BaseActivity<*>): UMPConsentManager {

            // Double-checked locking: the outer check skips the lock once created, and the inner
            // check stops two threads that both saw null from building two instances; @Volatile
            // makes the published write visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // The application context is used so the singleton holds no reference to the
                    // passed activity.
                    val instance1 = UMPConsentManager(activity.applicationContext)
                    this.instance = instance1
                    instance1
                }
            }
        }



        /**
         * Loads the consent form; once loaded it is kept in consentForm for the next show.
         */
        fun loadConsentForm(activity: PermissionActivity) {
            // The call returns at once; the outcome arrives later through the success listener
            // (first) or the failure listener (second).
            UserMessagingPlatform.loadConsentForm(
                activity,
                CallbackDispatcher(SerializerQueryFunction(6), 4),
                MultiModeCallback(SerializerQueryFunction(5), 24)
            )
        }

        @JvmStatic
        fun showInterstitialAd(mainActivity: PermissionActivity) {
            // The flag is set before the checks, so it becomes true even when no ad is requested.
            GalleryGlob.Is_Show_Interads_In_MainAct_FirstTime = true;
            // An ad is requested only when the splash interstitial flag is false and premium has
            // not been purchased.
            if (!GalleryGlob.issplash_intercall) {
                if (!MainApp.getAppPref().getAppPurchasePremium()) {
                    Gallery_Googlinterads.GoogleIntrestial(mainActivity)
                }
            }
        }
    }

    @JvmField
    val consentInformation: ConsentInformation


    init {
        // Fetched once, so the singleton keeps the same ConsentInformation for its whole life.
        consentInformation = UserMessagingPlatform.getConsentInformation(context)

    }

}
