/*
 * Drives the settings screen. It builds the view binding by hand, checking that every required
 * view exists, then toggles the premium and privacy sections and shows the app version. It also
 * prepares a feedback dialog and routes each row tap to `SettingsClickListener` with its own
 * integer action code. `onResume` refreshes the language and theme labels each time the screen
 * returns. It shares flags with other screens through `CommonUtils.isThemeChange` and
 * `Constant.submitFeedback`, clearing each one after reading it.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanbetec.albums.photomanager.DelayedRunnable
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.SettingsClickListener
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.databinding.ActivitySettingsBinding
import com.lanbetec.albums.photomanager.utilsClass.CommonUtils
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    lateinit var dialog: Dialog

    @JvmField var themeName: String = "light"
    /**
     * Created in `initView` and shown from `onResume`, so `onResume` checks it for null before
     * use.
     */
    var feedbackDialog: Dialog? = null
    /**
     * Inflates with no parent, then looks up each id in a fixed order. Some views are only checked
     * for presence and are not passed to the binding. On the first missing view the `bind` block
     * exits and an exception names that view.
     */
    override fun inflateBinding(): ActivitySettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Id of the view being checked, reported when a required view is missing
        var id = 0
        // The label lets each failed lookup use `return@bind` to jump past the binding straight to
        // the throw below.
        run bind@{
            id = R.id.settingsPremiumText
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = R.id.settingsPremiumCard
            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) == null) return@bind
            id = R.id.settingsPremiumIcon
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@bind
            id = R.id.backIcon
            val backIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.accountIcon
            val accountIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.languageRowSettings
            val languageRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.notificationRow
            val notificationRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.privacyRow
            val privacyRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.themeRow
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@bind
            id = R.id.backupRow
            val backupRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.aboutRow
            val aboutRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.rateRow
            val rateRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.shareRow
            val shareRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.dividerView
            val dividerView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The root must be a `LinearLayout`. Any other root type makes this cast throw, and
            // that exception is not caught here.
            val root = view as LinearLayout
            id = R.id.headerTitle
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = R.id.toolbar
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@bind
            id = R.id.versionText
            val versionText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.settingsLanguageText
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = R.id.settingsTitleText
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.settingsThemeText
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = R.id.settingsSubtitleText
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.settingsHeaderLayout
            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            // This `return` leaves `inflateBinding` itself, not just the `run` block, so the throw
            // below runs only when a lookup failed.
            return ActivitySettingsBinding(
                root,
                backIcon, accountIcon, languageRow, notificationRow, privacyRow,
                backupRow, aboutRow, rateRow, shareRow,
                dividerView, versionText, titleText, subtitleText, headerLayout
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    companion object {
        const val DEFAULT_ACTION_ID = 0
    }
    /**
     * The `isThemeChange` flag is cleared before navigating so that the next back press takes the
     * plain `finish()` path. 65536 is `Intent.FLAG_ACTIVITY_NO_ANIMATION`, so `HomeActivity` opens
     * without a transition animation.
     */
    fun handleBackPress() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SettingsAct_OnBack")
        if (CommonUtils.isThemeChange) {
            CommonUtils.isThemeChange = false
            val intent: Intent = Intent(this@SettingsActivity, HomeActivity::class.java)
            intent.addFlags(65536)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Uses `binding`, so it relies on `inflateBinding` having already produced it.
     */
    override fun initView() {
        val scrollView = findViewById<View>(R.id.scrollView)
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, MultiTypeCallbackDispatcher(15))
        MainApp.mFirebaseAnalytics.logEvent("SettingsAct_initView", Bundle())

        // The two states are exact opposites. A non-premium user sees the premium header but no
        // divider or privacy row, and a premium user sees the reverse.
        if (!MainApp.getAppPref().getAppPurchasePremium()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.dividerView.visibility = View.GONE
            binding.privacyRow.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.dividerView.visibility = View.VISIBLE
            binding.privacyRow.visibility = View.VISIBLE
        }

        // If the package lookup fails, the version falls back to "N/A". The subtitle then reads as
        // the version label, a space, and "N/A".
        val versionName = try {
            val packageManager = packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "N/A"
        }
        val label = resources.getString(R.string.button_version_label)
        binding.subtitleText.text = "$label $versionName"

        feedbackDialog = Dialog(this, R.style.MyDialogTheme)

        // Makes the window background transparent, so only the inflated layout's own drawing shows
        // around the dialog.
        feedbackDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val inflate = layoutInflater.inflate(R.layout.finish_feedback_dailog, null)
        feedbackDialog!!.run {
            window!!.run {
                setGravity(Gravity.CENTER)
            }
            setContentView(inflate)
            // `setLayout` is called after `setContentView` so the dialog spans the full screen
            // width while its height wraps the content.
            window!!.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val close: ImageView = findViewById(R.id.close_btn)
            val btnDone: CardView = findViewById(R.id.btn_done)

            // The close and done buttons get action codes 3 and 4. `SettingsClickListener` handles
            // every tap on this screen and tells them apart only by this number.
            close.setOnClickListener(SettingsClickListener(this@SettingsActivity, 3))
            btnDone.setOnClickListener(SettingsClickListener(this@SettingsActivity, 4))
        }

        // The callback is registered as enabled, so every system back press reaches
        // `handleBackPress` instead of the default finish.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The account icon shows the on or off image according to `GeRecycleBoolean`. It is set
        // once here and not refreshed in `onResume`.
        if (Constant.getInstance().GeRecycleBoolean(Constant.context)) {
            binding.accountIcon.setImageResource(R.drawable.account_on)
        } else {
            binding.accountIcon.setImageResource(R.drawable.account_off)
        }

        // The main rows use codes 0 and 5 through 13. The numbers must match the cases expected in
        // `SettingsClickListener`.
        binding.accountIcon.setOnClickListener(SettingsClickListener(this@SettingsActivity, 5))
        binding.backIcon.setOnClickListener(SettingsClickListener(this@SettingsActivity, 6))
        binding.headerLayout.setOnClickListener(SettingsClickListener(this@SettingsActivity, 7))
        binding.privacyRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 8))
        binding.shareRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 9))
        binding.notificationRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 10))
        binding.aboutRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 11))
        binding.rateRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 12))
        binding.backupRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 13))
        binding.languageRow.setOnClickListener(SettingsClickListener(this@SettingsActivity, 0))
    }

    /**
     * This runs on every return to the screen, so the labels pick up changes made on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        MainApp.getInstance().setupBillingClient()
        // Sets the shared `AppOpenAdManager.isShowingAd` flag to true each time this screen
        // resumes.
        AppOpenAdManager.isShowingAd = true
        val languageName = Constant.getInstance().GetLanguage(this, "galleryAppLocaleName")
        // `versionText` receives the stored locale name read under the key "galleryAppLocaleName",
        // not a version number.
        binding.versionText.text = languageName
        // Any theme value other than "default", "light" or "dark" leaves `titleText` with its
        // previous text.
        when (Constant.getInstance().check_theme()) {
            "default" -> {
                binding.titleText.text = getString(R.string.theme_system)
            }
            "light" -> {
                binding.titleText.text = getString(R.string.theme_light)
            }
            "dark" -> {
                binding.titleText.text = getString(R.string.theme_dark)
            }
        }

        // The flag is cleared as it is read, so the dialog is shown at most once per time it is
        // set. The dialog is shown only if it exists and is not already visible.
        if (Constant.submitFeedback) {
            Constant.submitFeedback = false
            if (feedbackDialog != null && feedbackDialog?.isShowing == false) {
                feedbackDialog!!.show()
            }
        }

        // After 500 ms, posts `DelayedRunnable` with code 23 to the main thread. It is posted
        // again on every resume.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedRunnable(
                this@SettingsActivity,
                23
            ), 500
        )
    }
}
