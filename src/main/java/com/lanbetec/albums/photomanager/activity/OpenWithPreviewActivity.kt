/*
 * Shows a media file handed over by another app as a full-screen, swipeable preview with
 * favourite, rename, move, delete and slideshow actions. initView sets up the window, theme
 * background, dialogs and click listeners, then either calls loadDataFromIntent or requests
 * storage permission; onRequestPermissionsResult leads back to loadDataFromIntent once access is
 * granted. loadDataFromIntent turns the incoming URI into a file path or keeps the content URI and
 * starts background loaders, and setupAdapter and bindCurrentItem then build the pager and header
 * from the companion's mediaItems and currentPosition. Most working state (the item list,
 * position, selection, current file and the activity instance) lives in the companion object,
 * where the separate listener and result-handler classes and other screens read and change it.
 * Lifecycle callbacks keep the app-open ad flags in step with visible dialogs and register the
 * EventBus subscriber only while the screen is started.
 */
package com.lanbetec.albums.photomanager.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.NavigationRestoreListener
import com.lanbetec.albums.photomanager.OpenWithPreviewClickListener
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewClickListener as OpenWithActionClickListener
import com.lanbetec.albums.photomanager.OpenWithResultHandler
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.adapter.OpenWithSliderAdapter
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame
import com.lanbetec.albums.photomanager.customClasses.ViewPagerFixed
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskPermissionBinding
import com.lanbetec.albums.photomanager.databinding.DialogOpenSettingBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.db.folderdb.Folderdata
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Global_util
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.RefreshEvent
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing Utils.MoveCompleteListener makes this activity the receiver of onMoveComplete,
 * which drops the moved item from the pager and rebuilds it.
 */
class OpenWithPreviewActivity : BaseActivity<ActivityPreviewOpenWithBinding>(), Utils.MoveCompleteListener {
    // -------------------Variables-------------------
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Main-thread handler; onDestroy removes all of its pending callbacks and messages by passing
     * null.
     */
    val handler = Handler(Looper.getMainLooper())
    val printMaxWidth: Int = 500
    val printMaxHeight: Int = 500
    var pendingPath: String = ""

    // ---------------Storage permission-------------------------
    val STORAGE_PERMISSION_CODE: Int = 1111
    /**
     * Request code for the separate POST_NOTIFICATIONS request made after storage access is
     * granted on API 33 and above.
     */
    val NOTIFICATION_PERMISSION_CODE: Int = 1010

