/*
 * Handles every button on the storage permission screen and its dialogs, and mode picks the action
 * for each listener instance. Modes 0, 2, 3 and 4 log an analytics event with an empty Bundle
 * first. Modes 1 and 5 and the else branch dismiss activity.dialog, which must be non-null there
 * or the !! throws. A granted permission, a deny choice or the else branch all lead to
 * goToHomeActivity.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

class PermissionClickListener(
    private val activity: PermissionActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                MainApp.mFirebaseAnalytics.logEvent("PermissionAct_Allow_Btn_Clicked", Bundle())
                if (Utils.checkPermissionIsGranted(activity)) {
                    activity.goToHomeActivity()
                } else {
                    // When permission is missing, a new request is made only while
                    // initialRequestHandled is false. Otherwise the click does nothing.
                    if (!activity.initialRequestHandled) {
                        activity.requestStoragePermissions()
                    }
                }
            }

            1 -> {
                activity.dialog!!.dismiss()

                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

                // The package scheme URI, built from this app's package name, makes the app
                // details settings screen open this app's own page. The result comes back through
                // settingsLauncher.
                val uri = Uri
                    .fromParts("package", activity.packageName, null)

                intent.data = uri

                activity.settingsLauncher
                    .launch(intent)
            }

            2 -> {
                MainApp.mFirebaseAnalytics.logEvent("PermissionAct_Deny_Btn_Clicked", Bundle())
                activity.goToHomeActivity()
            }

            3 -> {
                MainApp.mFirebaseAnalytics.logEvent("PermissionAct_Terms_Btn_Clicked", Bundle())
                Constant.openTermsOFUses(activity)
            }

            4 -> {
                MainApp.mFirebaseAnalytics.logEvent("PermissionAct_Privacy_Btn_Clicked", Bundle())
                Constant.openPrivacyPolicy(activity)
            }

            5 -> {
                activity.dialog!!.dismiss()
                if (!Utils.checkPermissionIsGranted(activity)) {
                    activity.requestStoragePermissions()
                }
            }

            else -> {
                activity.dialog!!.dismiss()
                activity.goToHomeActivity()
            }
        }
    }
}
