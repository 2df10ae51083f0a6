/*
 * Shows the media of one folder as a grid, with selection, sharing, favorites, moving and a banner
 * ad area. initView reads the folder path from the intent, sets up the ad region, calls
 * observeItems to load the folder's media through the view model, and builds the grid adapter. A
 * long press shows the selection bars. The companion object holds the selected items, the current
 * activity instance and the reload flag, and the adapter and the nested task classes reach all of
 * these through getInstance. EventBus is registered in onStart and unregistered in onStop, so
 * refresh events clear the selection only while the screen is started.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.CallbackDispatcher3
import com.lanbetec.albums.photomanager.CaseDispatchFunction0
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.ItemLongClickListener
import com.lanbetec.albums.photomanager.MediaTrashHelper
import com.lanbetec.albums.photomanager.MessageHandlerCallback
import com.lanbetec.albums.photomanager.MoreAppClickListener4
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ShowFolderMenuClickListener
import com.lanbetec.albums.photomanager.ShowFolderResultCallback
import com.lanbetec.albums.photomanager.ShowFolderUiRunnable
import com.lanbetec.albums.photomanager.WindowInsetsCompatHelper
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.respositry.MyRepository
import com.lanbetec.albums.photomanager.respositry.MyViewModel
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.OnItemLongClickListener
import com.lanbetec.albums.photomanager.utilsClass.RefreshEvent
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnItemLongClickListener so the adapter can report long presses back here. Implements
 * Utils.MoveCompleteListener so onMoveComplete runs once moved files have left the folder.
 */
