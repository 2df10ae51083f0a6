/*
 * Handles clicks on the settings screen, with clickId choosing the action run on each tap. Most
 * cases open another screen, dismiss one of the activity's dialogs or log an analytics event. The
 * rest toggle the recycle setting, apply a theme by recreating the activity, or build the theme
 * dialog. Case 9 builds that dialog and wires its close and apply buttons to new instances of this
 * class with ids 1 and 2. Case 2 therefore applies whatever themeName the activity holds, which
 * case 9 first seeds from the stored theme. Cases 8, 11, 12 and the fallback set
 * AppOpenAdManager.isShowingAd to true before acting.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanbetec.albums.photomanager.activity.FeedbackActivity
import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.SettingsActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.databinding.DialogThemeSetBinding
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.CommonUtils
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class SettingsClickListener(
    val activity: SettingsActivity,
    val clickId: Int,
) : View.OnClickListener{
    override fun onClick(view: View?) {

        when(clickId){
            0->{
                // Opens the feedback screen with a star extra of 0.
                activity.startActivity(Intent(activity, FeedbackActivity::class.java).putExtra("star", 0))
            }
            1->{
                // Close button of the dialog built in case 9; it relies on activity.dialog having
                // already been created.
                activity.dialog.dismiss()
            }
            2->{
                activity.dialog.dismiss()
                Constant.clickInt = 0
                // Any themeName other than dark or light, including one never changed from its
                // initial value, is stored as default.
                if (activity.themeName == "dark") {
                    Constant.getInstance().set_theme("dark")
                } else if (activity.themeName == "light") {
                    Constant.getInstance().set_theme("light")
                } else {
                    Constant.getInstance().set_theme("default")
                }
                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "SettingAct_Intent_HomeAct"
                )
                CommonUtils.isThemeChange = true
                // Finishing and restarting with the activity's own intent recreates the screen
                // under the stored theme. Calling overridePendingTransition(0, 0) after both
                // finish and start suppresses the animations.
                val intent2 = activity.getIntent()
                activity.finish()
                activity.overridePendingTransition(0, 0)
                activity.startActivity(intent2)
                activity.overridePendingTransition(0, 0)
            }
            3->{
                // Cases 3 and 4 both only dismiss feedbackDialog, and !! throws if it is null.
                activity.feedbackDialog!!.dismiss()
            }
            4->{
                activity.feedbackDialog!!.dismiss()
            }
            5->{
                // Flips the stored recycle flag and shows the matching toggle icon. For example, a
                // stored true becomes false and shows ic_toggle_off. The read is made with
                // Constant.context, while the write uses the activity.
                if (Constant.getInstance().GeRecycleBoolean(Constant.context)) {
                    Constant.getInstance().SetRecycleBoolean(activity, false)
                    activity.binding.accountIcon.setImageResource(R.drawable.ic_toggle_off)
                } else {
                    Constant.getInstance().SetRecycleBoolean(activity, true)
                    activity.binding.accountIcon.setImageResource(R.drawable.ic_toggle_on)
                }
            }
            6->{
                // Leaves through the activity's own back handling rather than by finishing here.
                activity.handleBackPress()
            }
            7->{
                activity.startActivity(Intent(activity, PurchaseGalleryActivity::class.java))
            }
            8->{
                // Set before leaving for the subscriptions page. If no app can handle the view
                // intent, the catch shows a toast instead.
                AppOpenAdManager.isShowingAd = true
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, activity.resources.getString(R.string.no_browser_found), Toast.LENGTH_SHORT).show()
                }
            }
            9->{
                val bundle = Bundle()
                MainApp.mFirebaseAnalytics.logEvent("SettingAct_Theme_Btn_Clicked", bundle)
                // Inflated with a null parent, so the root's layout attributes are not turned into
                // layout params at this point.
                val root = activity.getLayoutInflater().inflate(R.layout.dialog_theme_set, null, false)
                // Binds the theme dialog's views; the id of the first one that is missing is reported
                var missingId = R.id.imgClose
                val btnCancel: ImageView? = ViewBindings.findChildViewById(root, R.id.imgClose)
                if (btnCancel != null) {
                    missingId = R.id.themeDarkCheck
                    val darkCheck: ImageView? = ViewBindings.findChildViewById(root, R.id.themeDarkCheck)
                    if (darkCheck != null) {
                        missingId = R.id.themeDefaultCheck
                        val defaultCheck: ImageView? = ViewBindings.findChildViewById(root, R.id.themeDefaultCheck)
                        if (defaultCheck != null) {
                            missingId = R.id.themeLightCheck
                            val lightCheck: ImageView? = ViewBindings.findChildViewById(root, R.id.themeLightCheck)
                            if (lightCheck != null) {
                                missingId = R.id.themeDarkOption
                                val darkOption: LinearLayout? = ViewBindings.findChildViewById(root, R.id.themeDarkOption)
                                if (darkOption != null) {
                                    missingId = R.id.themeDefaultOption
                                    val defaultOption: LinearLayout? = ViewBindings.findChildViewById(root, R.id.themeDefaultOption)
                                    if (defaultOption != null) {
                                        missingId = R.id.themeLightOption
                                        val lightOption: LinearLayout? = ViewBindings.findChildViewById(root, R.id.themeLightOption)
                                        if (lightOption != null) {
                                            missingId = R.id.themeApply
                                            val btnApply: LinearLayout? = ViewBindings.findChildViewById(root, R.id.themeApply)
                                            if (btnApply != null) {
                                                // Reached only when all eight children were found;
                                                // the cast throws if the layout's root is not a
                                                // ConstraintLayout.
                                                val rootLayout = root as ConstraintLayout
                                                val binding = DialogThemeSetBinding(rootLayout, btnCancel, darkCheck, defaultCheck, lightCheck, darkOption, defaultOption, lightOption, btnApply)
                                                // A new Dialog replaces activity.dialog on each
                                                // open, so cases 1 and 2 dismiss the most recent
                                                // one.
                                                activity.dialog = Dialog(activity, R.style.DialogTheme)
                                                activity.dialog.setContentView(rootLayout)
                                                val window = activity.dialog.getWindow()
                                                // Full width, with the height fitted to the content.
                                                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                                val window2 = activity.dialog.getWindow()
                                                window2?.let { MixedUtilityFactory.setWindowColor(0, it) }
                                                // Tapping outside or pressing back closes the dialog
                                                // without running case 2, so the stored theme stays
                                                // unchanged.
                                                activity.dialog.setCanceledOnTouchOutside(true)
                                                activity.dialog.setCancelable(true)
                                                activity.dialog.show()
                                                // Marks the stored theme's option and seeds
                                                // themeName from it. Any stored value other than
                                                // dark or light counts as default, so applying
                                                // without picking an option writes the same theme
                                                // back.
                                                if (Constant.getInstance().check_theme().equals("dark")) {
                                                    darkCheck.setImageResource(R.drawable.ic_check_round)
                                                    lightCheck.setImageResource(R.drawable.ic_uncheck_round)
                                                    defaultCheck.setImageResource(R.drawable.ic_uncheck_round)
                                                    activity.themeName ="dark"
                                                } else if (Constant.getInstance().check_theme().equals("light")) {
                                                    darkCheck.setImageResource(R.drawable.ic_uncheck_round)
                                                    lightCheck.setImageResource(R.drawable.ic_check_round)
                                                    defaultCheck.setImageResource(R.drawable.ic_uncheck_round)
                                                    activity.themeName ="light"
                                                } else {
                                                    darkCheck.setImageResource(R.drawable.ic_uncheck_round)
                                                    lightCheck.setImageResource(R.drawable.ic_uncheck_round)
                                                    defaultCheck.setImageResource(R.drawable.ic_check_round)
                                                    activity.themeName ="default"
                                                }
                                                // Option rows get ThemeClickListener ids 0 for dark,
                                                // 1 for light and 2 for default. The close and apply
                                                // buttons reuse this class with ids 1 and 2.
                                                darkOption.setOnClickListener(ThemeClickListener(binding,activity,0))
                                                lightOption.setOnClickListener(ThemeClickListener(binding,activity,1))
                                                defaultOption.setOnClickListener(ThemeClickListener(binding,activity,2))
                                                btnCancel.setOnClickListener(SettingsClickListener(activity, 1))
                                                btnApply.setOnClickListener(SettingsClickListener(activity, 2))
                                                // Returning here skips the throw below, which runs
                                                // only when some child view was not found.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the last id checked, which is the first view that was absent.
                // For example, if themeDarkCheck is missing, the message names themeDarkCheck and
                // no dialog is shown.
                val resourceName = root.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            10->{
                val bundle = Bundle()
                MainApp.mFirebaseAnalytics.logEvent("SettingAct_Intent_Languageact", bundle)

                val intent = Intent(activity, LanguageActivity::class.java)
                // Passes intentCheck 1 and isfromsplash false to the language screen.
                intent.putExtra("intentCheck", 1)
                intent.putExtra("isfromsplash", false)
                activity.startActivity(intent)
            }
            11->{
                AppOpenAdManager.isShowingAd = true
                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "SettingAct_RateUs_Btn_Clicked"
                )
                // Tries the store app's market URI first. If no activity handles it, the catch
                // opens the web details page for the same package.
                try {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + activity.getPackageName())
                        )
                    )
                } catch (e2: ActivityNotFoundException) {
                    e2.printStackTrace()
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())
                        )
                    )
                }
            }
            12->{
                AppOpenAdManager.isShowingAd = true

                val bundle = Bundle()
                MainApp.mFirebaseAnalytics.logEvent("SettingAct_ShareApp_Btn_Clicked", bundle)

                // Builds a plain-text share whose subject is the app name and whose text is the
                // share title followed by the store link for this package.
                val intent2 = Intent("android.intent.action.SEND")
                intent2.setType("text/plain")
                intent2.putExtra(
                    "android.intent.extra.SUBJECT",
                    activity.getResources()
                        .getString(R.string.app_name)
                )
                intent2.putExtra(
                    "android.intent.extra.TEXT",
                    (activity.getResources()
                        .getString(R.string.app_share_title)
                            + "\n                        https://play.google.com/store/apps/details?id=" + activity.getPackageName())
                        .trimIndent()
                )
                // The chooser opens only when some app can handle a plain-text send; otherwise the
                // click does nothing.
                if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(Intent.createChooser(intent2, "share"))
                }
            }
            else->{
                // Any clickId outside 0 to 12 falls through to here and opens the privacy policy.
                AppOpenAdManager.isShowingAd = true
                val bundle = Bundle()
                MainApp.mFirebaseAnalytics.logEvent("SettingAct_Privacy_Btn_Clicked", bundle)
                Constant.openPrivacyPolicy(activity)
            }
        }
    }
}
