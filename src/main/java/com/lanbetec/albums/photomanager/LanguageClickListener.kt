/*
 * Handles the two buttons of the language screen: action 0 hands control to the activity's
 * handleBackPress, and any other action saves the chosen language, applies it through Lingver and
 * moves on to either the home or the permission screen before finishing the language screen.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.yariksoffice.lingver.Lingver

class LanguageClickListener(private val activity: LanguageActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action != 0) {
            // "Done" button case
            MainApp.mFirebaseAnalytics.logEvent("LanguageAct_Done_Btn_Clicked", Bundle())

            Constant.getInstance().apply {
                // selectedLanguage must be set before this click, since a null value throws here;
                // the code and the display name are saved under separate keys along with two
                // launch flags.
                Setstring(activity, "galleryAppLocale", activity.selectedLanguage!!.langCode)
                Setstring(activity, "galleryAppLocaleName", activity.selectedLanguage!!.desc)
                SetBoolean(activity, "isLanguageSet", true)
                SetBoolean(activity, "isStartLaunch", true)
            }
            GalleryGlob.getInstance().SetBoolean(activity, "check_languagee", true)
            Lingver.getInstance().setLocale(activity, activity.selectedLanguage!!.langCode)

            // When intentCheck is 1, or when permission is already granted, any running
            // HomeActivity instance is finished and clickInt reset to 0 before a fresh home screen
            // is started with the two flags.
            if (activity.intentCheck == 1) {
                val instance = HomeActivity.instance
                instance?.finish()
                Constant.clickInt = 0
                MainApp.mFirebaseAnalytics.logEvent("LanguageAct_Intent_HomeAct", Bundle())
                val intent = Intent(activity, HomeActivity::class.java)
                intent.addFlags(67108864).addFlags(268435456)
                activity.startActivity(intent)
            } else {
                // Without permission the permission screen opens instead, and HomeActivity and
                // clickInt are left alone.
                if (!Utils.checkPermissionIsGranted(activity)) {
                    MainApp.mFirebaseAnalytics.logEvent("LanguageAct_Intent_PermissionAct", Bundle())
                    val intent2 = Intent(activity, PermissionActivity::class.java)
                    activity.startActivity(intent2)
                } else {
                    val instance2 = HomeActivity.instance
                    instance2?.finish()
                    Constant.clickInt = 0
                    MainApp.mFirebaseAnalytics.logEvent("LanguageAct_Intent_HomeAct", Bundle())
                    val intent3 = Intent(activity, HomeActivity::class.java)
                    intent3.addFlags(67108864).addFlags(268435456)
                    activity.startActivity(intent3)
                }
            }
            // Runs on every path of the done button, so the language screen closes after whichever
            // screen was started.
            activity.finish()
        } else {
            // Action 0: delegate to the activity
            activity.handleBackPress()
        }
    }
}
