/*
 * Once the Mobile Ads SDK reports that initialisation is complete, loads the language screen's
 * native ad from the splash activity, but only when the conditions below hold. The activity passed
 * in at construction is also the context for the checks.
 */
package com.lanbetec.albums.photomanager

import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.SplashActivity
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class SplashAdInitListener(val activity: SplashActivity):
    OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        SplashActivity.Companion
        // All four conditions must hold: a network connection, check_languagee read as exactly
        // false, no premium purchase, and Want_To_Show_Only_MoreApp_Language not equal to "yes".
        if (Utils.isConnected(activity) && GalleryGlob.getInstance().GetBoolean(
                activity,
                "check_languagee"
            ) == false && !MainApp.getAppPref().getAppPurchasePremium() && GalleryGlob.Want_To_Show_Only_MoreApp_Language != "yes"
        ) {
            // The big and small settings lead to the same loadNativeAd call with
            // UG_NATIVE_LANGUAGEACT. Big is checked first, and if neither is "yes", nothing loads.
            if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                var companion = LanguageActivity.Companion
                val mainActivity: SplashActivity = activity
                val UG_NATIVE_LANGUAGEACT = GalleryGlob.UG_NATIVE_LANGUAGEACT
                companion.loadNativeAd(
                    mainActivity,
                    UG_NATIVE_LANGUAGEACT
                )
            } else if (GalleryGlob.Want_To_Show_Small_Native_Language == "yes") {
                var companion = LanguageActivity.Companion
                val mainActivity: SplashActivity = activity
                val UG_NATIVE_LANGUAGEACT = GalleryGlob.UG_NATIVE_LANGUAGEACT
                companion.loadNativeAd(
                    mainActivity,
                    UG_NATIVE_LANGUAGEACT
                )
            }
        }
    }
}