class ShowFolderActivity : BaseActivity<ActivityShowFolderBinding>(), OnItemLongClickListener,
    Utils.MoveCompleteListener {
    /**
     * Set in initView to the last path segment of folderPath, and shown as the screen title.
     */
    var folderName: String? = null
    /**
     * Filled from the "FolderPath" intent extra in initView. It is then handed to the adapter and
     * to the view model query.
     */
    var folderPath: String? = null

    var adapter: ShowFolderAdapter? = null
    /**
     * Exposed as a plain field so Java code can read and write it directly.
     */
    @JvmField
    var defaultColumns = 4
    var adVisible: Boolean? = false
    /**
     * Read in initView from the "prefViewAsShowFolder" preference and used as the span count of
     * the GridLayoutManager.
     */
    var columnCount = 0
    @JvmField
    var columnsSetting = 0

    lateinit var videoDao: VideoDao
    /**
     * Loaded from Constant's recycle setting each time initView runs.
     */
    var recycleEnabled = false
    /**
     * Cancelled in onDestroy if it was ever assigned.
     */
    var lockFilesJob: LockFilesCoroutine? = null

    var isLoading = false
    var nativeAd: NativeAd? = null
    var loadingDialog: Dialog? = null
    /**
     * Set by lockFiles to the privacy folder, which is the destination of the move.
     */
    var lastFile: File? = null
    /**
     * This field and the two dialogs below are checked by isAnyDialogShowing, which decides the
     * app-open ad flag in onPause and onResume.
     */
    var popupWindow: PopupWindow? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var premiumDialog: PremiumDialog? = null
    /**
     * onDestroy cancels this task's job through a null-safe chain, so a task that never started is
     * skipped.
     */
    var refreshTask: RefreshTask? = null
    val repository = MyRepository()

    /**
     * Supplies the view binding for this screen's layout. Everywhere else the binding property is
     * cast back to ActivityShowFolderBinding before use.
     */
    override fun inflateBinding(): ActivityShowFolderBinding {
        return ActivityShowFolderBinding.inflate(layoutInflater)
    }

    /**
     * Builds the screen in this order: window insets and immersive mode, analytics and an
     * interstitial, then the ad region, data loading, the grid, the back handling and the click
     * listeners, and last the shared refresh handler.
     */
    override fun initView() {
        val mainView = findViewById<View>(R.id.main)

        ViewCompat.setOnApplyWindowInsetsListener(mainView, MultiTypeCallbackDispatcher(16))

        MainApp.mFirebaseAnalytics.logEvent(
            "ShowFolderAct_initView",
            Bundle()
        )

        // Premium purchasers skip the interstitial. The same check also gates the native ad region
        // below.
        if (!MainApp.getAppPref().getAppPurchasePremium()) {
            Gallery_Googlinterads.googleinter_show(
                this,
                "ShowFolderAct_initView"
            )
        }

        // The window is touched only while the activity is alive and its decor view is attached.
        // From API 30 the insets controller hides the navigation bar and lets it reappear
        // transiently. Older versions get the same effect from the deprecated immersive-sticky UI
        // flags.
        if (!isFinishing && !isDestroyed) {
            val decorView = window?.decorView
            if (decorView != null && decorView.isAttachedToWindow) {
                if (Build.VERSION.SDK_INT >= 30) {
                    MediaTrashHelper.disableDecorFitsSystemWindows(
                        window
                    )

                    val controller = window?.insetsController
                    controller?.apply {
                        hide(WindowInsets.Type.navigationBars())
                        WindowInsetsCompatHelper.setTransientBarsBehavior(
                            this
                        )
                    }
                } else {
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
        }

        // Check if recycle is enabled
        recycleEnabled =
            Constant.getInstance().GeRecycleBoolean(Constant.context)

        // needsReload is cleared because observeItems is called just below. setting
        // showFolderActivity here lets getInstance return this activity to the adapter and to the
        // nested tasks.
        needsReload = false
        showFolderActivity = this

        videoDao =
            VideoDatabase.getInstance(this)
                .videoDao()

        // The extra is turned into a string and then used as a File, and folderName is taken from
        // that file's name.
        folderPath = intent.getStringExtra("FolderPath").toString()
        val folder = File(folderPath!!)
        folderName = folder.name
        (binding as ActivityShowFolderBinding).textView.text = folderName

        (binding as ActivityShowFolderBinding).shimmerLayoutTwo.visibility = View.VISIBLE
        (binding as ActivityShowFolderBinding).recyclerView.visibility = View.GONE

        // Decides the ad region. If the device is offline, or the user is premium, relativeLayout
        // is hidden. If the remote setting is not "yes", relativeLayout is hidden and UI runnable
        // case 2 is posted. Otherwise relativeLayout is shown and filled either with the more-app
        // banner or with a native ad.
        if (Utils.isConnected(this)) {
            if (!MainApp.getAppPref().getAppPurchasePremium()) {
                if (Utils.isConnected(this) && GalleryGlob.Want_To_Show_Native_ShowFolderAct == "yes") {
                    (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.VISIBLE
                    if (GalleryGlob.Want_To_Show_Only_MoreApp_Naitve == "yes") {
                        val n_list =
                            GalleryRemoteConfigManager.moreapp_list
                        // Falls back to UI runnable case 1 when the activity is finishing or the
                        // more-app list is null or empty. This check is what keeps showMoreAppAd
                        // from indexing an empty list.
                        if (isFinishing || n_list == null || n_list.size <= 0) {
                            (binding as ActivityShowFolderBinding).shimmerLayout.post(
                                ShowFolderUiRunnable(
                                    this,
                                    1
                                )
                            )
                        } else {
                            showMoreAppAd()
                        }
                    } else {
                        loadNativeAd(
                            (binding as ActivityShowFolderBinding).frameLayout,
                            GalleryGlob.UG_NATIVE_SHOWFOLDER_ACT
                        )
                    }
                } else {
                    (binding as ActivityShowFolderBinding).shimmerLayout.post(ShowFolderUiRunnable(this, 2))
                    (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.GONE
                }
            } else {
                (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.GONE
            }
        } else {
            (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.GONE
        }

        // Starts the media load. The results arrive later through the observer that observeItems
        // registers.
        observeItems()

        // Initialize columns
        columnCount =
            Constant.getInstance().getCountPhoto(
                this,
                "prefViewAsShowFolder"
            )

        // Initialize RecyclerView
        adapter = ShowFolderAdapter(
            folderPath!!, this
        )
        (binding as ActivityShowFolderBinding).recyclerView.apply {
            // The outer adapter property is qualified with this@ShowFolderActivity, because inside
            // apply a bare adapter would refer to the RecyclerView's own adapter.
            adapter = this@ShowFolderActivity.adapter
            layoutManager = GridLayoutManager(
                this@ShowFolderActivity,
                columnCount
            )
            // Scroll events are forwarded to ShowFolderScrollListener, which holds this activity.
            addOnScrollListener(ShowFolderScrollListener(this@ShowFolderActivity))
        }
        // Handle system back press
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                // The callback is always enabled, so every back press comes here rather than going
                // to the default finish.
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
        // Button click listeners
        (binding as ActivityShowFolderBinding).imageViewTwo.setOnClickListener(
            ShowFolderMenuClickListener(
                this,
                0
            )
        )

        (binding as ActivityShowFolderBinding).linearLayoutFour.setOnClickListener(
            ShowFolderClickListener(
                this,
                0
            )
        )

        (binding as ActivityShowFolderBinding).imageView.setOnClickListener(
            ShowFolderMenuClickListener(
                this,
                1
            )
        )

        (binding as ActivityShowFolderBinding).imageViewFour.setOnClickListener(
            ShowFolderMenuClickListener(
                this,
                2
            )
        )
        (binding as ActivityShowFolderBinding).imageViewThree.setOnClickListener(
            ShowFolderMenuClickListener(
                this,
                3
            )
        )

        (binding as ActivityShowFolderBinding).linearLayoutFive.setOnClickListener(
            ShowFolderClickListener(
                this,
                1
            )
        )
        (binding as ActivityShowFolderBinding).linearLayoutThree.setOnClickListener(
            ShowFolderClickListener(
                this,
                2
            )
        )
        (binding as ActivityShowFolderBinding).linearLayoutTwo.setOnClickListener(
            ShowFolderClickListener(
                this,
                3
            )
        )

        (binding as ActivityShowFolderBinding).linearLayoutSix.setOnClickListener(
            ShowFolderMenuClickListener(
                this,
                4
            )
        )

        (binding as ActivityShowFolderBinding).cardView.setOnClickListener(
            ShowFolderMenuClickListener(
                this,
                5
            )
        )
        // The handler runs on the main looper and is stored in the companion object, so other code
        // can post to it without holding this activity.
        val mainLooper = Looper.getMainLooper()
        val callback = MessageHandlerCallback(this, 1)
        refreshHandler = Handler(mainLooper, callback)
    }

    /**
     * Loads a native ad into the given frame. Nothing happens when the activity is finishing or
     * destroyed, or when the ad unit is null or empty. The failure listener picks the fallback:
     * the more-app banner if that is enabled and the list has entries, otherwise UI runnable case
     * 5 or case 6.
     */
    fun loadNativeAd(layout: FrameLayout, adUnit: String?) {
        if (!isFinishing && !isDestroyed) {
            if (adUnit != null && adUnit.isNotEmpty()) {
                val adLoader =
                    AdLoader.Builder(
                        this@ShowFolderActivity,
                        adUnit
                    ).forNativeAd(CallbackDispatcher3(24, this, layout))
                        .withAdListener(
                            object : AdListener() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    // Trace of the flags: a click sets both flags true. Then
                                    // onPause sees isInterAdShowed true, resets it to false and
                                    // leaves isShowingAd true. Next, onResume sees it false and
                                    // sets isShowingAd false. So a click keeps isShowingAd true
                                    // across exactly one pause.
                                    AppOpenAdManager.isShowingAd = true
                                    GalleryGlob.isInterAdShowed = true
                                    // After a click, a new ad request fills the same frame.
                                    loadNativeAd(
                                        (binding as ActivityShowFolderBinding).frameLayout,
                                        GalleryGlob.UG_NATIVE_SHOWFOLDER_ACT
                                    )
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    super.onAdFailedToLoad(loadAdError)

                                    // When the remote switch is "yes", the list is non-empty and
                                    // the activity is still alive, the more-app banner is shown
                                    // and the method returns. If the switch is "yes" but those
                                    // checks fail, case 5 is posted instead. When the switch is
                                    // off, case 6 is posted.
                                    if (GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed == "yes") {
                                        if (!isFinishing && !isDestroyed) {
                                            val n_list =
                                                GalleryRemoteConfigManager.moreapp_list
                                            if (n_list != null && n_list.size > 0) {
                                                showMoreAppAd()
                                                return
                                            }
                                        }
                                        (binding as ActivityShowFolderBinding).shimmerLayout.post(
                                            ShowFolderUiRunnable(
                                                this@ShowFolderActivity,
                                                5
                                            )
                                        )
                                        return
                                    }
                                    (binding as ActivityShowFolderBinding).shimmerLayout.post(
                                        ShowFolderUiRunnable(
                                            this@ShowFolderActivity,
                                            6
                                        )
                                    )
                                }

                                override fun onAdOpened() {
                                    super.onAdOpened()
                                    AppOpenAdManager.isShowingAd = true
                                    GalleryGlob.isInterAdShowed = true
                                }
                            })
                        .build()
                // The content-rating limit is sent as an AdMob network extra on this request.
                val bundle = Bundle()
                bundle.putString(
                    "max_ad_content_rating",
                    GalleryGlob.max_ad_content_rating
                )
                val request = AdRequest.Builder()
                    .addNetworkExtrasBundle(
                        AdMobAdapter::class.java,
                        bundle
                    ).build()
                adLoader.loadAd(request)
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires that, because launchers must be registered
     * before the activity reaches STARTED. The three launchers differ only in the case index given
     * to ShowFolderResultCallback.
     */
    val intentLauncherOne =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ShowFolderResultCallback(this, 0)
        )

    val intentLauncherTwo =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ShowFolderResultCallback(this, 1)
        )

    val intentLauncherThree =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ShowFolderResultCallback(this, 2)
        )

    /**
     * Returns true if any one of the five dialog or popup references is non-null and currently
     * showing. activeDialog is the shared companion dialog, not an instance field.
     */
    fun isAnyDialogShowing(): Boolean {
        return (loadingDialog != null && loadingDialog!!
            .isShowing) || (premiumDialog != null && premiumDialog!!
            .isShowing) || (bottomSheetDialog != null && bottomSheetDialog!!
            .isShowing) || (activeDialog != null && activeDialog!!
            .isShowing) || (popupWindow != null && popupWindow!!
            .isShowing)
    }

    /**
     * Replaces the native ad frame with an inflated more-app card. It posts UI runnable case 4 and
     * hides the shimmer first. It requires moreapp_list to be non-empty, which both callers check
     * before calling.
     */
    fun showMoreAppAd() {
        (binding as ActivityShowFolderBinding).shimmerLayout.post(
            ShowFolderUiRunnable(
                this,
                4
            )
        )
        (binding as ActivityShowFolderBinding).shimmerLayout.visibility = View.GONE

        val layoutId = R.layout.custom_more_app_layout_frame
        val moreAppView = layoutInflater.inflate(layoutId, null)
        val imgIcon = moreAppView.findViewById<ImageView>(
            R.id.bigIcon
        )
        val txtTitle = moreAppView.findViewById<TextView>(
            R.id.bigTitle
        )
        val txtDesc = moreAppView.findViewById<TextView>(
            R.id.bigDesc
        )
        val txtCallToAction = moreAppView.findViewById<Button>(
            R.id.rateButton
        )
        (binding as ActivityShowFolderBinding).frameLayout.removeAllViews()
        (binding as ActivityShowFolderBinding).frameLayout.addView(moreAppView)

        // The counter lives in GalleryGlob rather than in this activity, so each time the banner
        // is shown it moves to the next entry.
        GalleryGlob.ad_counter++

        val list_size = GalleryRemoteConfigManager.moreapp_list.size
        // The counter is advanced first, then wrapped when it reaches the list size. With 3
        // entries and a counter of 2 it becomes 3, is reset to 0, and entry 0 is shown. The wrap
        // also catches a counter left past the end of a shorter list.
        if (GalleryGlob.ad_counter >= list_size) {
            GalleryGlob.ad_counter = 0
        }

        val currentAdIndex = GalleryGlob.ad_counter

        // Glide does not load into a destroyed activity, so the icon is loaded only while the
        // activity is alive. The text fields are filled either way.
        if (!isFinishing && !isDestroyed) {
            Glide.with(this).load(
                GalleryRemoteConfigManager.moreapp_list[currentAdIndex].appIcon
            ).into(imgIcon)
        }

        txtTitle.text =
            GalleryRemoteConfigManager.moreapp_list[currentAdIndex].appName
        txtDesc.text =
            GalleryRemoteConfigManager.moreapp_list[currentAdIndex].appDescription
        txtCallToAction.text = "Install"
        // The whole card and the Install button open the same entry, but they pass different case
        // indexes, 1 and 0, to MoreAppClickListener4.
        moreAppView.setOnClickListener(
            MoreAppClickListener4(
                this,
                currentAdIndex,
                1
            )
        )

        txtCallToAction.setOnClickListener(
            MoreAppClickListener4(
                this,
                currentAdIndex,
                0
            )
        )
    }

    /**
     * Sets both ad flags before leaving the app, so returning does not count as a normal resume
     * (see the trace in loadNativeAd). A null url gives a VIEW intent with no data. Only
     * ActivityNotFoundException is caught, and it produces the error toast.
     */
    fun openUrl(context: Context, url: String?) {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        try {
            val intent = Intent(
                "android.intent.action.VIEW",
                if (url != null) url.toUri() else null
            )
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Constant.showToast(
                context,
                context.getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * While the selection bar is visible, back only clears the selection and hides the bars.
     * Otherwise non-premium users first get an interstitial, and then the activity finishes.
     */
    fun handleBackPress() {
        MainApp.mFirebaseAnalytics.logEvent(
            "ShowFolderAct_OnBack",
            Bundle()
        )

        if ((binding as ActivityShowFolderBinding).linearLayoutEight.visibility == View.VISIBLE) {
            adapter!!.clearSelection()
            hideSelectionBars()
        } else {
            if (!MainApp.getAppPref()
                    .getAppPurchasePremium()
            ) {
                Gallery_Googlinterads.googleinter_show(
                    this,
                    "ShowFolderAct_OnBack"
                )
            }
            finish()
        }
    }

    /**
     * Shows the shimmer and hides the grid until results come back. It then observes the view
     * model's folder query, tied to this activity's lifecycle. Each call passes the current
     * folderPath, converted to a string.
     */
    fun observeItems() {
        (binding as ActivityShowFolderBinding).shimmerLayoutTwo.visibility = View.VISIBLE
        (binding as ActivityShowFolderBinding).recyclerView.visibility = View.GONE

        // Use ViewModel to fetch data in a lifecycle-aware manner
        viewModel.loadFolderVideos(
            this,
            folderPath.toString()
        ).observe(
            this,
            FunctionObserver(DispatchingFunction1(
                this,
                28
            ))
        )
    }

    /**
     * Reverses onItemLongClick: the two selection bars are hidden, linearLayoutNine is shown
     * again, and the shared isSelectionMode flag is reset.
     */
    fun hideSelectionBars() {
        isSelectionMode = false
        (binding as ActivityShowFolderBinding).linearLayoutEight.visibility = View.GONE
        (binding as ActivityShowFolderBinding).linearLayout.visibility = View.GONE
        (binding as ActivityShowFolderBinding).linearLayoutNine.visibility = View.VISIBLE
    }

    /**
     * The position is ignored. Only the bar visibility changes here; the selection list itself is
     * filled elsewhere.
     */
    override fun onItemLongClick(position: Int) {
        (binding as ActivityShowFolderBinding).linearLayoutEight.visibility = View.VISIBLE
        (binding as ActivityShowFolderBinding).linearLayout.visibility = View.VISIBLE
        (binding as ActivityShowFolderBinding).linearLayoutNine.visibility = View.GONE
    }

    override fun onItemClick(path: String) {}

    /**
     * Opens the camera, tagged with "ShowFolder".
     */
    fun onFolderActionClick() {
        Utils.camera(this, "ShowFolder")
    }

    /**
     * The lock button without the password checks: the selection goes to the privacy folder as
     * RefreshTask moves it.
     */
    suspend fun lockFiles() {
        // activeDialog must already be set before this runs, because the task is built with
        // activeDialog!! and throws on null.
        lastFile = File(getPrivacyPath(this))
        RefreshTask(this, activeDialog!!).runRefresh()
    }

    /**
     * Deletes the favorite rows for every moved item, removes those items from the grid, flags
     * HomeActivity to refresh, then clears the selection and reloads. removeItems has to run
     * before clearSelection, because clearSelection empties the shared selectedItems list that
     * removeItems reads.
     */
    override fun onMoveComplete() {
        for (item in selectedItems) {
            // Favorites are matched by the item's data converted to a string, so only rows with
            // that exact path are deleted.
            if (videoDao.getFavoriteByUrl(item.data.toString()) != null) {
                videoDao.deleteFavoriteByUrl(item.data.toString())
            }
        }
        adapter!!.removeItems(selectedItems)
        HomeActivity.pendingMediaRefresh = true
        adapter!!.clearSelection()
        observeItems()
    }

    /**
     * Highlights the current column choice in the column dialog. Each of the values 2, 3 and 4
     * maps to imageViewTwo, imageViewThree and imageViewFour, giving that view the selected
     * background and a new icon. For example, with 3, imageViewThree gets rounded_box_selected and
     * column_icon_1, textViewTwo gets resetColor, and the other two labels get setTextColor. Any
     * other value leaves the dialog unchanged.
     */
    fun applyColumnTheme(
        binding: DialogSetColumnBinding,
        columns: Int
    ) {
        val resetColor = Constant.getResourceFromAttr(
            R.attr.itemTextColor,
            this
        )
        val setTextColor = Constant.getResourceFromAttr(
            R.attr.setTextColor,
            this
        )

        // Apply activated icons based on column count
        when (columns) {
            // The label given resetColor is not always the one beside the matching icon: for 4 it
            // is textViewThree, for 3 textViewTwo and for 2 textView.
            4 -> {
                binding.imageViewTwo.setImageResource(R.drawable.image_3_icon)
                binding.imageViewThree.setImageResource(R.drawable.column_icon_2)
                binding.imageViewFour.setImageResource(R.drawable.column_icon_7)

                binding.imageViewTwo.setBackgroundResource(R.drawable.rounded_box)
                binding.imageViewThree.setBackgroundResource(R.drawable.rounded_box)
                binding.imageViewFour.setBackgroundResource(R.drawable.rounded_box_selected)


                binding.textView.setTextColor(setTextColor)
                binding.textViewTwo.setTextColor(setTextColor)
                binding.textViewThree.setTextColor(resetColor)
            }

            3 -> {
                binding.imageViewTwo.setImageResource(R.drawable.image_3_icon)
                binding.imageViewThree.setImageResource(R.drawable.column_icon_1)
                binding.imageViewFour.setImageResource(R.drawable.column_icon_6)

                binding.imageViewTwo.setBackgroundResource(R.drawable.rounded_box)
                binding.imageViewThree.setBackgroundResource(R.drawable.rounded_box_selected)
                binding.imageViewFour.setBackgroundResource(R.drawable.rounded_box)

                binding.textView.setTextColor(setTextColor)
                binding.textViewTwo.setTextColor(resetColor)
                binding.textViewThree.setTextColor(setTextColor)
            }

            2 -> {
                binding.imageViewTwo.setImageResource(R.drawable.customlayoutcol)
                binding.imageViewThree.setImageResource(R.drawable.column_icon_2)
                binding.imageViewFour.setImageResource(R.drawable.column_icon_6)

                binding.imageViewTwo.setBackgroundResource(R.drawable.rounded_box_selected)
                binding.imageViewThree.setBackgroundResource(R.drawable.rounded_box)
                binding.imageViewFour.setBackgroundResource(R.drawable.rounded_box)

                binding.textView.setTextColor(resetColor)
                binding.textViewTwo.setTextColor(setTextColor)
                binding.textViewThree.setTextColor(setTextColor)
            }
        }
    }

    /**
     * Fills the sort dialog's title and subtitle for mode 0 (newest), 1 (oldest) or 2
     * (alphabetic). Any other mode leaves the current text unchanged.
     */
    fun setSortLabels(
        binding: DialogSortingBinding,
        sortMode: Int
    ) {
        val titleText = binding.titleText
        val subtitleText = binding.subtitleText

        when (sortMode) {
            0 -> {
                titleText.text = getString(R.string.media_sort_newest_title)
                subtitleText.text = getString(R.string.media_sort_newest_subtitle)
            }

            1 -> {
                titleText.text = getString(R.string.media_sort_oldest_title)
                subtitleText.text = getString(R.string.media_sort_oldest_subtitle)
            }

            2 -> {
                titleText.text = getString(R.string.media_sort_alphabetic_title)
                subtitleText.text = getString(R.string.media_sort_alphabetic_subtitle)
            }
        }
    }

    /**
     * An empty list shows the empty-state view and hides the ad area and imageView. For a
     * non-empty list, only the no-ad branch hides the shimmer and shows the grid. When the ad
     * branch applies, the shimmer and grid visibility are left as they were.
     */
    fun updateEmptyState(itemList: List<MediaItems>) {
        if (itemList.isEmpty()) {
            (binding as ActivityShowFolderBinding).linearLayoutSeven.visibility = View.VISIBLE
            (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.GONE
            (binding as ActivityShowFolderBinding).imageView.visibility = View.GONE
        } else {
            (binding as ActivityShowFolderBinding).linearLayoutSeven.visibility = View.GONE
            (binding as ActivityShowFolderBinding).imageView.visibility = View.VISIBLE
            // Both conditions must hold before the ad area can be shown again, and even then
            // premium users keep it hidden. If either condition fails, the ad area is hidden.
            if (Utils.isConnected(this) && GalleryGlob.Want_To_Show_Native_ShowFolderAct == "yes") {
                if (!MainApp.getAppPref()
                        .getAppPurchasePremium()
                ) {
                    (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.VISIBLE
                }
            } else {
                (binding as ActivityShowFolderBinding).relativeLayout.visibility = View.GONE
                (binding as ActivityShowFolderBinding).shimmerLayoutTwo.visibility = View.GONE
                (binding as ActivityShowFolderBinding).recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Destroys the native ad and dismisses the shared dialog, ignoring any exception from either
     * step. After super, it cancels both coroutine jobs and clears the selection. Clearing matters
     * because selectedItems lives in the companion object and would otherwise outlive this
     * activity.
     */
    override fun onDestroy() {
        try {
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = null
        } catch (_: Exception) {
        }

        try {
            if (activeDialog != null && activeDialog!!.isShowing) {
                activeDialog!!.dismiss()
            }
        } catch (_: Exception) {
        }
        super.onDestroy()

        if (lockFilesJob != null) {
            lockFilesJob!!.cancel()
        }

        refreshTask?.job?.cancel(null)

        adapter!!.clearSelection()
        hideSelectionBars()
    }

    /**
     * If a dialog is showing, isShowingAd is set to true. If not, a pending isInterAdShowed is
     * used up by resetting it to false. Only when no such flag is pending is isShowingAd set to
     * false.
     */
    override fun onPause() {
        super.onPause()
        if (isAnyDialogShowing()) {
            AppOpenAdManager.isShowingAd = true
        } else {
            if (!GalleryGlob.isInterAdShowed) {
                AppOpenAdManager.isShowingAd = false
            } else {
                GalleryGlob.isInterAdShowed = false
            }
        }
        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "ShowFolderAct_onPause"
        )
    }

    /**
     * Applies the same ad-flag rules as onPause. It then reloads if another screen set
     * needsReload, hides cardView, and shows PremiumDialog once when interCountBoolean is set,
     * clearing that flag first.
     */
    override fun onResume() {
        super.onResume()
        MainApp.mFirebaseAnalytics.logEvent(
            "ShowFolderAct_onResume",
            Bundle()
        )

        if (isAnyDialogShowing()) {
            AppOpenAdManager.isShowingAd = true
        } else {
            if (!GalleryGlob.isInterAdShowed) {
                AppOpenAdManager.isShowingAd = false
            } else {
                GalleryGlob.isInterAdShowed = false
            }
        }

        if (needsReload) {
            (binding as ActivityShowFolderBinding).shimmerLayoutTwo.visibility = View.VISIBLE
            (binding as ActivityShowFolderBinding).recyclerView.visibility = View.GONE
            // needsReload is cleared before observeItems, so this reload happens only once per
            // request.
            needsReload = false
            observeItems()
        }

        if ((binding as ActivityShowFolderBinding).cardView.visibility == View.VISIBLE) {
            (binding as ActivityShowFolderBinding).cardView.visibility = View.GONE
        }
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog = PremiumDialog(
                this,
                R.style.DialogTheme
            )
            premiumDialog!!.show()
        }
    }

    /**
     * Registration here and unregistration in onStop mean onRefreshEvent is delivered only while
     * the screen is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "ShowFolderAct_onStart"
        )
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "ShowFolderAct_onStop"
        )
    }

    // Event handling
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // MAIN thread mode delivers the event on the main thread, which the adapter and view
        // updates here need.
        adapter!!.clearSelection()
        hideSelectionBars()
    }

    /**
     * Grid adapter for the folder's media. The items come from mediaItems, while the selection
     * state is read from the companion selectedItems list. It reports long presses through
     * ItemLongClickListener and normal taps through ClickHandler.
     */
    class ShowFolderAdapter(
        val folderPath: String,
        val listener: OnItemLongClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Items count as the same when their data paths are equal, and as unchanged when the
         * MediaItems objects are equal.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<MediaItems>() {
            override fun areItemsTheSame(oldItem: MediaItems, newItem: MediaItems): Boolean {
                return oldItem.data == newItem.data
            }

            override fun areContentsTheSame(oldItem: MediaItems, newItem: MediaItems): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * The list is replaced as a whole rather than changed in place. For example, removeItems
         * builds a new list.
         */
        var mediaItems: List<MediaItems> = emptyList()

        /**
         * Empties the shared selection and rebinds every row so the highlights disappear. It then
         * writes the new count, which is 0, into the activity's textViewTwo through getInstance.
         * That step throws if showFolderActivity was never set.
         */
        fun clearSelection() {
            selectedItems.clear()
            notifyDataSetChanged()
            (getInstance().binding as ActivityShowFolderBinding).textViewTwo.text =
                selectedItems.size.toString()
        }

        /**
         * removeAll matches items by MediaItems equality, so every equal entry is dropped,
         * duplicates included. The full rebind that follows refreshes positions without computing
         * a diff.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun removeItems(itemsToRemove: ArrayList<MediaItems>) {
            val updatedList = mediaItems.toMutableList()
            updatedList.removeAll(itemsToRemove)
            mediaItems = updatedList
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return mediaItems.size
        }

        inner class ShowFolderAdapterViewHolder(val binding: PhotoItemAdapterBinding) :
            RecyclerView.ViewHolder(binding.rootLayout) {
            private val viewType = 0

            /**
             * The tap handler is attached once, when the holder is created. The long-press handler
             * is attached again on each bind, because it captures the current item.
             */
            init {
                binding.rootLayout.setOnClickListener(
                    ClickHandler(
                        10,
                        this,
                        this@ShowFolderAdapter
                    )
                )
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = PhotoItemAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ShowFolderAdapterViewHolder(binding)
        }

        /**
         * Every holder is assumed to be a ShowFolderAdapterViewHolder, which is the only type
         * onCreateViewHolder returns. Each bind resets every visibility that depends on the item,
         * because holders are recycled between different items.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val h = holder as ShowFolderAdapterViewHolder
            val videoUrl = mediaItems[position]
            val b = h.binding

            // SD card indicator
            if (Utils.isFileOnSDCard(videoUrl.data.toString())) {
                // Shows the footer only for files that Utils reports as being on the SD card.
                b.footerLayout.visibility = View.VISIBLE
            } else {
                b.footerLayout.visibility = View.GONE
            }

            val placeholderImage = Constant.getResourceFromAttr(
                R.attr.mediaPlaceholder, h.itemView.context
            )

            // The thumbnail loads from contentUri. While it loads, the theme's mediaPlaceholder
            // attribute supplies the placeholder.
            val imageLoader = Glide.with(h.itemView.context)
                .load(videoUrl.contentUri)
                .placeholder(placeholderImage)
            // Content UI binding
            val mediaImage = b.badgeImage
            val playOverlayImage = b.iconImage
            val durationLayout = b.linearLayout
            val durationText = b.titleText
            val selectionFrameLayout = b.frameLayout

            imageLoader.into(mediaImage)

            // Only an exact "VIDEO" media type shows the duration. A null duration sets null text,
            // which a TextView shows as empty.
            if (videoUrl.mediaType == "VIDEO") {
                durationLayout.visibility = View.VISIBLE
                durationText.visibility = View.VISIBLE
                durationText.text = videoUrl.duration?.let { Utils.convertToStringTime(it.toLong()) }
            } else {
                durationLayout.visibility = View.GONE
                durationText.visibility = View.GONE
            }

            b.rootLayout.setOnLongClickListener(
                ItemLongClickListener(
                    this@ShowFolderAdapter,
                    h,
                    videoUrl,
                    1
                )
            )

            // Selection state UI
            if (selectedItems.contains(videoUrl)) {
                playOverlayImage.visibility = View.VISIBLE
                // setPadding takes pixels, so the 15-pixel inset shown on selected items varies in
                // size with screen density.
                selectionFrameLayout.setPadding(15, 15, 15, 15)
                selectionFrameLayout.setBackgroundColor(
                    Constant.getResourceFromAttr(
                        R.attr.adapterViewItem, h.itemView.context
                    )
                )
            } else {
                playOverlayImage.visibility = View.GONE
                selectionFrameLayout.setPadding(0, 0, 0, 0)
                selectionFrameLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Created lazily on first access, which is observeItems during initView. The factory comes
     * from CaseDispatchFunction0 and is cast to the factory function type.
     */
    private val viewModel: MyViewModel by viewModels<MyViewModel>(
        factoryProducer = CaseDispatchFunction0(this, 27) as () -> ViewModelProvider.Factory
    )

    class shareTask(
        val activity: Activity,
        val selectedItems: List<MediaItems>
    ) {
        var progressDialog: Dialog? = null

        // The dialog is created and shown on the main thread, because views may only be touched
        // there.
        private suspend fun showDialog() {
            withContext(
                Dispatchers.Main
            ) {
                progressDialog = Dialog(activity)
                progressDialog?.setCancelable(false)
                progressDialog?.show()
            }
        }

        suspend fun execute() {
            showDialog()

            val success = withContext(Dispatchers.IO) {
                try {
                    val uris = ArrayList<Uri>()
                    for (item in selectedItems) {
                        uris.add(item.contentUri.toString().toUri())
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    shareIntent.type = "*/*"
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(shareIntent, null))
                    true
                } catch (_: Exception) {
                    false
                }
            }

            // The progress dialog is dismissed only while the activity is alive, and any exception
            // from dismiss is ignored.
            if (!activity.isFinishing && !activity.isDestroyed) {
                try {
                    progressDialog?.dismiss()
                } catch (_: Exception) {
                }
            }

            // On success the selection is cleared on the activity from getInstance, not on the
            // activity passed in.
            if (success) {
                getInstance().adapter!!.clearSelection()
                getInstance().hideSelectionBars()
            } else {
                Constant.showToast(
                    activity,
                    activity.getString(R.string.some_error_occurred)
                )
            }
        }
    }

    /**
     * Marks the selected items as favorites on the IO dispatcher, with a progress dialog that
     * cannot be cancelled. The result is reported in the same way as in shareTask.
     */
    class AddToFavoritesTask(
        val activity: Activity,
        selectedItems: List<MediaItems>,
        val videoDao: VideoDao
    ) {
        /**
         * toList makes a snapshot, so clearing the shared selection while the task runs does not
         * change which items are inserted.
         */
        val selectedItems =
            selectedItems.toList()
        var progressDialog: Dialog? = null

        private suspend fun showDialog() {
            withContext(
                Dispatchers.Main
            ) {
                progressDialog = Dialog(activity)
                progressDialog?.setCancelable(false)
                progressDialog?.show()
            }
        }

        suspend fun execute() {
            showDialog()

            val success = withContext(Dispatchers.IO) {
                try {
                    for (item in selectedItems) {
                        // Items already stored as favorites under the same path are skipped, so
                        // running the task twice adds no duplicate rows.
                        if (videoDao.getFavoriteByUrl(item.data.toString()) == null) {
                            videoDao.insertFavorite(item)
                        }
                    }
                    true
                } catch (_: Exception) {
                    false
                }
            }

            if (!activity.isFinishing && !activity.isDestroyed) {
                try {
                    progressDialog?.dismiss()
                } catch (_: Exception) {
                }
            }

            if (success) {
                getInstance().adapter!!.clearSelection()
                getInstance().hideSelectionBars()
            } else {
                Constant.showToast(
                    activity,
                    activity.getString(R.string.some_error_occurred)
                )
            }
        }
    }

    /**
     * Owns a coroutine scope on the main dispatcher that is tied to a SupervisorJob. If one
     * launched child fails, its siblings are not cancelled. The job is public so onDestroy can
     * cancel everything this task has started.
     */
    class RefreshTask(
        val activity: Activity,
        val dialogPopup: Dialog
    ) {
        val job: CompletableJob = SupervisorJob()
        val scope = CoroutineScope(
            job + Dispatchers.Main
        )

        fun start() {
            scope.launch { runRefresh() }
        }
    }

    /**
     * State kept here is shared by every instance and outlives each activity, which is why
     * onDestroy clears the selection.
     */
    companion object
    {
        var isSelectionMode = false
        // The single selection list used by the adapter, the tasks and onMoveComplete. It is
        // cleared through clearSelection.
        val selectedItems = ArrayList<MediaItems>()
        var allItems = ArrayList<MediaItems>()
        // Set in initView. Reading it earlier throws UninitializedPropertyAccessException.
        lateinit var showFolderActivity: ShowFolderActivity
        var refreshHandler: Handler? = null
        // Set to true from outside to ask for a reload. onResume then reloads once and clears it.
        var needsReload = false
        // Shared dialog that is checked by isAnyDialogShowing, dismissed in onDestroy and required
        // by lockFiles.
        var activeDialog: Dialog? = null
        fun getInstance(): ShowFolderActivity {
            return showFolderActivity
        }
        // Puts the blank tick on all three sort icons.
        @JvmStatic
        fun resetSortIcons(dialogSortingBinding: DialogSortingBinding) {
            dialogSortingBinding.iconFourth.setImageResource(R.drawable.tick_blank)
            dialogSortingBinding.iconFifth.setImageResource(R.drawable.tick_blank)
            dialogSortingBinding.iconSixth.setImageResource(R.drawable.tick_blank)
        }
    }
}
