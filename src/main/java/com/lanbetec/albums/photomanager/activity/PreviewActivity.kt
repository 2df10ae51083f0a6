/*
 * Runs a swipeable full-screen viewer over a list of media items, taken either from the Home list
 * or from a JSON list in the cache dir, and drives a ViewPager through ViewSliderAdapter. initView
 * must run first. It publishes the instance to the companion, reads the intent, wires the
 * listeners and the bottom banner, and calls setupAdapter last. setupAdapter rebuilds the pager
 * and the preview image, and refreshFileInfo updates the shown item's details. Moves, deletes and
 * locks end in onMoveComplete or scanAndRefresh, which rebuild the pager around the shrunken list.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.PreviewClickListener2
import com.lanbetec.albums.photomanager.PreviewDismissListener
import com.lanbetec.albums.photomanager.PreviewMoreAppClickListener
import com.lanbetec.albums.photomanager.PreviewResultCallback2
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ShimmerStopRunnable2
import com.lanbetec.albums.photomanager.adapter.ViewSliderAdapter
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.fragment.PreviewImageFragment
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The pager viewer opened from a photo or video tapped on Home ("mPosition" into
 * MediaUtils.mediaList) or in a list ("isList" Folder, Favorite or Search, whose items the caller
 * wrote to list.json in the cache dir). Its actions live in PreviewClickListener2 and the
 * activity/Preview*.kt helpers; the companion holds the state they share.
 */
