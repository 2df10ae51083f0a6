/*
 * Runs the gallery's home screen: a ViewPager of folder and photo pages, a toolbar that reaches
 * those pages through static fragment references and the FragmentRefreshListenerPhotos interface,
 * and an exit bottom sheet that carries either an ad or a star rating. Control starts in initView.
 * If hasMediaPermission is false, a placeholder is shown until requestMediaPermissions and
 * onRequestPermissionsResult grant access; on API 33+ this can chain into a notification request,
 * and the flow ends in initAfterPermission, which loads data. Much of the state is static, in the
 * companion object and in the global flags AppOpenAdManager.isShowingAd and
 * GalleryGlob.isInterAdShowed. Steps that pause the activity set both flags, and
 * dismissDialogsOrShowAdFlag clears them again on pause and resume. initView creates the exit
 * sheet, the feedback dialog and the update manager, which later methods dereference with !!.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.CallbackDispatcher2
import com.lanbetec.albums.photomanager.CallbackDispatcher3
import com.lanbetec.albums.photomanager.HomeMenuClickListener2
import com.lanbetec.albums.photomanager.HomeActivityTask
import com.lanbetec.albums.photomanager.MultiModeCallback
import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.adapter.HomeViewpagerAdapter
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.ActivityHomeBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskPermissionBinding
import com.lanbetec.albums.photomanager.databinding.DialogOpenSettingBinding
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.dialoge.RatingDialog
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.respositry.MyRepository
import com.lanbetec.albums.photomanager.respositry.MyViewModel
import com.lanbetec.albums.photomanager.respositry.MyViewModelFactory
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import java.io.File

/**
 * Implements Utils.MoveCompleteListener so that a finished move can drop the moved folders from
 * the folder list while it is in selection mode.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>(), Utils.MoveCompleteListener {
    /**
     * Built once in initView from one of two layouts, chosen by a remote flag. It is shown by the
     * back handler and set to null in onDestroy.
     */
    var exitBottomSheet: BottomSheetDialog? = null
    /**
     * These three views and moreAppAdContainer are looked up only in the exit-ad layout branch of
     * initView, so they stay null when the rating layout is used.
     */
    var shimmerLayout: ShimmerFrameLayout? = null
    var bigShimmer: View? = null
    var adViewMedia: View? = null
    /**
     * Pixel height read in initView. It sizes ad media: one sixth of it for the exit native ad
     * media, and one fifth (at least 300) for the more-app banner image.
     */
    var screenHeight = 0
    var feedbackDialog: Dialog? = null
    /**
     * Preferences private to this activity. They hold "exitcount", which every initView raises by
     * one and commits.
     */
    var exitPrefs: SharedPreferences? = null
    var exitPrefsEditor: SharedPreferences.Editor? = null
    var exitCount = 0
    var accentColor = 0
    var textColorPrimary = 0
    var isViewInitialized = false
    /**
     * Read from the "checkCount" intent extra. When true, initAfterPermission leaves the persisted
     * "LastTime" counter unchanged.
     */
    var checkCountExtra: Boolean = false
    var ratingDialog: RatingDialog? = null
    /**
     * In-memory copies of the persisted "Thirdtime" and "LastTime" counters, refreshed in
     * initAfterPermission.
     */
    var thirdTimeCount = 0
    var lastTimeCount = 0
    var premiumDialog: PremiumDialog? = null
    @JvmField var gridColumns = 4
    @JvmField var adEnabledFlag: Boolean? = false
    val repository: MyRepository = MyRepository()
    /**
     * Lazily created on first access, which happens in initAfterPermission; the factory receives
     * this activity's repository.
     */
    private val viewModel: MyViewModel by viewModels { MyViewModelFactory(repository) }
    /**
     * Request codes that onRequestPermissionsResult matches to tell the media request from the
     * notification request.
     */
    val STORAGE_PERMISSION_REQUEST_CODE: Int = 1111
    val NOTIFICATION_PERMISSION_REQUEST_CODE = 1010
    val SETTINGS_REQUEST_CODE = 111

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var videoDao: VideoDao
    /**
     * Shared by both permission dialogs. Each show call replaces the reference, so only the newest
     * dialog can be checked or dismissed through it.
     */
    var permissionDialog: Dialog? = null
    var appUpdateManager: AppUpdateManager? = null
    var promptDialog: Dialog? = null
    @JvmField var dialogColumnCount = 0
    lateinit var sharedPreferences: SharedPreferences
    var displayIndex = 0

    var moreAppAdContainer: FrameLayout? = null

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the STARTED state. Whenever the launched screen returns, whatever its result, the
     * media permissions are requested again.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        requestMediaPermissions()
    }

    /**
     * Static state that outlives any single activity instance and is reached by fragments and
     * helper classes. instance, bannerLayout and homeViewListener are overwritten by each new
     * initView.
     */
    companion object {

        @JvmField
        var bannerLayout: LinearLayout? = null
        var ratingDialogCount: Int = 0
        /**
         * Points at the most recently initialised HomeActivity.
         */
        var instance: HomeActivity? = null

        @JvmField
        var mediaItems: ArrayList<MediaItems> = ArrayList()

        /**
         * When set, the next onResume shows both fragments' loading shimmers, hides their lists,
         * reloads recent data and clears the flag. Both fragment bindings must then be non-null.
         */
        var refreshPhotoOnResume: Boolean = false

        /**
         * When set, the next onResume clears it and may show the rating dialog if its counters
         * allow.
         */
        var showRatingOnResume: Boolean = false

        var pendingPermissionCheck: Boolean = false

        /**
         * Gate for the MediaUtils.refreshAdapter observer: one reload per true value, after which
         * the observer sets it back to false.
         */
        var pendingMediaRefresh = false

        /**
         * The live Home's native-ad container switch; a purchase passes true to hide it.
         */
        var homeViewListener: FragmentRefreshListenerSubscription? = null

        /**
         * Resets the fourth, fifth and sixth sort icons of a sorting dialog to the unselected
         * drawable. resetTwoSortIcons does the same for the second and third icons.
         */
        fun resetThreeSortIcons(dialogBinding: DialogSortingBinding) {
            dialogBinding.iconFourth.setImageResource(R.drawable.ic_unselected_sort)
            dialogBinding.iconFifth.setImageResource(R.drawable.ic_unselected_sort)
            dialogBinding.iconSixth.setImageResource(R.drawable.ic_unselected_sort)
        }

        fun resetTwoSortIcons(dialogBinding: DialogSortingBinding) {
            dialogBinding.iconThird.setImageResource(R.drawable.ic_unselected_sort)
            dialogBinding.iconSecond.setImageResource(R.drawable.ic_unselected_sort)
        }

        /**
         * Does nothing unless the folder adapter exists and is in selection mode. Otherwise it
         * clears the adapter's selected folders and the fragment's selection, which the back
         * handler uses to leave selection mode.
         */
        fun refreshFolderAdapter() {
            val adapter = FolderFragment.folderAdapter
            if (adapter == null || !adapter.isSelectionMode()) {
                return
            }
            FolderFragment.folderAdapter!!.clearSelectedFolders()
            FolderFragment.folderFragment.clearSelection()
        }

        /**
         * Star n is full when val is at least n. For example, val 3 fills stars one to three and
         * empties four and five. A val of 0 or less empties all stars, and a val above 5 fills all
         * five.
         */
        fun updateStarIcons(star1: ImageView, star2: ImageView, star3: ImageView, star4: ImageView, star5: ImageView, `val`: Int) {
            star1.setImageResource(if (`val` >= 1) R.drawable.ic_full_star else R.drawable.ic_empty_star)
            star2.setImageResource(if (`val` >= 2) R.drawable.ic_full_star else R.drawable.ic_empty_star)
            star3.setImageResource(if (`val` >= 3) R.drawable.ic_full_star else R.drawable.ic_empty_star)
            star4.setImageResource(if (`val` >= 4) R.drawable.ic_full_star else R.drawable.ic_empty_star)
            star5.setImageResource(if (`val` >= 5) R.drawable.ic_full_star else R.drawable.ic_empty_star)
        }
    }

    /**
     * Supplies BaseActivity with the layout binding for this screen.
     */
    override fun inflateBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    /**
     * Long snackbar anchored to R.id.main. Its action hands the activity and case 23 to
     * HomeMenuClickListener2. It is called both from installStateListener and from onResume when a
     * download has finished.
     */
    fun showUpdateSnackbar() {
        Snackbar.make(
            findViewById<RelativeLayout>(R.id.main),
            "App Update Almost done.",
            Snackbar.LENGTH_LONG
        ).setAction("RESTART", HomeMenuClickListener2(this, 23)).apply {
            setActionTextColor(ContextCompat.getColor(this@HomeActivity, R.color.color_app_red))
        }.show()
    }

    /**
     * Registered in initView and unregistered in onStop. A FAILED install status shows the same
     * snackbar as a DOWNLOADED one; every other status is ignored.
     */
    val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    var exitDialogTitle: TextView? = null
    /**
     * The steps run in a fixed order: build the exit sheet, build the pager, gate on permission,
     * check for updates, install the back handler, wire the toolbar, build the feedback dialog,
     * update counters, then show any premium dialog or interstitial.
     */
    override fun initView() {

        // The listener returns the insets unchanged and adds no padding to the root view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view, insets -> insets }

        // Defaults to false when the intent lacks the "checkCount" extra.
        checkCountExtra = intent.getBooleanExtra("checkCount", false)
        isViewInitialized = true
        instance = this

        // Clears the app-open suppression flag when Home starts, so app-open ads are allowed
        // unless a later step sets it again.
        AppOpenAdManager.isShowingAd = false

        exitBottomSheet =
            BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        // The rating layout is used for any value other than exactly "yes", null included.
        if (GalleryGlob.Want_To_Show_Native_Exit_Dialog == "yes") {
            exitBottomSheet!!.setContentView(R.layout.layout_dailog_exit)

            val window = exitBottomSheet!!.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            exitBottomSheet!!.setCancelable(true)
            exitBottomSheet!!.setCanceledOnTouchOutside(true)

        } else {
            // The rating layout gets the same transparent, bottom-anchored, full-width window and
            // the same cancel behaviour as the ad layout.
            exitBottomSheet!!.setContentView(R.layout.layout_dailog_rating)

            val window = exitBottomSheet!!.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            exitBottomSheet!!.setCancelable(true)
            exitBottomSheet!!.setCanceledOnTouchOutside(true)
        }

        // Reads the full display height once. Later ad sizing uses this value and does not track
        // rotation.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels

        if (GalleryGlob.Want_To_Show_Native_Exit_Dialog == "yes") {
            exitDialogTitle = exitBottomSheet?.findViewById<View>(R.id.share_title) as TextView
            shimmerLayout = exitBottomSheet!!.findViewById(R.id.loading_shimmer)
            bigShimmer = exitBottomSheet!!.findViewById(R.id.native_ad_view_exit_dialog)
            adViewMedia = bigShimmer!!.findViewById(R.id.native_ad_view)
            moreAppAdContainer = exitBottomSheet!!.findViewById(R.id.more_app_ad_container)
            // The exit and rating buttons hand the activity to HomeMenuClickListener2 with cases 0
            // and 3.
            exitBottomSheet!!.findViewById<View>(R.id.btn_exit)!!.setOnClickListener(HomeMenuClickListener2(this, 0))
            exitBottomSheet!!.findViewById<View>(R.id.btn_rating)!!.setOnClickListener(HomeMenuClickListener2(this, 3))

            // A tap on the title cancels the sheet and finishes every activity in this task below
            // and including Home.
            exitDialogTitle!!.setOnClickListener {
                exitBottomSheet!!.cancel()
                finishAffinity()
            }

            // An ad is loaded into the sheet only when the device is online and the premium
            // purchase flag is false. Otherwise the sheet keeps its shimmer placeholder.
            if (Utils.isConnected(this) && !MainApp.getAppPref().getAppPurchasePremium()) {
                // With the more-app-only flag, entries from the remote more-app list are shown
                // instead of an AdMob request, but only if the list is non-empty and the activity
                // is alive.
                if (GalleryGlob.Want_To_Show_Only_MoreApp_Exit_Dialog == "yes") {
                    if (GalleryRemoteConfigManager.moreapp_list != null && !GalleryRemoteConfigManager.moreapp_list!!.isEmpty()
                        && !isFinishing && !isDestroyed
                    ) {
                        loadMoreAppExitDialogAd()
                    }
                } else {

                    // The ad media height is one sixth of the screen; on a 2400 px tall display
                    // that is 400 px at full width.
                    val layoutParams = adViewMedia!!.layoutParams
                    layoutParams.height = screenHeight / 6
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    adViewMedia!!.layoutParams = layoutParams

                    loadExitNativeAd(GalleryGlob.UG_NATIVE_EXIT_DIALOG)
                }
            }


        } else {
            // The rating layout. The stars start at four full, and the local currentRating tracks
            // taps, captured by all five star listeners.
            val iconHideBottom = exitBottomSheet!!.findViewById<ImageView>(R.id.icon_hide_bottom)
            val first_star = exitBottomSheet!!.findViewById<ImageView>(R.id.star1)!!
            val two_star = exitBottomSheet!!.findViewById<ImageView>(R.id.star2)!!
            val third_star = exitBottomSheet!!.findViewById<ImageView>(R.id.star3)!!
            val four_star = exitBottomSheet!!.findViewById<ImageView>(R.id.star4)!!
            val five_star = exitBottomSheet!!.findViewById<ImageView>(R.id.star5)!!
            val btneXIT = exitBottomSheet!!.findViewById<CardView>(R.id.btn_exit)
            val btnRATING = exitBottomSheet!!.findViewById<CardView>(R.id.btn_rating)

            //  for star rating
            var currentRating = 4

            // The initial icons match currentRating = 4: four full stars and the fifth empty.
            first_star.setImageResource(R.drawable.ic_full_star)
            two_star.setImageResource(R.drawable.ic_full_star)
            third_star.setImageResource(R.drawable.ic_full_star)
            four_star.setImageResource(R.drawable.ic_full_star)
            five_star.setImageResource(R.drawable.ic_empty_star)

            // Each star sets the rating to its own position and redraws all five stars. Tapping
            // star 2 after star 4, for example, empties stars three and four.
            first_star.setOnClickListener{ v: View? ->
                currentRating = 1
                updateStarIcons(first_star, two_star, third_star, four_star, five_star, currentRating)
            }
            two_star.setOnClickListener{ v: View? ->
                currentRating = 2
                updateStarIcons(first_star, two_star, third_star, four_star, five_star, currentRating)
            }
            third_star.setOnClickListener{ v: View? ->
                currentRating = 3
                updateStarIcons(first_star, two_star, third_star, four_star, five_star, currentRating)
            }
            four_star.setOnClickListener{ v: View? ->
                currentRating = 4
                updateStarIcons(first_star, two_star, third_star, four_star, five_star, currentRating)
            }
            five_star.setOnClickListener{ v: View? ->
                currentRating = 5
                updateStarIcons(first_star, two_star, third_star, four_star, five_star, currentRating)
            }

            //set on dismiss listener
            exitBottomSheet!!.setOnDismissListener{ dialog: DialogInterface? ->
                currentRating = 0 // If you want to reset it to 0 when dialog is dismissed
                updateStarIcons(
                    first_star,
                    two_star,
                    third_star,
                    four_star,
                    five_star,
                    currentRating
                )

            }

            // Dismissing the sheet resets the stars and clears both ad flags that were set when it
            // was shown.
            exitBottomSheet!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
                currentRating = 0
                updateStarIcons(first_star, two_star, third_star, four_star, five_star, currentRating)
                AppOpenAdManager.isShowingAd = false
                GalleryGlob.isInterAdShowed = false
            })

            // The hide icon and the exit button hand cases 2 and 1 to HomeMenuClickListener2. The
            // rating button opens the store through Constant.openStore and ignores currentRating.
            iconHideBottom!!.setOnClickListener(HomeMenuClickListener2(this, 2))
            btneXIT!!.setOnClickListener(HomeMenuClickListener2(this, 1))
            btnRATING!!.setOnClickListener{ v: View? -> Constant.openStore(this) }
        }

        if (exitBottomSheet != null && exitBottomSheet!!.isShowing) {
            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true
        }

        MainApp.mFirebaseAnalytics!!.logEvent("HomeAct_initView", Bundle()) // Log an event

        // A fresh list, so this activity does not see items gathered by an earlier instance.
        mediaItems = ArrayList()
        videoDao = VideoDatabase.getInstance(this).videoDao()
        val viewPager = binding.viewPager
        // The adapter is built from this activity. Swiping is disabled, so pages change only
        // through code, such as tab clicks and the back handler.
        viewPager.adapter = HomeViewpagerAdapter(this)
        viewPager.isUserInputEnabled = false
        // Posted so that the jump to page 0 runs after the pager has laid out, without animation.
        viewPager.post { viewPager.setCurrentItem(0, false) }
        // Keeps one page on each side of the current one alive, so the fragments' static bindings
        // remain usable for the toolbar.
        binding.viewPager.offscreenPageLimit = 1
        // Theme colours resolved from attributes, so they follow the active theme.
        textColorPrimary = Constant.getResourceFromAttr(R.attr.colorTextPrimary, this)
        accentColor = Constant.getResourceFromAttr(R.attr.colorPrimary, this)
        // Published statically so that other classes can reach the banner container of the current
        // Home.
        bannerLayout = binding.linearLayout
        // Passing true hides the native-ad container. Passing false shows it only when online and
        // the Home native flag is "yes"; otherwise its visibility is left as it was.
        homeViewListener = object : FragmentRefreshListenerSubscription {
            override fun onRefreshStateChanged(isFragmentVisible: Boolean) {
                if (isFragmentVisible) {
                    binding.relativeLayout.visibility = View.GONE
                } else if (Utils.isConnected(this@HomeActivity)  && GalleryGlob.Want_To_Show_Native_Homeactivity=="yes") {
                    binding.relativeLayout.visibility = View.VISIBLE
                }
            }
        }

        // With permission, the pager shows at once and data loads. Without it, the placeholder
        // takes its place and the ad container is hidden until the permission flow calls
        // initAfterPermission.
        if (hasMediaPermission()) {
            binding.viewPager.visibility = View.VISIBLE
            binding.linearLayoutThird.visibility = View.GONE
            initAfterPermission()
        } else {
            binding.viewPager.visibility = View.GONE
            binding.linearLayoutThird.visibility = View.VISIBLE
            binding.relativeLayout.visibility = View.GONE

        }
        // The placeholder's text view hands case 20 to HomeMenuClickListener2.
        binding.textView.setOnClickListener(HomeMenuClickListener2(this, 20))
        // The update check below prompts only for an update that is available but does not allow
        // the FLEXIBLE type. Updates that allow FLEXIBLE get no prompt here; their install
        // progress reaches installStateListener instead.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = if (appUpdateManager != null) appUpdateManager!!.appUpdateInfo else null
        appUpdateInfo?.addOnSuccessListener { result: AppUpdateInfo ->
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && !result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                Snackbar.make(
                    findViewById(android.R.id.content),
                    "New Update Available",
                    Snackbar.LENGTH_INDEFINITE
                ).setAction("Update") { v: View? ->
                    try {
                        // openUrl catches ActivityNotFoundException itself, so the catch here only
                        // meets other exceptions and retries the same store-page URL.
                        openUrl(this@HomeActivity, "https://play.google.com/store/apps/details?id=$packageName")
                    } catch (e: Exception) {
                        openUrl(this@HomeActivity, "https://play.google.com/store/apps/details?id=$packageName")
                    }
                }.show()
            }
        }
        // Any exception from registration is ignored, and the update snackbar then relies on the
        // onResume check alone.
        try {
            if (appUpdateManager != null) appUpdateManager!!.registerListener(installStateListener)
        } catch (_: Exception) {
        }

        // Back is handled in priority order: leave folder selection mode, return to page 0, show
        // the exit sheet. Only when none of these applies does the default back action run.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val viewPager = binding.viewPager
                // In folder selection mode, back clears the selection and stays on the current
                // page.
                if (FolderFragment.folderAdapter?.isSelectionMode() == true) {
                    refreshFolderAdapter()
                    return
                }

                // From any other page, back returns to page 0 first. From page 1, for example, one
                // press goes to page 0 and the next opens the exit sheet.
                if (viewPager.currentItem != 0) {
                    viewPager.currentItem = 0
                    return
                }

                // Both ad flags are set while the sheet is up so that dismissDialogsOrShowAdFlag
                // and the ad managers hold back app-open and interstitial ads.
                if (exitBottomSheet != null && !isFinishing && !isDestroyed) {
                    exitBottomSheet!!.show()
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    return
                }

                // The callback is disabled before re-dispatching. Otherwise the dispatcher would
                // hand the event back to this same callback and loop.
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })

        // The premium icon rotates continuously, and a tap opens a new PremiumDialog, replacing
        // the stored reference.
        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_border_shine)
        binding.imageViewThird.startAnimation(rotateAnimation)

        binding.imageViewThird.setOnClickListener{ v: View? ->
            premiumDialog = PremiumDialog(this, R.style.TransparentDialogTheme)
            premiumDialog!!.show()
        }
        // Toggles the folder page's camera shortcut and swaps this icon to match.
        // FolderFragment.binding must be non-null when tapped.
        binding.imageViewFourth.setOnClickListener{ view: View? ->
            if (FolderFragment.binding!!.cimCamera.visibility == View.VISIBLE) {
                FolderFragment.binding!!.cimCamera.visibility = View.GONE
                binding.imageViewFourth.setImageResource(R.drawable.ic_grid)
            } else {
                FolderFragment.binding!!.cimCamera.visibility = View.VISIBLE
                binding.imageViewFourth.setImageResource(R.drawable.ic_camera_grid)
            }
        }
        // This and the following toolbar actions forward to the photos listener. They do nothing
        // while no photos page has registered itself.
        binding.cardView.setOnClickListener{ view: View? ->
            val photofragment = fragmentRefreshListenerPhotosInstance
            photofragment?.photoGridPicker()
        }
        // Hides the grid picker card before asking the photos page for its settings action.
        binding.imageViewFirst.setOnClickListener{ view: View? ->
            binding.cardView.visibility = View.GONE
            val photofragment = fragmentRefreshListenerPhotosInstance
            photofragment?.settings()
        }
        // Sends the current selected-path list, possibly null, to the photos page's selectAll.
        // linearLayoutFourth does the same.
        binding.linearLayoutFifth.setOnClickListener{ view: View? ->
            val uri = selectedPhotoPathsAdapterHolder
            val photofragment = fragmentRefreshListenerPhotosInstance
            photofragment?.selectAll(uri)
        }
        binding.imageViewSecond.setOnClickListener(HomeMenuClickListener2(this, 9))
        // The tabs, and the toolbar's search, favourites, private folder and recycle bin.
        binding.imageViewSixth.setOnClickListener(HomeMenuClickListener2(this, 10))
        binding.textViewThird.setOnClickListener(HomeMenuClickListener2(this, 10))
        binding.imageViewFifth.setOnClickListener(HomeMenuClickListener2(this, 11))
        binding.textViewSecond.setOnClickListener(HomeMenuClickListener2(this, 11))
        binding.searchIcon.setOnClickListener(HomeMenuClickListener2(this, 5))
        binding.favouriteIcon.setOnClickListener(HomeMenuClickListener2(this, 6))
        binding.lockIcon.setOnClickListener(HomeMenuClickListener2(this, 7))
        binding.trashIcon.setOnClickListener(HomeMenuClickListener2(this, 8))
        binding.linearLayoutFourth.setOnClickListener{ view: View? ->
            val uri = selectedPhotoPathsAdapterHolder
            val photofragment = fragmentRefreshListenerPhotosInstance
            photofragment?.selectAll(uri)
        }
        // Cancelling hides the selection bar, empties the shared path list in place, and then
        // tells the photos page.
        binding.linearLayoutSecond.setOnClickListener{ view: View? ->
            binding.linearLayoutSecond.visibility = View.GONE
            selectedPhotoPathsAdapterHolder?.clear()
            val photofragment = fragmentRefreshListenerPhotosInstance
            photofragment?.cancelSelect()
        }


        // Built once here. It is shown from onResume when Constant.submitFeedback is set.
        feedbackDialog = Dialog(this@HomeActivity, R.style.MyTransparentThemeDialog)
        feedbackDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogView = layoutInflater.inflate(R.layout.dialog_feedback_popup, null)
        feedbackDialog!!.window!!.setGravity(Gravity.CENTER)
        feedbackDialog!!.setContentView(dialogView)
        feedbackDialog!!.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val btnSubmit = feedbackDialog!!.findViewById<CardView>(R.id.btn_submit)
        val back = feedbackDialog!!.findViewById<ImageView>(R.id.icon_hide_bottom)
        back.setOnClickListener(HomeMenuClickListener2(this, 12))
        // Submit sets submitFeedback before sharing, so on return from the share target onResume
        // clears the flag and shows this dialog again if it is not already showing.
        btnSubmit.setOnClickListener{ v: View? ->
            Constant.submitFeedback = true
            Constant.shareWithOtherApps(this)
        }
        // getPreferences gives a file private to this activity class, separate from the default
        // shared preferences used in onResume.
        exitPrefs = this.getPreferences(MODE_PRIVATE)
        exitPrefsEditor = exitPrefs!!.edit()
        // Read, add one, and commit synchronously. A first run with nothing stored writes 1.
        exitCount = exitPrefs!!.getInt("exitcount", 0) + 1
        exitPrefsEditor!!.putInt("exitcount", exitCount)
        exitPrefsEditor!!.commit()

        // When the persisted "LastTime" count is 6 or 9 and a splash has just run, one premium
        // dialog is shown. Clearing splashActive stops a recreated Home from showing it again.
        if (MainApp.getAppPref().getAppPurachaseCount("LastTime") == 6 || MainApp.getAppPref().getAppPurachaseCount("LastTime") == 9) {
            if (SplashActivity.splashActive) {
                SplashActivity.splashActive = false
                premiumDialog = PremiumDialog(this, R.style.TransparentDialogTheme)
                premiumDialog!!.show()
            }

        }

        // The interstitial is shown on the first Home entry per process only, because the static
        // first-time flag is cleared before the show.
        if (GalleryGlob.Want_To_Show_Inteads_In_Homeactivity == "yes") {
            if (GalleryGlob.Is_Show_Interads_In_MainAct_FirstTime) {
                GalleryGlob.Is_Show_Interads_In_MainAct_FirstTime = false
                Gallery_Googlinterads.googleinter_show(this, "HomeAct_initView")
            }

        }

    }

    /**
     * Fills the Home ad container with one entry from the remote more-app list, rotating through
     * the list with the global GalleryGlob.ad_counter, which loadMoreAppExitDialogAd also
     * advances.
     */
    fun showMoreAppNativeAd() {
        if (isFinishing || isDestroyed) return
        if (GalleryRemoteConfigManager.moreapp_list == null || GalleryRemoteConfigManager.moreapp_list!!.isEmpty()) return
        // The shimmer is stopped on the next message-loop pass but hidden immediately.
        binding.shimmerLayout.post { binding.shimmerLayout.stopShimmer() }
        binding.shimmerLayout.visibility = View.GONE
        val adView =
            this@HomeActivity.layoutInflater.inflate(R.layout.layout_google_native_view_big_avmob_new, null)
        val imageViewNative = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val textView = adView.findViewById<TextView>(R.id.text_view)
        val subText = adView.findViewById<TextView>(R.id.sub_text)
        val ButtonsEt = adView.findViewById<Button>(R.id.buttons_et)
        // Replaces whatever the container held, so repeated calls never stack ad views.
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(adView)
        // The counter advances before use and wraps to 0 when it reaches the list size. With three
        // entries and a counter of 2, the counter becomes 3, wraps, and entry 0 is shown; starting
        // from 0, entry 1 is shown.
        GalleryGlob.ad_counter++
        if (GalleryRemoteConfigManager.moreapp_list!!.size == GalleryGlob.ad_counter) {
            GalleryGlob.ad_counter = 0
        }
        // The bounds check keeps the index valid when the remote list has shrunk below the stored
        // counter.
        val adCounter = GalleryGlob.ad_counter
        if (adCounter >= 0 &&
            adCounter < GalleryRemoteConfigManager.moreapp_list!!.size
        ) {
            if (!this@HomeActivity.isFinishing && !this@HomeActivity.isDestroyed) {
                // Glide.with rejects a destroyed activity, hence the lifecycle check before
                // loading the icon.
                if (GalleryRemoteConfigManager.moreapp_list != null && GalleryRemoteConfigManager.moreapp_list!!.size > 0 && adCounter <= GalleryRemoteConfigManager.moreapp_list!!.size) {
                    Glide.with(this).load(GalleryRemoteConfigManager.moreapp_list!![adCounter].appIcon)
                        .into(imageViewNative)
                }
            }
            textView.text = GalleryRemoteConfigManager.moreapp_list!![adCounter].appName
            subText.text =
                GalleryRemoteConfigManager.moreapp_list!![adCounter].appDescription
            ButtonsEt.text = "Install"
            // The whole card and the Install button both open the entry's link with both ad flags
            // set. One onPause/onResume pass through dismissDialogsOrShowAdFlag then clears them
            // in turn.
            adView.setOnClickListener {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                val url =
                    GalleryRemoteConfigManager.moreapp_list!![adCounter].appLink
                openUrl(this@HomeActivity, url)
            }
            ButtonsEt.setOnClickListener {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                val url =
                    GalleryRemoteConfigManager.moreapp_list!![adCounter].appLink
                openUrl(this@HomeActivity, url)
            }
        }
    }

    /**
     * Sets both ad flags before leaving the app, then asks the system to view the URL. A null URL
     * yields an intent with no data.
     */
    fun openUrl(mContext: Context, url: String?) {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
            mContext.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Constant.showToast(mContext, mContext.getString(R.string.some_error_occurred))
        }
    }

    /**
     * Exit-sheet counterpart of showMoreAppNativeAd. It shares GalleryGlob.ad_counter with it, so
     * consecutive calls from either place show successive list entries. It needs the ad-layout
     * views found in initView.
     */
    fun loadMoreAppExitDialogAd() {
        if (GalleryRemoteConfigManager.moreapp_list == null || GalleryRemoteConfigManager.moreapp_list!!.isEmpty()) return
        // Hides the exit sheet's shimmer before inflating, since this path has no loading phase.
        shimmerLayout!!.visibility = View.GONE
        val adView =
            this@HomeActivity.layoutInflater.inflate(R.layout.layout_google_native_view_small_avmob, null)
        val imageViewNative = adView.findViewById<ImageView>(R.id.image_view_native)
        val nativeTitle = adView.findViewById<TextView>(R.id.native_title)
        val nativeShortDescription = adView.findViewById<TextView>(R.id.native_short_description)
        val nativeCallToAction = adView.findViewById<RelativeLayout>(R.id.native_call_to_action)
        val nativeCallToAction1 = adView.findViewById<TextView>(R.id.native_call_to_action1)
        moreAppAdContainer!!.removeAllViews()
        moreAppAdContainer!!.addView(adView)
        GalleryGlob.ad_counter++
        if (GalleryRemoteConfigManager.moreapp_list!!.size == GalleryGlob.ad_counter) {
            GalleryGlob.ad_counter = 0
        }
        val adCounter = GalleryGlob.ad_counter
        if (adCounter >= 0 &&
            adCounter < GalleryRemoteConfigManager.moreapp_list!!.size
        ) {
            if (!this@HomeActivity.isFinishing && !this@HomeActivity.isDestroyed) {
                Glide.with(this).load(GalleryRemoteConfigManager.moreapp_list!![adCounter].appIcon)
                    .into(imageViewNative)
            }
            nativeTitle.text = GalleryRemoteConfigManager.moreapp_list!![adCounter].appName
            nativeShortDescription.text =
                GalleryRemoteConfigManager.moreapp_list!![adCounter].appDescription
            nativeCallToAction1.text = "Install"


            // The banner image height is one fifth of the screen with a 300 px floor: a 2400 px
            // display gives 480, and a 1200 px display gives 240, which is raised to 300.
            val NetworkImage = adView.findViewById<ImageView>(R.id.network_image)
            val layoutParams1 = NetworkImage.layoutParams
            val adHeight = screenHeight / 5
            if (adHeight > 300) {
                layoutParams1.height = adHeight
            } else {
                layoutParams1.height = 300
            }
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT
            NetworkImage.layoutParams = layoutParams1
            try {
                val requestOptions = RequestOptions()
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                if (!this@HomeActivity.isFinishing && !this@HomeActivity.isDestroyed) {
                    Glide.with(this)
                        .load(GalleryRemoteConfigManager.moreapp_list!![adCounter].appBanner)
                        .apply(requestOptions)
                        .into(NetworkImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The text button, the button container and the banner image each open the same link
            // with both ad flags set.
            nativeCallToAction1.setOnClickListener {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                val url =
                    GalleryRemoteConfigManager.moreapp_list!![adCounter].appLink
                openUrl(this@HomeActivity, url)
            }
            nativeCallToAction.setOnClickListener {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                val url =
                    GalleryRemoteConfigManager.moreapp_list!![adCounter].appLink
                openUrl(this@HomeActivity, url)
            }
            NetworkImage.setOnClickListener {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                val url =
                    GalleryRemoteConfigManager.moreapp_list!![adCounter].appLink
                openUrl(this@HomeActivity, url)
            }
        }
    }

     /**
      * This can run several times: from initView, after permission results, and after a delay. The
      * splash counters move only on the first run after a splash, because splashStarted is
      * cleared here.
      */
     fun initAfterPermission(){
        // Repeats initView's visibility swap because the permission callbacks call this method
        // directly.
        binding.viewPager.visibility = View.VISIBLE
        binding.linearLayoutThird.visibility = View.GONE
        // Runs the counter updates once per splash launch. Recreating Home or calling this again
        // after a permission result does not count again.
        if(SplashActivity.splashStarted){
            SplashActivity.splashStarted=false
            thirdTimeCount = MainApp.getAppPref().getAppPurachaseCount("Thirdtime")
             thirdTimeCount++
            MainApp.getAppPref().setAppPutchaseCount(thirdTimeCount, "Thirdtime")

            // Each counter is read, raised by one and written back. The "LastTime" counter is
            // skipped when the intent carried checkCount = true.
            if (!checkCountExtra) {
                lastTimeCount = MainApp.getAppPref().getAppPurachaseCount("LastTime")
                lastTimeCount++
                MainApp.getAppPref().setAppPutchaseCount(lastTimeCount, "LastTime")
            }
        }


        // First use of viewModel, which creates it through the factory.
        viewModel.loadRecentData(this)

        // Only runs after a main click marked by Constant.ismainclick. The persisted count goes up
        // once per such entry, and the rating dialog appears only when it reaches exactly 2;
        // counts 1, 3 and beyond show nothing.
        if (Constant.ismainclick) {
            Constant.ismainclick = false
            ratingDialogCount = Constant.getInstance().getInt(this, "showRatingDialog")
            ratingDialogCount++
            Constant.getInstance().setInt(this, "showRatingDialog", ratingDialogCount)
            if (ratingDialogCount == 2) {
                ratingDialog = RatingDialog(
                    this@HomeActivity,
                    R.style.MyTransparentThemeDialog,
                    showRatingDialogCallback(this@HomeActivity)
                )
                ratingDialog!!.show()
                GalleryGlob.show_inter = false
            }
        }

        MainApp.getAppPref().getAppPurchasePremium()
        // An interstitial is requested here only when the splash did not already request one and
        // the user is not premium.
        if(!GalleryGlob.issplash_intercall && !MainApp.getAppPref().getAppPurchasePremium()){
            Gallery_Googlinterads.GoogleIntrestial(this)
        }

        // A refresh event with a change pending clears pendingMediaRefresh and reloads the recent
        // data. Reloading on every event would restart the scan from its own events forever.
        MediaUtils.refreshAdapter.observe(this) {
            if (pendingMediaRefresh) {
                pendingMediaRefresh = false
                viewModel.loadRecentData(this)
            }
        }
        // mkdirs creates missing parent directories too, so the private folder exists before any
        // page writes to it.
        val privacy = File(getPrivacyPath(this))
        if(!privacy.exists())
            privacy.mkdirs()
        val privacy1 = File(getPrivacyPath(this))
        if(!privacy1.exists())
            privacy1.mkdirs()
    }


    // Keeps the app-open ad suppressed while any dialog is showing.
    fun dismissDialogsOrShowAdFlag() {
        // If any of the seven dialogs or popups is showing, app-open ads stay suppressed and
        // isInterAdShowed is left as it is, so it can be consumed later.
        if ((ratingDialog != null && ratingDialog!!.isShowing)
            || (premiumDialog != null && premiumDialog!!.isShowing)
            || (popupWindow != null && popupWindow!!.isShowing)
            || (exitBottomSheet != null && exitBottomSheet!!.isShowing)
            || (promptDialog != null && promptDialog!!.isShowing)
            || (permissionDialog != null && permissionDialog!!.isShowing)
            || (feedbackDialog != null && feedbackDialog!!.isShowing)
        ) {
            AppOpenAdManager.isShowingAd = true
            return
        }
        // With no dialog up, a set isInterAdShowed is consumed first, leaving isShowingAd alone;
        // only the next call clears isShowingAd. For example, after openUrl sets both flags,
        // onPause clears isInterAdShowed and the following onResume clears isShowingAd.
        if (Build.VERSION.SDK_INT < 33) {
            if (GalleryGlob.isInterAdShowed) {
                GalleryGlob.isInterAdShowed = false
            } else {
                AppOpenAdManager.isShowingAd = false
            }
        } else {
            // On API 33+ without notification permission, the flags change only while
            // PhotoFragment.isRefreshPending is true; otherwise both are left as they are.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (PhotoFragment.isRefreshPending) {
                    if (GalleryGlob.isInterAdShowed) {
                        GalleryGlob.isInterAdShowed = false
                    } else {
                        AppOpenAdManager.isShowingAd = false
                    }
                }
            } else {
                if (GalleryGlob.isInterAdShowed) {
                    GalleryGlob.isInterAdShowed = false
                } else {
                    AppOpenAdManager.isShowingAd = false
                }
            }
        }
    }

    /**
     * Only read, inside dismissDialogsOrShowAdFlag.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Shown after a permanent denial. It cannot be cancelled; its close icon only closes it, and
     * its button opens the app's settings page, whose return asks for the permissions again.
     */
    fun showOpenSettingDialog() {
        val dialogBinding =
            DialogOpenSettingBinding.inflate(this@HomeActivity.layoutInflater)
        // Replaces permissionDialog, so a dialog still open from an earlier call is no longer
        // tracked.
        permissionDialog = Dialog(this@HomeActivity, R.style.MyTransparentThemeDialog)
        permissionDialog!!.setContentView(dialogBinding.root)
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.setCanceledOnTouchOutside(false)
        permissionDialog!!.window!!.setGravity(Gravity.CENTER)
        permissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog!!.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        permissionDialog!!.show()
        // The close icon and the button hand cases 14 and 15 to HomeMenuClickListener2.
        dialogBinding.imageView.setOnClickListener(HomeMenuClickListener2(this, 14))
        dialogBinding.textView.setOnClickListener(HomeMenuClickListener2(this, 15))
    }

    /**
     * Shown after a denial that can still be asked again. It cannot be cancelled; its only action
     * requests the permissions again and closes it.
     */
    fun showAskPermissionDialog() {
        val dialogBinding =
            DialogAskPermissionBinding.inflate(this@HomeActivity.layoutInflater)
        permissionDialog = Dialog(this@HomeActivity, R.style.MyTransparentThemeDialog)
        permissionDialog!!.setContentView(dialogBinding.root)
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.setCanceledOnTouchOutside(false)
        permissionDialog!!.window!!.setGravity(Gravity.CENTER)
        permissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog!!.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        permissionDialog!!.show()
        dialogBinding.linearLayout.setOnClickListener{ v: View? ->
            requestMediaPermissions()
            permissionDialog!!.dismiss()
        }
    }

    /**
     * Handles two chains: the media request, which may lead to the notification request on API
     * 33+, and the notification result, which ends in initAfterPermission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // The grant array is empty when the system dialog is interrupted; nothing happens and
            // the placeholder stays.
            if (grantResults.isEmpty()) return
            if (grantResults.isNotEmpty()) {
                // The first denied entry decides. If the rationale is false for both permissions,
                // the user chose "don't ask again", so the settings dialog opens; otherwise the
                // ask-again dialog does. The method then returns.
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        // S_V2 is API 32, so this branch covers API 33 and later, where the
                        // granular media permissions apply.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            val imagesGranted = shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                            val videoGranted = shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            if (!imagesGranted && !videoGranted) {
                                showOpenSettingDialog()
                            } else {
                                showAskPermissionDialog()
                            }
                        } else {
                            val readGranted = shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            val writeGranted = shouldShowRequestPermissionRationale(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            if (!readGranted && !writeGranted) {
                                showOpenSettingDialog()
                            } else {
                                showAskPermissionDialog()
                            }
                        }
                        return
                    }
                }
            }
            // Everything was granted. On API 33+ the flags stay set across the notification
            // prompt, and the notification prompt comes before loading unless it is already
            // granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                if (Build.VERSION.SDK_INT > 32) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        initAfterPermission()
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                            NOTIFICATION_PERMISSION_REQUEST_CODE
                        )
                        AppOpenAdManager.isShowingAd = true
                        GalleryGlob.isInterAdShowed = true
                    }
                }
            } else {
                // Below API 33 there is no notification prompt. A what = 1 message goes to the
                // photos page's handler if it exists, and loading starts.
                val msg = Message.obtain()
                msg.what = 1
                if (PhotoFragment.uiHandler != null) PhotoFragment.uiHandler!!.sendMessage(msg)
                initAfterPermission()
            }
        }

        // A grant, or a denial marked permanent on API 33+, sends the same what = 1 message and
        // then loads. A permanent denial also marks a refresh pending, which
        // dismissDialogsOrShowAdFlag checks.
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val msg = Message.obtain()
                msg.what = 1
                if (PhotoFragment.uiHandler != null) PhotoFragment.uiHandler!!.sendMessage(msg)
                initAfterPermission()

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        val msg = Message.obtain()
                        msg.what = 1
                        if (PhotoFragment.uiHandler != null) PhotoFragment.uiHandler!!.sendMessage(msg)
                        GalleryGlob.isInterAdShowed = false
                        PhotoFragment.isRefreshPending = true
                        initAfterPermission()

                    } else {
                        // A denial that may be asked again delays loading by 200 ms and sends no
                        // handler message.
                        Handler(Looper.getMainLooper()).postDelayed({ initAfterPermission() }, 200)
                    }
                }
            }
        }
    }

    /**
     * True only if both permissions of the version's pair are granted: images and video on API
     * 33+, read and write external storage below it. One missing permission gives false.
     */
    fun hasMediaPermission(): Boolean {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            val imagesGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            )
            val videoGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            imagesGranted == PackageManager.PERMISSION_GRANTED && videoGranted == PackageManager.PERMISSION_GRANTED
        } else {
            val readGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val writeGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            readGranted == PackageManager.PERMISSION_GRANTED && writeGranted == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Runs 300 ms after the first resume following initView. Offline, or when the remote flag is
     * not "yes", it stops the shimmer and hides the container.
     */
    fun loadNativeAd() {
        // Not reached before the first resume after initView, because it runs from the delayed
        // task that onResume posts.
        if (Utils.isConnected(this)  && GalleryGlob.Want_To_Show_Native_Homeactivity=="yes") {
            // In more-app mode with an empty list, only the shimmer stops, and the container keeps
            // its current visibility.
            if (GalleryGlob.Want_To_Show_Only_MoreApp_Naitve == "yes") {
                if (!isFinishing && !isDestroyed && GalleryRemoteConfigManager.moreapp_list != null
                    && !GalleryRemoteConfigManager.moreapp_list!!.isEmpty()
                ) {
                    showMoreAppNativeAd()
                    return
                }
                binding.shimmerLayout.post { binding.shimmerLayout.stopShimmer() }
            } else {
                val frameLayout = binding.frameLayout
                // The loaded ad is handed to CallbackDispatcher3 with case 13, together with the
                // container. GoogleNativeBannerAdListener receives the load events. The Home ad
                // unit id must be non-null.
                val adLoader = AdLoader.Builder(this, GalleryGlob.UG_NATIVE_HOMEACTIVITY!!)
                    .forNativeAd(CallbackDispatcher3(13, this, frameLayout))
                    .withAdListener(GoogleNativeBannerAdListener(this)).build()

                // Loading NativeAd
                val Extras = Bundle()
                // The content-rating ceiling reaches AdMob as a network extras bundle on the
                // request.
                Extras.putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating)
                val request = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Extras).build()
                adLoader.loadAd(request)
            }

        } else {
            binding.shimmerLayout.post { binding.shimmerLayout.stopShimmer() }
            binding.relativeLayout.visibility = View.GONE

        }
    }

    /**
     * A loaded ad is laid into the exit sheet by CallbackDispatcher2 case 11.
     */
    fun loadExitNativeAd(unitid_exit_native:String){
        // The success path goes through CallbackDispatcher2; the listener below handles failure,
        // opening and clicks.
        val adLoader = AdLoader.Builder(this, unitid_exit_native).forNativeAd(CallbackDispatcher2(this, 11)).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                loadAdError.toString()
                // On failure, the more-app list is used as a fallback only when the remote flag
                // allows it and the list is non-empty. Otherwise the shimmer is hidden and the ad
                // slot stays empty.
                if (GalleryGlob.Want_To_Show_MoreApp_Exit_Dialog_OnFailed == "yes") {
                    if (!isFinishing && !isDestroyed && GalleryRemoteConfigManager.moreapp_list != null
                        && GalleryRemoteConfigManager.moreapp_list!!.size > 0
                    ) {
                        loadMoreAppExitDialogAd()
                        return
                    }
                    shimmerLayout?.post { shimmerLayout?.visibility = View.GONE }
                } else {
                    shimmerLayout?.post { shimmerLayout?.visibility = View.GONE }

                }
            }

            // Opening or clicking the ad sets both flags, so leaving for the advertiser does not
            // trigger an app-open ad.
            override fun onAdOpened() {
                super.onAdOpened()
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                // A click requests a fresh ad for the sheet, always with the global exit unit id
                // rather than this call's parameter.
                loadExitNativeAd(GalleryGlob.UG_NATIVE_EXIT_DIALOG)
            }
        }).build()
        val Extras = Bundle()
        Extras.putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating)
        val request = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Extras).build()
        adLoader.loadAd(request)
    }

    /**
     * Both flags are set first because the system permission dialog pauses Home. The flag handling
     * in onPause and onResume then consumes them instead of allowing an app-open ad.
     */
    fun requestMediaPermissions() {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        // API 33+ asks for video and images, older versions for write and read storage, all under
        // STORAGE_PERMISSION_REQUEST_CODE.
        if (Build.VERSION.SDK_INT > 32) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
                ),
                STORAGE_PERMISSION_REQUEST_CODE
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                STORAGE_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Marks the chosen column count in the grid dialog: 2 maps to imageViewTwo and textView, 3 to
     * imageViewThree and textViewTwo, 4 to imageViewFour and textViewThree.
     */
    fun updateColumnDialogIcons(dialogBinding: DialogSetColumnBinding, selectedIndex: Int) {
        val textView4 = dialogBinding.textViewThree
        val textView3 = dialogBinding.textViewTwo
        val textView2 = dialogBinding.textView
        val imageView2 = dialogBinding.imageViewFour
        val imageView1 = dialogBinding.imageViewThree
        val imageViewTwo = dialogBinding.imageViewTwo
        val selectedTextColor = Constant.getResourceFromAttr(R.attr.colorPrimary, this)
        val normalTextColor = Constant.getResourceFromAttr(R.attr.colorTextSecondary, this)
        // Only 2, 3 and 4 are handled. Any other index leaves every icon, background and colour as
        // it was.
        when (selectedIndex) {
            2 -> {
                imageViewTwo.setImageResource(R.drawable.ic_new_two)
                imageView1.setImageResource(R.drawable.ic_three_file)
                imageView2.setImageResource(R.drawable.ic_four_file)

                imageViewTwo.setBackgroundResource(R.drawable.dialog_selection_background)
                imageView1.setBackgroundResource(R.drawable.dialog_spacer)
                imageView2.setBackgroundResource(R.drawable.dialog_spacer)

                textView2.setTextColor(selectedTextColor)
                textView3.setTextColor(normalTextColor)
                textView4.setTextColor(normalTextColor)
            }

            3 -> {
                imageViewTwo.setImageResource(R.drawable.ic_two_file)
                imageView1.setImageResource(R.drawable.ic_new_three)
                imageView2.setImageResource(R.drawable.ic_four_file)

                imageViewTwo.setBackgroundResource(R.drawable.dialog_spacer)
                imageView1.setBackgroundResource(R.drawable.dialog_selection_background)
                imageView2.setBackgroundResource(R.drawable.dialog_spacer)

                textView2.setTextColor(normalTextColor)
                textView3.setTextColor(selectedTextColor)
                textView4.setTextColor(normalTextColor)
            }

            4 -> {
                imageViewTwo.setImageResource(R.drawable.ic_two_file)
                imageView1.setImageResource(R.drawable.ic_three_file)
                imageView2.setImageResource(R.drawable.ic_new_four)

                imageViewTwo.setBackgroundResource(R.drawable.dialog_spacer)
                imageView1.setBackgroundResource(R.drawable.dialog_spacer)
                imageView2.setBackgroundResource(R.drawable.dialog_selection_background)

                textView2.setTextColor(normalTextColor)
                textView3.setTextColor(normalTextColor)
                textView4.setTextColor(selectedTextColor)
            }
        }
    }

    /**
     * Sets the sorting dialog's title and subtitle for index 0, 1 or 2. Any other index leaves the
     * text unchanged.
     */
    fun updateSortingDialogText(dialogBinding: DialogSortingBinding, selectedIndex: Int) {
        val subtitleText = dialogBinding.subtitleText
        val titleText = dialogBinding.titleText
        when (selectedIndex) {
            0 -> {
                titleText.text = getString(R.string.short_ascending)
                subtitleText.text = getString(R.string.short_new_to_old)
            }

            1 -> {
                titleText.text = getString(R.string.short_descending)
                subtitleText.text = getString(R.string.short_old_to_new)
            }

            2 -> {
                titleText.text = getString(R.string.title_hint_title)
                subtitleText.text = getString(R.string.title_hint_description)
            }
        }
    }

    /**
     * When the activity is destroyed but not finishing, as during recreation, an open sheet is
     * dismissed so its window is not leaked. The reference is dropped either way.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (exitBottomSheet != null && exitBottomSheet!!.isShowing && !isFinishing) {
            if (exitBottomSheet != null) exitBottomSheet!!.dismiss()
        }
        exitBottomSheet = null
    }

    /**
     * After a move, and only in folder selection mode, the selected folders are removed from the
     * adapter and the selection is cleared.
     */
    override fun onMoveComplete() {
        if (FolderFragment.folderAdapter != null && FolderFragment.folderAdapter!!.isSelectionMode()) {
            FolderFragment.folderAdapter!!.removeFolders(FolderFragment.selectedFolders)
            FolderFragment.folderFragment.clearSelection()
        }
    }

    /**
     * The contract behind homeViewListener: true means the native-ad container should hide, false
     * means it may show.
     */
    interface FragmentRefreshListenerSubscription {
        fun onRefreshStateChanged(isFragmentVisible: Boolean)
    }

    /**
     * What a photos page offers the toolbar: the grid picker, settings and the selection bar.
     * PhotoFragment registers itself as one when its view is made.
     */
    interface FragmentRefreshListenerPhotos {
        fun photoGridPicker()
        fun settings()
        fun selectAll(selectedPaths: ArrayList<String>?)
        fun cancelSelect()
    }

    /**
     * Set by the photos page. Every toolbar action that forwards to it is skipped while this is
     * null.
     */
    var fragmentRefreshListenerPhotosInstance: FragmentRefreshListenerPhotos? = null
    /**
     * The selected-path list shared with the photos page. It is passed to selectAll and emptied in
     * place on cancel.
     */
    var selectedPhotoPathsAdapterHolder: ArrayList<String>? = null

    /**
     * Logs the pause, then applies one step of the ad-flag handling.
     */
    override fun onPause() {
        super.onPause()
        MainApp.mFirebaseAnalytics!!.logEvent("HomeAct_onPause", Bundle())
        dismissDialogsOrShowAdFlag()
    }

    /**
     * Runs in order: billing setup, pending rating, pending photo refresh, pending feedback,
     * update check, delayed ad task, ad-flag handling, pending premium dialog.
     */
    override fun onResume() {
        super.onResume()
        MainApp.mFirebaseAnalytics!!.logEvent("HomeAct_onResume", Bundle())

        // Called on every resume, not only the first.
        MainApp.getInstance().setupBillingClient()
        // The resume rating prompt is skipped when the count is 2, since initAfterPermission
        // already showed the dialog for that count, and also after two rate attempts.
        // Constant.checkStart then blocks further prompts until something clears it.
        if (showRatingOnResume) {
            showRatingOnResume = false
            if (ratingDialogCount != 2 && PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("fastGalleryRateCount", 0) < 2 && !Constant.checkStart
            ) {
                Constant.checkStart = true
                ratingDialog = RatingDialog(
                    this@HomeActivity,
                    R.style.MyTransparentThemeDialog,
                    showRatingDialogCallback(this@HomeActivity)
                )
                ratingDialog!!.show()
            }
        }
        // Requires both the folder and photo fragment bindings; the reload then replaces their
        // shimmer states.
        if (refreshPhotoOnResume) {
            refreshPhotoOnResume = false
            FolderFragment.binding!!.loadingShimmer.visibility = View.VISIBLE
            FolderFragment.binding!!.folderList.visibility = View.GONE
            PhotoFragment.fragmentBinding!!.loadingShimmer.visibility = View.VISIBLE
            PhotoFragment.fragmentBinding!!.photoList.visibility = View.GONE
            viewModel.loadRecentData(this)

        }
        // Shows the feedback dialog only if the activity is alive and the dialog is not already
        // up.
        if (Constant.submitFeedback) {
            Constant.submitFeedback = false
            if (feedbackDialog != null && !feedbackDialog!!.isShowing && !isFinishing && !isDestroyed) feedbackDialog!!.show()
        }
        // Catches a download that finished while Home was stopped, when installStateListener was
        // not registered.
        if (appUpdateManager != null) {
            val appUpdateInfo = appUpdateManager!!.appUpdateInfo
            appUpdateInfo?.addOnSuccessListener { appUpdateInfo1: AppUpdateInfo ->
                    if (appUpdateInfo1.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
                }
        }
        // 300 ms after resume the ad container is set; the native ad and app open ads load then.
        Handler(Looper.getMainLooper()).postDelayed(HomeActivityTask(this, 5), 300)

        // Runs after the delayed task is posted but before it fires, so the ad flags are settled
        // before the ads load.
        dismissDialogsOrShowAdFlag()

        // A one-shot premium dialog requested through the global interCountBoolean flag, which is
        // cleared before showing.
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog = PremiumDialog(this, R.style.TransparentDialogTheme)
            premiumDialog!!.show()
        }
    }


    override fun onStop() {
        super.onStop()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "HomeAct_onStop")
        // Unregisters the listener added in initView.
        if (appUpdateManager != null) appUpdateManager!!.unregisterListener(installStateListener)
    }
}