    /**
     * These launchers are registered in property initializers, which run while the activity is
     * constructed and therefore before it is started, as the Activity Result API requires. Each
     * one builds its handler with its own number (2, 3, 4 here, 5 for trashLauncher and 0 and 1
     * for the launchers in initView).
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), OpenWithResultHandler(this, 2)
    )
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), OpenWithResultHandler(this, 3)
    )
    val storageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OpenWithResultHandler(this, 4))
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiModeCallback(3))
    /**
     * Uses StartIntentSenderForResult, the contract needed to launch IntentSenders such as
     * MediaStore write or trash requests.
     */
    val writeRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), ResultDispatchHandler(this, 1)
    )
    val trashLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), OpenWithResultHandler(this, 5))


    // Variables--------------------------------------------
    var sourceFile: File? = null
    lateinit var appWindow: Window
    var infoDialog: Dialog? = null
    var loadingDialog: Dialog? = null
    var isDialogShown: Boolean = false
    var isSlideShown: Boolean = false
    var isPermissionRequested = false
    /**
     * File for the item on the current page, rebuilt by bindCurrentItem from the item's data
     * field.
     */
    var displayFile: File? = null
    var tempFile: File? = null
    var pendingFile: File? = null
    var fileUri: Uri? = null

    var bottomSheet: BottomSheetDialog? = null
    var rateDialog: Dialog? = null
    /**
     * Both lateinit strings are assigned only in bindCurrentItem, so reading them before the first
     * successful bind throws UninitializedPropertyAccessException.
     */
    lateinit var lastModifiedDate: String
    lateinit var lastModifiedTime: String
    var isLoading: Boolean = false
    var isRecycleEnabled: Boolean = false
    /**
     * Registered in initView rather than here, so lockFileAndRequestWrite must not run before
     * initView; results go to ResultDispatchHandler with number 0.
     */
    lateinit var moveLauncher: ActivityResultLauncher<IntentSenderRequest>
    var permissionDialog: Dialog? = null


    // int value--------------------------------------------
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    // String value--------------------------------------------
    lateinit var from: String

    /**
     * Cancelled and cleared in both onPause and onDestroy.
     */
    var timer: Timer? = null


    /**
     * Room DAO obtained in initView; bindCurrentItem uses it to check whether the current item is
     * a favourite.
     */
    lateinit var videoDao: VideoDao

    /**
     * Created fresh on each setupAdapter call; onMoveComplete dereferences it with !!, so a move
     * must not complete before setupAdapter has run.
     */
    var sliderAdapter: OpenWithSliderAdapter? = null


    var premiumDialog: PremiumDialog? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Cancelled in onDestroy when it is set.
     */
    var lockCoroutine: LockFilesCoroutine? = null


    /**
     * Builds the view binding by hand, checking the required children one by one before calling
     * the binding constructor.
     */
    override fun inflateBinding(): ActivityPreviewOpenWithBinding {
        val view = layoutInflater.inflate(R.layout.activity_preview_open_with, null, false)
        // Look up every required child view; the first missing one is reported by its id
        var id = R.id.ivBack
        // run is inline, so the return at the end of this block returns from inflateBinding
        // itself, while return@missingId only leaves the block. Reaching the lines after the block
        // therefore means a lookup failed, and id still holds the id of that failing lookup.
        run missingId@{
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.ivFavourite
            val ivFavourite = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.btnMore
            val btnMore = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.ivEdit
            // ivEdit and ivInfo must exist in the layout even though their views are not passed to
            // the binding; a missing one still aborts inflation.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.ivInfo
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.rlBottom
            val rlBottom = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.ivSlideShow
            val ivSlideShow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.btnRename
            val btnRename = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.rlMove
            val rlMove = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.imgPlay
            val imgPlay = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.btnFavourite
            val btnFavourite = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.llOptions
            val llOptions = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.llDelete
            val llDelete = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            // The layout root is cast directly, so a root that is not a RelativeLayout throws
            // ClassCastException instead of the missing-view error.
            val rlMain = view as RelativeLayout
            id = R.id.imgAlbums
            val imgAlbums = ViewBindings.findChildViewById<GestureImageView>(view, id) ?: return@missingId
            id = R.id.vvMain
            val vvMain = ViewBindings.findChildViewById<PullBackFrame>(view, id) ?: return@missingId
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@missingId
            id = R.id.tvDate
            val tvDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.tvTime
            val tvTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.viewTop
            val viewTop = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            id = R.id.rvBottomAdContainerPA
            val rvBottomAdContainerPA = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            id = R.id.vpOpenWith
            val vpOpenWith = ViewBindings.findChildViewById<ViewPagerFixed>(view, id) ?: return@missingId
            id = R.id.layoutToolbar
            val layoutToolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            return ActivityPreviewOpenWithBinding(
                rlMain, ivBack, ivFavourite, btnMore, rlBottom, ivSlideShow, btnRename, rlMove,
                imgPlay, btnFavourite, llOptions, llDelete, imgAlbums, vvMain, progressBar,
                tvDate, tvTitle, tvTime, viewTop, rvBottomAdContainerPA, vpOpenWith, layoutToolbar
            )
        }
        // Turns the failing id into its resource name (for example the full name of R.id.tvTitle)
        // so the exception says which view the layout lacks.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Single setup pass for the screen; the order matters because later steps (loading data,
     * pull-back, back handling) rely on the dialogs, DAO and screen size created here.
     */
    override fun initView() = with(binding) {
        ViewCompat.setOnApplyWindowInsetsListener(
            rootLayout, OpenWithResultHandler(this@OpenWithPreviewActivity, 1)
        )
        appWindow = window

        // mediaItems and PreviewActivity.mediaItemList are static, so they are emptied here to
        // drop items left over from an earlier screen before new data is loaded.
        mediaItems = ArrayList()
        PreviewActivity.mediaItemList.clear()


        // Publishes this activity in the companion; showControls and replaceMediaFile reach the
        // binding, window and content resolver through it.
        instance = this@OpenWithPreviewActivity
        isFirstResume = false

        // Turns off fitting to system windows so the layout draws edge-to-edge; the insets
        // listener set on rootLayout above then handles the system bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Constant.showStatusHideNavigation(this@OpenWithPreviewActivity, window)

        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val theme = Constant.getInstance().check_theme()

        // "dark" and "light" force the night or day background; "default" follows the system night
        // mode, for example UI_MODE_NIGHT_YES gives bg_night. Any other value leaves the toolbar
        // background unchanged.
        when (theme) {
            "dark" -> layoutToolbar.setBackgroundResource(R.drawable.bg_night)
            "light" -> layoutToolbar.setBackgroundResource(R.drawable.bg_day_sunny)
            "default" -> {
                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                    layoutToolbar.setBackgroundResource(R.drawable.bg_night)
                } else {
                    layoutToolbar.setBackgroundResource(R.drawable.bg_day_sunny)
                }
            }
        }

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Real display size in pixels; decodeSampledBitmap treats these as the largest wanted
        // bitmap size.
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels


        infoDialog = Dialog(this@OpenWithPreviewActivity)
        MainApp.mFirebaseAnalytics.logEvent("OpenWithAct_initView", Bundle())

        // Reads the stored recycle-bin setting once per initView.
        isRecycleEnabled = Constant.getInstance().GeRecycleBoolean(Constant.context)

        Constant.getResourceFromAttr(com.google.android.material.R.attr.colorOnPrimary, this@OpenWithPreviewActivity)

        // One bottom sheet is built here and reused; isAnyDialogShowing checks it, and its dismiss
        // listener is a NavigationRestoreListener with number 0.
        bottomSheetDialog = BottomSheetDialog(this@OpenWithPreviewActivity, R.style.CustomBSDialog)
        bottomSheetDialog!!.setContentView(R.layout.bottomsheet_signup_layout)
        bottomSheetDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bottomSheetDialog!!.window?.setGravity(Gravity.BOTTOM)
        bottomSheetDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
        bottomSheetDialog?.setOnDismissListener(NavigationRestoreListener(this@OpenWithPreviewActivity, 0))
        videoDao = VideoDatabase.getInstance(this@OpenWithPreviewActivity).videoDao()


        // With storage access already granted, loading starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (Utils.checkPermissionIsGranted(this@OpenWithPreviewActivity)) {
            loadDataFromIntent()
        } else {
            requestStoragePermission()
        }
        // The pull-back frame calls back once the user drags the preview far enough, and the
        // activity closes.
        vvMain.setCallback(object : PullBackFrame.Callback {
            override fun onPullBack() {
                // Called once the frame is pulled past its threshold. API 33 and above finish
                // with the shared transition; older versions finish with the custom slide
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    finishAfterTransition()
                } else {
                    finish()
                    overridePendingTransition(
                        R.anim.ovreridsormeninto,
                        R.anim.overridesormenout
                    )
                }
            }
        })

        // Each button gets its own listener built with a distinct number. llDelete and rlMove use
        // OpenWithActionClickListener, the import alias of the class in the activity package,
        // which is a different class from OpenWithPreviewClickListener.
        ivBack.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 2))
        btnMore.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 3))
        btnFavourite.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 4))
        imgPlay.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 5))
        btnRename.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 6))
        ivSlideShow.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 7))
        llDelete.setOnClickListener(
            OpenWithActionClickListener(
                this@OpenWithPreviewActivity, 0
            )
        )
        rlMove.setOnClickListener(
            OpenWithActionClickListener(
                this@OpenWithPreviewActivity, 1
            )
        )
        // The rating dialog is built once with a transparent background and stays hidden until
        // onResume sees Constant.submitFeedback set.
        rateDialog = Dialog(this@OpenWithPreviewActivity, R.style.CustomAlertDialog)
        rateDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflate: View =
            layoutInflater.inflate(R.layout.dailogenjoyapp, null)
        rateDialog!!.also {
            it.window!!.setGravity(Gravity.CENTER)
            it.setContentView(inflate)
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setOnDismissListener(NavigationRestoreListener(this@OpenWithPreviewActivity, 1))
        }
        // These views are taken from the dialog layout with non-null types, so the layout must
        // contain both ids.
        val dontkeepasset: CardView = rateDialog!!.findViewById<CardView>(R.id.float_btn_dont_rstore)
        val ratenow: ImageView = rateDialog!!.findViewById<ImageView>(R.id.Dailog_fab_rate_unrate)

        ratenow.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 8))


        dontkeepasset.setOnClickListener(OpenWithPreviewClickListener(this@OpenWithPreviewActivity, 9))
        // Registered in initView, so these two launchers are created each time initView runs;
        // their results go to handlers built with number 0.
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            OpenWithResultHandler(this@OpenWithPreviewActivity, 0)
        )
        moveLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ResultDispatchHandler(this@OpenWithPreviewActivity, 0)
        )

        // Enabled callback that takes over the back press: it logs the event and shows an
        // interstitial only when the device is connected and the user has not bought premium. It
        // then sets HomeActivity.showRatingOnResume and finishes.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "OpenWithAct_OnBack"
                )
                if (Utils.isConnected(this@OpenWithPreviewActivity) && !(MainApp.getAppPref()
                        .getAppPurchasePremium())
                ) {
                    Gallery_Googlinterads.googleinter_show(this@OpenWithPreviewActivity, "OpenWithAct_OnBack")
                }
                HomeActivity.showRatingOnResume = true
                finish()
            }
        })
    }

    /**
     * Copies the item at currentPosition into the header (date, time, name, favourite icon,
     * slideshow button) and moves the pager to it.
     */
    @SuppressLint("SetTextI18n")
    fun bindCurrentItem() {
        with(binding) {
            // Returns without changes on an empty list or a position outside 0..size-1, for
            // example currentPosition 3 with 3 items.
            if (mediaItems.isEmpty()) return
            val size = mediaItems.size
            if (currentPosition < 0 || currentPosition >= size) {
                return
            }
            // currentItem is static, so the item on the current page is also visible to the
            // listener classes and other screens.
            currentItem = mediaItems[currentPosition]


            displayFile = File(currentItem!!.data.toString())

            lastModifiedDate = Constant.getLastModifiedDate(displayFile!!.absolutePath)
            tvDate.text = lastModifiedDate

            lastModifiedTime = Constant.getLastModifiedTime(displayFile!!.absolutePath)
            tvTime.text = lastModifiedTime

            tvTitle.text = displayFile!!.name

            // The favourite lookup is keyed on storageId converted with toLong, which throws when
            // the id is not numeric; a found row lights the icon.
            val favirteVideo = videoDao.getFavoriteById(currentItem!!.storageId.toLong())
            if (favirteVideo != null) {
                updateFavoriteIcon(true)
            } else {
                updateFavoriteIcon(false)
            }

            // Video items hide the slideshow button. For images, "Favorite" hides it and any other
            // source except "Folder" shows it. "Folder" leaves whatever visibility the button
            // already had.
            if (currentItem!!.mediaType == "VIDEO") {
                ivSlideShow.visibility = View.GONE
            } else if (from != "Folder") {
                if (from == "Favorite") {
                    ivSlideShow.visibility = View.GONE
                } else {
                    ivSlideShow.visibility = View.VISIBLE
                }
            }

            // handleRefreshDataAction is launched on lifecycleScope, so it runs on the main
            // dispatcher and is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                handleRefreshDataAction()
            }

            vpOpenWith.currentItem = currentPosition
        }
    }

    /**
     * Permission rationale dialog. It cannot be cancelled by back or by touching outside, so the
     * button wired below is the way out; it shares the permissionDialog field with
     * showOpenSettingDialog, so the field holds whichever dialog was built last.
     */
    fun showAskPermissionDialog() {
        val permissionDialogBinding = DialogAskPermissionBinding.inflate(layoutInflater)
        permissionDialog =
            Dialog(this@OpenWithPreviewActivity, R.style.CustomAlertDialog)
        permissionDialog!!.setContentView(permissionDialogBinding.rootView)
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.setCanceledOnTouchOutside(false)

        permissionDialog!!.window!!.setGravity(Gravity.CENTER)
        MixedUtilityFactory.setWindowColor(0, permissionDialog!!.window!!)

        permissionDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        permissionDialog!!.show()

        permissionDialogBinding.linearLayout.setOnClickListener(
            OpenWithPreviewClickListener(
                this@OpenWithPreviewActivity, 1
            )
        )
    }

    /**
     * First clamps currentPosition to the last index, for example 5 with 3 items becomes 2. An
     * empty list makes the position -1, so the check below shows the error toast and finishes.
     */
    fun setupAdapter() {
        if (currentPosition >= mediaItems.size) {
            currentPosition = mediaItems.size - 1
        }
        if (mediaItems.isEmpty() || currentPosition < 0 || currentPosition >= mediaItems.size) {
            Constant.showToast(this, getString(R.string.some_thing_went_wrong))
            finish()
            return
        }
        if (mediaItems.isEmpty()) {
            finish()
            Constant.showToast(this, getString(R.string.no_videos_found))
            return
        }

        // A new adapter is made from the shared list on each call; offscreenPageLimit 1 keeps one
        // page on each side of the visible one.
        sliderAdapter = OpenWithSliderAdapter(mediaItems, supportFragmentManager)
        with(binding) {
            vpOpenWith.adapter = sliderAdapter
            vpOpenWith.offscreenPageLimit = 1
            vpOpenWith.currentItem = currentPosition
            // FIRST IMAGE
            bindCurrentItem()
            if (!isFinishing && !isDestroyed) {
                // Skips Glide once the activity is finishing or destroyed. frame(0L) asks for the
                // frame at time 0 when the item is a video, and fitCenter scales it to fit
                // imgAlbums.
                Glide.with(imgAlbums)
                    .applyDefaultRequestOptions(
                        RequestOptions().frame(0L)
                    ).load(mediaItems[currentPosition].data)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .listener(SetupAdapterRequestListener(this@OpenWithPreviewActivity))
                    .into(imgAlbums)
            }
            // PAGE CHANGE LISTENER
            vpOpenWith.addOnPageChangeListener(SetupAdapterPageListener(this@OpenWithPreviewActivity))
        }
    }

    /**
     * Dialog shown when access was refused with no rationale available (for example after "Don't
     * ask again"); its text and image views get listeners built with numbers 15 and 0.
     */
    fun showOpenSettingDialog() {
        val permissionDialogBinding = DialogOpenSettingBinding.inflate(layoutInflater)
        permissionDialog =
            Dialog(this@OpenWithPreviewActivity, R.style.CustomAlertDialog)
        permissionDialog!!.setContentView(permissionDialogBinding.rootView)
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.setCanceledOnTouchOutside(false)

        permissionDialog!!.window!!.setGravity(Gravity.CENTER)
        MixedUtilityFactory.setWindowColor(0, permissionDialog!!.window!!)

        permissionDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        permissionDialog!!.show()

        permissionDialogBinding.textView.setOnClickListener(
            OpenWithPreviewClickListener(
                this@OpenWithPreviewActivity, 15
            )
        )

        permissionDialogBinding.imageView.setOnClickListener(
            OpenWithPreviewClickListener(
                this@OpenWithPreviewActivity, 0
            )
        )
    }

    /**
     * True when any of six dialogs is on screen: activeDialog, premiumDialog, bottomSheetDialog,
     * infoDialog, bottomSheet or rateDialog. permissionDialog and loadingDialog are not counted.
     * onPause and onResume use it to keep the app-open ad flag set while a dialog is up.
     */
    val isAnyDialogShowing: Boolean
        get() = (activeDialog != null && activeDialog!!.isShowing) || (premiumDialog != null && premiumDialog!!.isShowing) || (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) || (infoDialog != null && infoDialog!!.isShowing) || (bottomSheet != null && bottomSheet!!.isShowing) || (rateDialog != null && rateDialog!!.isShowing)

    /**
     * Below API 30 the whole job goes to Utils.lockAlert10 with the file path and the shared
     * selection. From API 30 it builds MediaStore URIs for selectedItems and asks the user for
     * write access through moveLauncher.
     */
    fun lockFileAndRequestWrite(dialogPopup1: Dialog, mfile: File) {
        if (this@OpenWithPreviewActivity.isFinishing || this@OpenWithPreviewActivity.isDestroyed) return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Utils.lockAlert10(mfile.path, this, videoDao, selectedItems, dialogPopup1, R.string.deleteing, "delete", this)
            return
        }

        lifecycleScope.launch {
            val uris = withContext(Dispatchers.IO) {
                val list = ArrayList<Uri>()
                for (item in selectedItems) {
                    val id = item.storageId?.toLongOrNull() ?: continue
                    val base = if (item.mediaType == "VIDEO") {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    list.add(ContentUris.withAppendedId(base, id))
                }
                list
            }

            // If no item produced a URI, it shows a toast and stops before any ad flags are
            // changed.
            if (uris.isEmpty()) {
                Constant.showToast(this@OpenWithPreviewActivity, "Cannot lock file")
                return@launch
            }

            // Both ad flags are set before the system consent screen opens; onResume later sees
            // isInterAdShowed, resets it and keeps the app-open ad from showing on that return.
            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true

            // Every URI must start with the external images, video or audio collection prefix; the
            // first that does not shows a toast and aborts the whole request.
            for (it in uris) {
                if (!(it.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) || it.toString().startsWith(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
                    ) || it.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()))
                ) {
                    Constant.showToast(this@OpenWithPreviewActivity, "Invalid media item")
                    return@launch
                }
            }

            // createWriteRequest exists only from API 30, the same bound checked at the top; the
            // user's answer arrives in the handler registered for moveLauncher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val writeRequest = MediaStore.createWriteRequest(contentResolver, uris)
                val intentSenderRequest = IntentSenderRequest.Builder(writeRequest).build()
                moveLauncher.launch(intentSenderRequest)
            }
        }

    }

    /**
     * API 33 and above (above S_V2) asks for the media-specific read permissions for video and
     * images; older versions ask for the legacy read and write storage permissions. Both go out
     * under STORAGE_PERMISSION_CODE.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            ActivityCompat.requestPermissions(
                this@OpenWithPreviewActivity, arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
                ), STORAGE_PERMISSION_CODE
            )
        } else {
            ActivityCompat.requestPermissions(
                this@OpenWithPreviewActivity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                ), STORAGE_PERMISSION_CODE
            )
        }
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, the second decodes at a power-of-two
     * sample size and then applies the EXIF orientation. It returns null for an empty path,
     * unreadable bounds, a failed decode or OutOfMemoryError.
     */
    fun decodeSampledBitmap(path: String?): Bitmap? {
        if (path == null || path.isEmpty()) return null
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        val w = opts.outWidth
        val h = opts.outHeight
        if (w <= 0 || h <= 0) return null
        val maxDimW = screenWidth
        val maxDimH = screenHeight
        var sample = 1
        // The sample doubles while both half-dimensions divided by it still reach the screen size.
        // For example, an 8000x6000 image on a 1080x2400 screen gives halves 4000 and 3000: sample
        // 1 passes (3000 >= 2400), sample 2 fails (1500 < 2400), so it decodes at 4000x3000.
        if (h > maxDimH || w > maxDimW) {
            val halfH = h / 2
            val halfW = w / 2
            while (halfH / sample >= maxDimH && halfW / sample >= maxDimW) {
                sample *= 2
            }
        }
        opts.inSampleSize = sample
        opts.inJustDecodeBounds = false
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888
        return try {
            val bmp = BitmapFactory.decodeFile(path, opts)
            if (bmp != null) {
                rotateByExif(path, bmp)
            } else null
        } catch (e: OutOfMemoryError) {
            null
        }

    }

    /**
     * Queues an asynchronous media scan of the file, then rebinds the current page without waiting
     * for the scan. An empty list ends the screen, and a position past the end is clamped to the
     * last item.
     */
    fun scanAndRefresh(file: File) {
        if (file.path == null) return
        MediaScannerConnection.scanFile(
            this, arrayOf(file.path), null, MediaScanCompletedListener2(5)
        )
        if (mediaItems.isEmpty()) {
            Constant.showToast(this, getString(R.string.no_videos_found))
            finish()
            return
        }
        if (currentPosition >= mediaItems.size) {
            currentPosition = mediaItems.size - 1
        }
        bindCurrentItem()
    }

    fun showErrorAndFinish() {
        Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Same as setupAdapter: builds a new adapter and pager state from the current shared list.
     */
    fun refreshAdapter() = setupAdapter()

    suspend fun deleteSelectedItem() = runDeleteAction()

    /**
     * Moves the selected item into the private folder (tempFile) once the write is granted.
     */
    suspend fun recoverFileAndNotifyUser() {
        // A new plain Dialog replaces loadingDialog before lockWriteIfValid1 runs, so that step
        // works with this instance.
        loadingDialog = Dialog(this)
        lockWriteIfValid1()
    }

    fun OpenWithPreviewInitViewCoroutine(folderData: Folderdata) = insertFolderTabAction(folderData)

    /**
     * After the write request is granted: renames the MediaStore entry, then either updates the
     * lists in place (isUpdateRecyclerView) or hands over to Home.
     */
    suspend fun OpenWithPreviewUpdate11RenameData() = renameDataInBackground()

    var isUpdateRecyclerView = false

    suspend fun insertAndDeleteInMediaStore() = update11RenameData(this)

    fun getFilePathFromUriSafe(uri: Uri, type: String) = getFilePathFromUriSafeAction(uri, type)

    /**
     * Returns a rotated or mirrored copy for the flip and 90/180/270 cases. Normal orientation,
     * any other tag value (such as transpose) and any exception while reading EXIF all return the
     * input bitmap unchanged.
     */
    fun rotateByExif(path: String, bitmap: Bitmap): Bitmap {
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val m = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> return bitmap
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> m.preScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> m.postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> m.preScale(1f, -1f)
                ExifInterface.ORIENTATION_ROTATE_90 -> m.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> m.postRotate(270f)
                else -> return bitmap
            }
            // createBitmap applies the matrix over the whole bitmap with filtering on; for 90 and
            // 270 degrees the width and height of the result are swapped.
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, m, true
            )
        } catch (e: Exception) {
            return bitmap
        }
    }

    /**
     * The "on" icon is tinted with the highlight colour; the "off" icon is tinted with the colour
     * the theme gives for colorWhite, read through TypedValue.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) = with(binding) {
        if (isFavorite) {
            ivFavourite.setImageResource(R.drawable.ic_fav_on)
            val Dailog_highlightColor2 = ContextCompat.getColor(this@OpenWithPreviewActivity, R.color.highlightColor)
            ivFavourite.setColorFilter(Dailog_highlightColor2, PorterDuff.Mode.SRC_IN)
        } else {
            ivFavourite.setImageResource(R.drawable.ic_fav_off)
            val typedValue = TypedValue()
            val theme = getTheme()
            theme?.resolveAttribute(R.attr.colorWhite, typedValue, true)
            ivFavourite.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN)

        }
    }

    // -----------------------------------load data-----------------------------------
    fun loadDataFromIntent() {
        // Reads the starting position (0 when the extra is absent) and the source label before
        // validating the URI.
        currentPosition = intent.getIntExtra("mPosition", 0)
        from = (intent.getStringExtra("isList") as String?).toString()
        intent.getStringExtra("folderPath")

        intent.getBooleanExtra("activitygallery", false)

        // No data URI, or no MIME type from the intent or the content resolver, ends the screen
        // with a "file not found" toast.
        val incomingUri = intent?.data
        if (incomingUri == null) {
            showErrorAndFinish()
            return
        }

        val mime = intent.type ?: contentResolver.getType(incomingUri)
        if (mime.isNullOrEmpty()) {
            showErrorAndFinish()
            return
        }

        when {
            // URIs from the WhatsApp content provider are not turned into a path here; setUpData
            // receives the URI and MIME type on the IO dispatcher.
            incomingUri.toString().startsWith("content://com.whatsapp") -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    setUpData(this@OpenWithPreviewActivity, incomingUri, mime)
                }
                return
            }

            else -> {
                // Any other URI must resolve to a real path to an existing, readable file,
                // otherwise the screen shows the error toast and ends.
                val realPath = Global_util.Path_API19(this, incomingUri)
                if (realPath.isNullOrEmpty()) {
                    showErrorAndFinish()
                    return
                }

                val file = File(realPath)
                if (!file.exists() || !file.canRead()) {
                    showErrorAndFinish()
                    return
                }
                val folderName = file.parentFile?.name
                when {
                    // A file with no parent folder name, or in a folder whose name starts with a
                    // dot, is refused; for example a file in /storage/emulated/0/.hidden/ ends the
                    // screen.
                    folderName == null || folderName.startsWith(".") -> {
                        showErrorAndFinish()
                        return
                    }
                    else -> {
                        // The folder's contents are loaded from the resolved path on the IO
                        // dispatcher, after loadDataFromIntent has returned.
                        lifecycleScope.launch(Dispatchers.IO) {
                            loadDataInPathAction(realPath)
                        }

                        return
                    }
                }
            }
        }

    }

    // ----------------------------lifecycle attachBaseContext-----------------------------------
    override fun attachBaseContext(newBase: Context) {
        // Stores the base context in the companion before super runs, so it is available before
        // onCreate.
        appContext = newBase
        super.attachBaseContext(newBase)
    }

    // -----------------------onDestroy--------------------------------------
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the lock job, the IO scope and the pending main-thread callbacks, then stops the
        // timer and unregisters from EventBus.
        lockCoroutine?.cancel()
        scope.cancel()
        handler.removeCallbacksAndMessages(null)
        MainApp.mFirebaseAnalytics.logEvent("OpenWithAct_onDestroy", Bundle())
        lifecycleScope.launch {
            timer?.cancel()
            timer = null
        }
        EventBus.getDefault().unregister(this)

    }

    /**
     * Removes the item at currentPosition from the shared list, so currentPosition must still
     * point at the moved item. After the list is pushed to the adapter, Home and ShowFolder are
     * flagged to reload.
     */
    override fun onMoveComplete() {
        mediaItems.removeAt(currentPosition)
        sliderAdapter!!.setMediaItems(mediaItems)
        sliderAdapter!!.notifyDataSetChanged()

        HomeActivity.pendingMediaRefresh = true
        ShowFolderActivity.needsReload = true
        // setupAdapter clamps the position, for example after moving the last of 3 items at index
        // 2 the position becomes 1. It finishes the screen if the list is now empty. The scan then
        // runs on currentFile when one is set.
        setupAdapter()
        currentFile?.let { scanAndRefresh(it) }
    }

    // ----------------------------lifecycle onPause-----------------------------------
    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            timer?.cancel()
            timer = null
        }
        // While a dialog is visible, isShowingAd is kept set; otherwise it is cleared only when no
        // interstitial has been shown.
        if (isAnyDialogShowing) {
            AppOpenAdManager.isShowingAd = true
        } else {
            // Agar koi dialog nahi hai to:
            // To isShowingAd ko tabhi false karo jab isInterAdShowed false ho
            if (!GalleryGlob.isInterAdShowed) {
                AppOpenAdManager.isShowingAd = false
            }
        }
        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "OpenWithAct_onPause"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        currentFile?.let { scanAndRefresh(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On the first denied result: if neither permission can show a rationale, which happens
        // after a permanent denial, the settings dialog opens; otherwise the rationale dialog
        // opens. Both branches return, so later results in the array are not looked at.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty()) {
                for (res in grantResults) {
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            val shouldShowVideo = shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            val shouldShowImages = shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                            if (!shouldShowVideo && !shouldShowImages) {
                                showOpenSettingDialog()
                                return
                            } else {
                                showAskPermissionDialog()
                                return
                            }
                        } else {
                            val shouldShowVideo = shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            val shouldShowImages = shouldShowRequestPermissionRationale(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            if (!shouldShowVideo && !shouldShowImages) {
                                showOpenSettingDialog()
                                return
                            } else {
                                showAskPermissionDialog()
                                return
                            }
                        }
                    }
                }
            }


            // All granted on the first pass: API 33 and above checks the notification permission
            // and loads at once only if it is already granted; otherwise loading waits for the
            // notification result. Older versions load directly.
            if (isPermissionRequested == false) {
                isPermissionRequested = true
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    when {
                        ContextCompat.checkSelfPermission(
                            this, Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED -> {
                            // Permission already granted

                            loadDataFromIntent()
                        }

                        else -> {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                NOTIFICATION_PERMISSION_CODE
                            )
                        }
                    }
                } else {
                    loadDataFromIntent()
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                if (Utils.checkPermissionIsGranted(this)) {
                    loadDataFromIntent()
                } else {
                    requestStoragePermission()
                }
            }
        }

        // Granted loads the data. Denied with no rationale also loads, so the preview still opens.
        // Denied with a rationale asks again on API 33 and above, and loading waits for that
        // answer.
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadDataFromIntent()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    loadDataFromIntent()

                } else {
                    // Ask permission again
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            NOTIFICATION_PERMISSION_CODE
                        )
                    }
                }
            }
        }
    }

    // -----------------------onResume--------------------------------------
    public override fun onResume() {
        // A pending interstitial count opens the premium dialog once and clears the flag; a
        // feedback flag opens the rating dialog once if it is not already up.
        super.onResume()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "OpenWithAct_onResume")
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog = PremiumDialog(this, R.style.PremiumDialogTheme)
            premiumDialog!!.show()
        }
        if (Constant.submitFeedback) {
            Constant.submitFeedback = false
            if (rateDialog != null && !rateDialog!!.isShowing) {
                rateDialog!!.show()
            }
        }
        // Unlike onPause, when no dialog is showing a set isInterAdShowed is consumed and reset
        // here, so the next pause or resume can clear isShowingAd again.
        if (isAnyDialogShowing) {
            AppOpenAdManager.isShowingAd = true
        } else {
            // Agar koi dialog nahi hai to:
            // To isShowingAd ko tabhi false karo jab isInterAdShowed false ho
            if (!GalleryGlob.isInterAdShowed) {
                AppOpenAdManager.isShowingAd = false
            } else {
                GalleryGlob.isInterAdShowed = false
            }
        }
        Constant.showStatusHideNavigation(this@OpenWithPreviewActivity, window)
    }

    // -----------------onStart-------------------------------
    public override fun onStart() {
        super.onStart()
        // Registration here pairs with unregistering in onStop, so onRefreshEvent receives events
        // only while the screen is started.
        EventBus.getDefault().register(this)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "OpenWithAct_onStart")
    }

    // -----------------onStop-------------------------------
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "OpenWithAct_onStop")
    }

    /**
     * Static state shared with the listener and result-handler classes and with other screens; it
     * outlives any one activity instance, so each new screen resets what it needs in initView.
     */
    companion object {
        lateinit var instance: OpenWithPreviewActivity
        lateinit var appContext: Context
        /**
         * File acted on after a move or refresh; when null, onMoveComplete and onRefreshEvent skip
         * the media scan.
         */
        var currentFile: File? = null
        var isFirstLaunch: Boolean = false
        var activeDialog: Dialog? = null
        @JvmField
        var isPermissionGranted = false
        var savedIndex = 0
        @JvmField
        var isDeleting: Boolean = false

        var currentItem: MediaItems? = null
        /**
         * Items sent for the write request in lockFileAndRequestWrite and passed to lockAlert10
         * below API 30.
         */
        val selectedItems = ArrayList<MediaItems>()
        @JvmField
        var isFirstResume = true

        var mediaItems: ArrayList<MediaItems> = ArrayList()
        /**
         * -1 means no item chosen; loadDataFromIntent sets it from the intent and setupAdapter
         * clamps it to the list.
         */
        var currentPosition: Int = -1 // current position in mediaItems


        fun resolveFileName(activity: OpenWithPreviewActivity, uri: Uri): String? {
            var name: String? = null

            if (uri.scheme == "content") {
                try {
                    activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (cursor.moveToFirst() && idx != -1) name = cursor.getString(idx)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if (name == null) {
                name = uri.path
                val cut = name?.lastIndexOf('/')
                if (cut != -1) {
                    if (cut != null) {
                        name = name?.substring(cut + 1)
                    }
                }
            }
            return name
        }


        /**
         * Works on the static instance's binding and window rather than on the argument, so
         * initView must have set instance first; it shows the bottom bar, ad container, toolbar
         * and options row.
         */
        fun showControls(activity: OpenWithPreviewActivity) {
            val binding = instance.binding
            val window = instance.window
            binding.rlBottom.visibility = View.VISIBLE
            binding.rvBottomAdContainerPA.visibility = View.VISIBLE
            binding.layoutToolbar.visibility = View.VISIBLE
            binding.llOptions.visibility = View.VISIBLE
            Constant.showStatusHideNavigation(activity, window)

        }

        /**
         * Case-insensitive check of the name against five extensions: "CLIP.MP4" is true and
         * "clip.webm" is false.
         */
        fun isVideoFile(f: File): Boolean {
            val name: String = f.name.lowercase()
            return name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".mov") || name.endsWith(
                ".avi"
            ) || name.endsWith(".wmv")
        }

        /**
         * Order: delete the old MediaStore entry, rescan the old folder, insert the new file, then
         * broadcast and scan the new one. The result is only whether the new file exists on disk;
         * the scans finish asynchronously after this returns.
         */
        fun replaceMediaFile(oldFile: File, newFile: File): Boolean {
            // Remove the old file from MediaStore, then register the new one
            Constant.deleteFileFromMediaStore(instance.contentResolver, oldFile)
            instance.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, "file://${oldFile.parent}".toUri()
                )
            )

            Constant.insertMediaQUERY(instance, newFile)
            instance.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newFile.toUri())
            )
            MediaScannerConnection.scanFile(
                instance, arrayOf(newFile.path), arrayOf("*/*"), MediaScanCompletedListener2(5)
            )
            return newFile.exists()
        }
    }


}