class PreviewActivity : BaseActivity<ActivityPreviewBinding>(), Utils.MoveCompleteListener {
    /**
     * An IO-dispatcher scope not tied to the lifecycle; onDestroy cancels it, so work launched on
     * it stops with the activity.
     */
    val activityScope = CoroutineScope(Dispatchers.IO)
    /**
     * Posts to the UI thread; onDestroy removes every pending callback and message with the null
     * token.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Decode limits for printing: height, then width.
    val printMaxHeight: Int = 500
    val printMaxWidth: Int = 500

    /**
     * Registered as property initializers, so registration happens during construction, before the
     * activity is STARTED.
     */
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewResultCallback2(this, 0))
    /**
     * The IntentSender contracts take an IntentSenderRequest, such as the one requestMediaWrite
     * builds from a MediaStore write request.
     */
    val trashLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), PreviewResultCallback2(this, 1))
    val photoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewResultCallback2(this, 2))
    val mediaDeleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), PreviewResultCallback2(this, 3))
    val mediaWriteLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), PreviewResultHandler(this, 0))
    /**
     * requestMediaWrite launches its MediaStore write request on this launcher.
     */
    val moveLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), PreviewResultHandler(this, 1))
    val folderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiModeCallback(3))

    /**
     * Set in initView; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appWindow: Window
    lateinit var videoDao: VideoDao
    /**
     * The "isList" extra as text, which is "null" when the extra is absent; it picks where
     * mediaItems comes from.
     */
    lateinit var from: String
    /**
     * The list the pager shows; onMoveComplete removes from it at currentPosition and hands it
     * back to the adapter.
     */
    var mediaItems: ArrayList<MediaItems> = ArrayList()
    var sliderAdapter: ViewSliderAdapter? = null
    /**
     * onPause cancels and drops it, because a cancelled Timer cannot be scheduled again.
     */
    var timer: Timer? = null
    var lockTask: LockFilesCoroutine? = null

    /**
     * Created fresh by each recoverFileAndNotifyUser call.
     */
    var loadingDialog: Dialog? = null
    var feedbackDialog: Dialog? = null
    var bottomDialog: BottomSheetDialog? = null
    var menuDialog: BottomSheetDialog? = null
    var moreOptionsDialog: BottomSheetDialog? = null
    var premiumDialog: PremiumDialog? = null

    // The bottom banner: the ad's view once requested, and the shimmer shown until it loads.
    var bannerAdView: AdView? = null
    /**
     * Exposed as a plain field for Java callers, with no getter or setter.
     */
    @JvmField
    var shimmerFrameLayout: ShimmerFrameLayout? = null

    /**
     * refreshFileInfo rebuilds it from the shown item's data path.
     */
    var currentMediaFile: File? = null
    var cacheFile: File? = null
    var tempFile: File? = null
    var originalFile: File? = null
    var mediaUri: Uri? = null

    var isLoading: Boolean = false
    /**
     * Read from the preference in initView.
     */
    var isRecycleEnabled: Boolean = false

    // The wallpaper choice: home, lock or both; sortOrder names the one that is on.
    var isAdShowing: Boolean = false
    var isBannerLoaded: Boolean = false
    var isDialogShown: Boolean = false
    var sortOrder: String = "wall"

    /**
     * Filled from the display metrics in initView; decodeSampledBitmap uses them as its target
     * size.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    /** The image page on screen, when the current item is an image. */
    val currentFragment: PreviewImageFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<PreviewImageFragment>()
            .firstOrNull { it.imagePath == mediaItems.getOrNull(currentPosition)?.data }

    override fun inflateBinding(): ActivityPreviewBinding = ActivityPreviewBinding.inflate(layoutInflater)

    /**
     * The order matters. The companion instance and flags are set first, mediaItems and
     * currentPosition are read before the listeners, and setupAdapter runs last because it needs
     * both.
     */
    override fun initView() = with(binding) {
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, PreviewResultCallback2(this@PreviewActivity, 1))
        appWindow = window
        // Publishes this instance so companion helpers such as replaceMediaEntry can reach the
        // content resolver.
        previewActivity = this@PreviewActivity
        // Companion values outlive an earlier viewer, so the fullscreen toggle and the slideshow
        // flag are reset on each launch.
        isFirstLaunch = false
        isWriteInProgress = false

        // Content draws behind the system bars; the insets then reach the listener set on
        // rootLayout above.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Constant.showStatusHideNavigation(this@PreviewActivity, window)

        // The night-mode bit matters only for the "default" theme; any other check_theme value
        // leaves the background as inflated.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (Constant.getInstance().check_theme()) {
            "dark" -> thirdView.setBackgroundResource(R.drawable.bg_night)
            "light" -> thirdView.setBackgroundResource(R.drawable.bg_day_sunny)
            "default" -> thirdView.setBackgroundResource(
                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.bg_night else R.drawable.bg_day_sunny
            )
        }

        // Full display size in pixels, used as the decode target.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewAct_initView")
        isRecycleEnabled = Constant.getInstance().GeRecycleBoolean(Constant.context)
        videoDao = VideoDatabase.getInstance(this@PreviewActivity).videoDao()

        // Built once here and reused; its dismissal goes to PreviewDismissListener mode 0.
        moreOptionsDialog = BottomSheetDialog(this@PreviewActivity, R.style.CustomBSDialog).apply {
            setContentView(R.layout.bottom_option_sheet)
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            setOnDismissListener(PreviewDismissListener(this@PreviewActivity, 0))
        }
        // Built now but shown only from onResume, after Constant.submitFeedback has been set.
        feedbackDialog = Dialog(this@PreviewActivity, R.style.CustomAlertDialog).apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setGravity(Gravity.CENTER)
            setContentView(layoutInflater.inflate(R.layout.dailogenjoyapp, null))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<android.view.View>(R.id.Dailog_fab_rate_unrate).setOnClickListener(PreviewClickListener2(this@PreviewActivity, 0))
            findViewById<android.view.View>(R.id.float_btn_dont_rstore).setOnClickListener(PreviewClickListener2(this@PreviewActivity, 1))
        }

        // mPosition indexes MediaUtils.mediaList when no list is named; a missing "isList" extra
        // becomes the string "null".
        currentPosition = intent.getIntExtra("mPosition", 0)
        from = (intent.getStringExtra("isList") as String?).toString()
        fromGallery = intent.getBooleanExtra("activitygallery", false)
        // The Home list is copied, so removals here leave MediaUtils.mediaList alone; a null Home
        // list gives an empty list, which setupAdapter then turns into a toast and finish.
        mediaItems = if (from == "null") {
            ArrayList(MediaUtils.mediaList ?: emptyList())
        } else {
            // A missing list file also yields an empty list and the same finish.
            val listFile = File(cacheDir, Utils.jsonFileNameForStories)
            if (listFile.exists()) {
                Gson().fromJson(listFile.readText(), object : TypeToken<ArrayList<MediaItems>>() {}.type)
            } else ArrayList()
        }

        pullBackFrame.callback = PullBackCallback(this@PreviewActivity)
        // The bars use PreviewClickListener2 modes 2 to 7 and PreviewClickListener modes 0 and 1;
        // the feedback dialog holds modes 0 and 1 of PreviewClickListener2.
        firstIcon.setOnClickListener(PreviewClickListener2(this@PreviewActivity, 2))
        thirdIcon.setOnClickListener(PreviewClickListener2(this@PreviewActivity, 3))
        sixthBar.setOnClickListener(PreviewClickListener2(this@PreviewActivity, 4))
        fifthBar.setOnClickListener(PreviewClickListener2(this@PreviewActivity, 5))
        thirdBar.setOnClickListener(PreviewClickListener2(this@PreviewActivity, 6))
        secondBar.setOnClickListener(PreviewClickListener2(this@PreviewActivity, 7))
        eighthBar.setOnClickListener(PreviewClickListener(this@PreviewActivity, 0))
        fourthBar.setOnClickListener(PreviewClickListener(this@PreviewActivity, 1))
        viewPager.addOnPageChangeListener(PreviewPageChangeListener(this@PreviewActivity))
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this@PreviewActivity, BackPressCallback(this@PreviewActivity))

        // The bottom banner shows online, unpaid and with the remote flag "yes"; "only more apps"
        // skips the ad request.
        shimmerFrameLayout = findViewById(R.id.shimmerLayout)
        val adContainer = findViewById<FrameLayout>(R.id.adContainer)
        if (Utils.isConnected(this@PreviewActivity) && !MainApp.getAppPref().getAppPurchasePremium()
            && GalleryGlob.Can_Show_G_banner_PriviewAct == "yes"
        ) {
            // The ad request happens only when the more-apps-only flag is not "yes"; otherwise a
            // non-empty more-apps list fills the slot, and an empty one just stops the shimmer.
            if (GalleryGlob.Can_Show_Only_more_app_Banner_Priviewact != "yes") {
                loadGoogleBanner(this@PreviewActivity, GalleryGlob.SMS_G_BANNER_PRIVIEWACT, shimmerFrameLayout!!, adContainer)
            } else if (GalleryRemoteConfigManager.moreapp_list.isNotEmpty()) {
                showMoreAppsBanner(this@PreviewActivity, adContainer)
            } else {
                shimmerFrameLayout!!.post(ShimmerStopRunnable2(this@PreviewActivity, 0))
            }
        } else {
            // With no banner allowed, the whole banner container is hidden, not just the shimmer.
            shimmerFrameLayout!!.post(ShimmerStopRunnable2(this@PreviewActivity, 1))
            findViewById<View>(R.id.banner_container).isVisible = false
        }

        setupAdapter()
    }

    /** Requests a banner; GoogleBannerAdListener puts it, or the more-apps banner, in adContainer. */
    fun loadGoogleBanner(activity: PreviewActivity, adId: String, shimmerLayout: ShimmerFrameLayout, adContainer: FrameLayout) {
        // The AdView is kept in bannerAdView so onDestroy can destroy it.
        bannerAdView = AdView(activity).apply {
            setAdUnitId(adId)
            setAdSize(AdSize.BANNER)
            setAdListener(GoogleBannerAdListener(activity, this@PreviewActivity, adContainer, shimmerLayout, adId))
            // The content rating cap from GalleryGlob goes to the AdMob adapter as a network
            // extra.
            loadAd(
                AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    Bundle().apply { putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating) }
                ).build()
            )
        }
    }

    /**
     * Shows the next entry of the more-apps list in adContainer in place of the shimmer; callers
     * check that the list is not empty.
     */
    fun showMoreAppsBanner(activity: PreviewActivity, adContainer: FrameLayout) {
        shimmerFrameLayout?.post(ShimmerStopRunnable2(activity, 2))
        shimmerFrameLayout?.isVisible = false
        val banner = layoutInflater.inflate(R.layout.more_app_icon_two_text_btn, adContainer, false)
        // The counter advances before use and wraps at the list size. With three apps and the
        // counter at 2, it becomes 3, then resets to 0, so entries cycle 1, 2, 0.
        GalleryGlob.ad_counter++
        if (GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list.size) {
            GalleryGlob.ad_counter = 0
        }
        val app = GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter]
        // Glide rejects loads for a finishing or destroyed activity, so the icon is skipped then.
        if (!isFinishing && !isDestroyed) {
            Glide.with(activity).load(app.appIcon).into(banner.findViewById(R.id.ad_icon))
        }
        banner.findViewById<TextView>(R.id.ad_title).text = app.appName
        banner.findViewById<TextView>(R.id.ad_body).text = app.appDescription
        // The listeners capture the counter as it stands now, so a later rotation does not change
        // which app this banner opens.
        banner.setOnClickListener(PreviewMoreAppClickListener(this, activity, GalleryGlob.ad_counter, 0))
        banner.findViewById<View>(R.id.ad_cta).setOnClickListener(PreviewMoreAppClickListener(this, activity, GalleryGlob.ad_counter, 1))
        // Clears any earlier banner or ad before adding this one.
        adContainer.removeAllViews()
        adContainer.addView(banner)
        adContainer.isVisible = true
    }

    /** Opens a more-apps link; the return from it is no app-open ad moment. */
    fun openLink(context: Context, url: String) {
        // onResume clears isInterAdShowed on the next resume and leaves isShowingAd set; only the
        // resume after that sets isShowingAd back to false.
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }

    fun setupAdapter() {
        // Clamps a position past the end to the last item; an empty list finishes the activity.
        if (currentPosition >= mediaItems.size) {
            // For example, with five items and position 7, the position becomes 4; with no items
            // it becomes -1 and the check below finishes the activity.
            currentPosition = mediaItems.size - 1
        }
        if (mediaItems.isEmpty() || currentPosition < 0) {
            Constant.showToast(this, getString(R.string.some_thing_went_wrong))
            finish()
            return
        }
        // Each call builds a new adapter, so refreshAdapter and onMoveComplete rebuild the whole
        // pager.
        sliderAdapter = ViewSliderAdapter(mediaItems, supportFragmentManager)
        with(binding) {
            viewPager.adapter = sliderAdapter
            // Keeps one page on each side alive beside the shown one.
            viewPager.offscreenPageLimit = 1
            viewPager.currentItem = currentPosition
            refreshFileInfo()
            // Glide rejects requests for a destroyed activity.
            if (!isFinishing && !isDestroyed) {
                // frame(0L) asks for the frame at time zero, so a video path also yields a still
                // image in gestureImage.
                Glide.with(gestureImage)
                    .applyDefaultRequestOptions(RequestOptions().frame(0L))
                    .load(mediaItems[currentPosition].data)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .listener(PreviewGlideListener(this@PreviewActivity))
                    .into(gestureImage)
            }
        }
    }

    fun refreshAdapter() = setupAdapter()

    /**
     * Shows the item at currentPosition: its date, time, name, favourite state and buttons.
     */
    fun refreshFileInfo() {
        // An out-of-range position leaves the previous item's details in place.
        val item = mediaItems.getOrNull(currentPosition) ?: return
        // The companion copy lets the other helpers see which item is shown.
        currentMediaItem = item
        currentMediaFile = File(item.data.toString())
        refreshPreviewData(
            Constant.getLastModifiedDate(currentMediaFile!!.absolutePath),
            Constant.getLastModifiedTime(currentMediaFile!!.absolutePath)
        )
    }

    /**
     * A favourite gets the highlight colour; otherwise the theme's colorWhite attribute is
     * resolved and used as the tint.
     */
    fun setIconTint(isFavorite: Boolean) = with(binding) {
        if (isFavorite) {
            secondIcon.setImageResource(R.drawable.ic_fav_on)
            secondIcon.setColorFilter(ContextCompat.getColor(this@PreviewActivity, R.color.highlightColor), PorterDuff.Mode.SRC_IN)
        } else {
            secondIcon.setImageResource(R.drawable.ic_fav_off)
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.colorWhite, typedValue, true)
            secondIcon.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Hides the progress bar and brings back every control bar, then reapplies the status-bar and
     * navigation-bar mode.
     */
    fun showControls() = with(binding) {
        progressBar.isVisible = false
        firstBar.isVisible = true
        secondView.isVisible = true
        thirdView.isVisible = true
        seventhBar.isVisible = true
        Constant.showStatusHideNavigation(this@PreviewActivity, window)
    }

    /**
     * Back (and a downward fling) ends a running slideshow first; otherwise it closes the viewer.
     */
    fun handleBackPress() {
        // While a slideshow runs, back only stops it and the viewer stays open.
        if (isWriteInProgress) {
            resetTimerState()
            return
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewAct_OnBack")
        // The interstitial is attempted only online and without premium; finish runs either way.
        if (Utils.isConnected(this) && !MainApp.getAppPref().getAppPurchasePremium()) {
            Gallery_Googlinterads.googleinter_show(this, "PreviewAct_OnBack")
        }
        finish()
    }

    /**
     * Decodes at a power-of-two sample size that keeps the image at least the screen size.
     */
    fun decodeSampledBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val opts = BitmapFactory.Options()
        // The first pass reads only the image size and allocates no pixels.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        // A file that is not a decodable image reports a non-positive size, so it gives null.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return null
        var sample = 1
        // Halves while the next halving still covers the screen. For an 8000×6000 image on a
        // 2340×1080 screen, 4000 ≥ 2340 and 3000 ≥ 1080 give sample 2; then 2000 < 2340 stops, so
        // the image decodes at 4000×3000.
        while (opts.outHeight / 2 / sample >= screenHeight && opts.outWidth / 2 / sample >= screenWidth) {
            sample *= 2
        }
        opts.inSampleSize = sample
        opts.inJustDecodeBounds = false
        return try {
            BitmapFactory.decodeFile(path, opts)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    fun scanAndRefresh(file: File) {
        // The scan runs asynchronously; checkAfterDelete runs at once and does not wait for it.
        MediaScannerConnection.scanFile(this, arrayOf(file.path), null, MediaScanCompletedListener2(6))
        checkAfterDelete()
    }

    fun refreshAfterDelete(fileToDelete: File) {
        // Calls the two-argument refreshAfterDelete, not this method, on the lifecycle scope, so
        // the work is cancelled when the activity is destroyed.
        lifecycleScope.launch { refreshAfterDelete(fileToDelete, this@PreviewActivity) }
    }

    suspend fun deleteSelectedItem() = runDeleteOrTrash(this)

    /**
     * Moves the selected item into the private folder (cacheFile) once the write is granted.
     */
    suspend fun recoverFileAndNotifyUser() {
        loadingDialog = Dialog(this)
        requestWriteIfCached(this)
    }

    /**
     * Below API 30 the lock goes through Utils.lockAlert10; from API 30 the user grants a MediaStore
     * write request first and PreviewResultHandler moves the files.
     */
    fun requestMediaWrite(dialog: Dialog, file: File) {
        if (isFinishing || isDestroyed) return
        // createWriteRequest exists only from API 30, which is why older versions take the
        // lockAlert10 path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Utils.lockAlert10(file.path, this, videoDao, selectedItems, dialog, R.string.deleteing, "delete", this)
            return
        }
        val uris = collectSelectedUris()
        // With nothing selected that resolves to a URI, only a toast shows and no request is made.
        if (uris.isEmpty()) {
            Constant.showToast(this, getString(R.string.could_not_find_files))
            return
        }
        // Marks the system consent screen as an ad moment, so the return from it brings no
        // app-open ad.
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        val writeRequest = MediaStore.createWriteRequest(contentResolver, uris)
        moveLauncher.launch(IntentSenderRequest.Builder(writeRequest).build())
    }

    override fun onMoveComplete() {
        // Drops the shown item and rebuilds the pager, and setupAdapter's clamp covers the last
        // item. With three items and position 2, the list becomes two items and the position
        // becomes 1; an emptied list finishes the viewer.
        mediaItems.removeAt(currentPosition)
        sliderAdapter!!.setMediaItemList(mediaItems)
        // Flags Home and folder screens to reload their lists when they come back.
        HomeActivity.pendingMediaRefresh = true
        ShowFolderActivity.needsReload = true
        setupAdapter()
        currentFile?.let { scanAndRefresh(it) }
    }

    override fun attachBaseContext(newBase: Context) {
        // Stored before super so the companion has a context from the very start.
        mcontext = newBase
        super.attachBaseContext(newBase)
    }

    override fun onResume() {
        super.onResume()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewAct_onResume")
        // A one-shot flag: the premium dialog shows once, then the flag is cleared.
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog = PremiumDialog(this, R.style.bottomSheet_theme)
            premiumDialog!!.show()
        }
        if (Constant.submitFeedback) {
            Constant.submitFeedback = false
            if (feedbackDialog != null && !feedbackDialog!!.isShowing) {
                feedbackDialog!!.show()
            }
        }
        if (!GalleryGlob.isInterAdShowed) {
            AppOpenAdManager.isShowingAd = false
        } else {
            GalleryGlob.isInterAdShowed = false
        }
        Constant.showStatusHideNavigation(this, window)
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewAct_onPause")
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy so it stops loading with the activity.
        bannerAdView?.destroy()
        bannerAdView = null
        super.onDestroy()
        lockTask?.cancel()
        // Cancels everything still running on activityScope.
        activityScope.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Shared by the helpers, the pages and the players; initView sets previewActivity.
     */
    companion object {
        /**
         * Set in initView; reading it before that throws.
         */
        lateinit var previewActivity: PreviewActivity
        lateinit var mcontext: Context
        var currentFile: File? = null
        var currentMediaItem: MediaItems? = null
        var currentPosition: Int = -1
        /**
         * One list shared by every viewer instance; requestMediaWrite and lockAlert10 work on it.
         */
        val selectedItems = ArrayList<MediaItems>()

        /** The video items of the list, the playlist VideoPlayActivity steps through. */
        @JvmField
        val mediaItemList = ArrayList<MediaItems>()

        var privacyDialog: Dialog? = null
        var fromGallery: Boolean = false

        // Chrome and slideshow state: isFirstLaunch is the fullscreen toggle, isWriteInProgress
        // a running slideshow, isDeleteRequested its advance, pendingCount its elapsed time.
        var isFirstLaunch: Boolean = false
        var isWriteInProgress: Boolean = false
        var isDeleteRequested: Boolean = false
        var isRefreshNeeded: Boolean = false
        /**
         * The slideshow's elapsed count, kept beside the flags above.
         */
        var pendingCount: Int = 0

        /**
         * Judged only by a case-insensitive extension; ".MP4" counts, but any extension not listed
         * here is treated as not a video.
         */
        fun isVideoFile(f: File): Boolean {
            val name: String = f.name.lowercase()
            return name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".mov") ||
                name.endsWith(".avi") || name.endsWith(".wmv")
        }

        /** Drops a deleted, trashed or locked path from the Home list. */
        fun removeMediaByPath(path: String) {
            // filter builds a new list that replaces the old one; a null Home list stays null.
            MediaUtils.mediaList = MediaUtils.mediaList?.filter { it.data != path }
        }

        /**
         * Swaps the MediaStore row from oldFile to newFile and asks for a scan of newFile. The
         * result reports only whether newFile exists on disk, and previewActivity must already be
         * set by initView.
         */
        fun replaceMediaEntry(oldFile: File, newFile: File): Boolean {
            Constant.deleteFileFromMediaStore(previewActivity.contentResolver, oldFile)
            Constant.insertMediaQUERY(previewActivity, newFile)
            previewActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newFile.toUri()))
            return newFile.exists()
        }

        /**
         * Lets callers outside the class reach the activity's suspend helpers through the
         * companion.
         */
        suspend fun PreviewUpdate11RenameData(activity: PreviewActivity) = activity.update11RenameData()

        suspend fun PreviewInitViewItemCoroutine(activity: PreviewActivity, item: MediaItems) =
            activity.insertFolderTab(item)
    }
}
