/*
 * Runs the trash screen: a three-column grid of trashed photos and videos, a toolbar slot that
 * shows either a native ad or an in-house app promotion, and bars for selecting, restoring and
 * permanently deleting items. Selection state, the shared dialog reference, the item mirror and
 * the DAO live in the companion object, so the activity, its adapter, the view holders and both
 * worker classes read and write the same lists. A tap reaches toggleSelection in a holder, which
 * reports the new count through onSelectionChanged. RestoreFilesCoroutine and DeleteFilesTask take
 * a list of items, move or delete files on the IO dispatcher, remove the matching database rows
 * and end with clearSelection on success. initView sets videoDao, trashAdapter and instance, so
 * code using them depends on it having run.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.Gravity
import com.lanbetec.albums.photomanager.MultiModeCallback
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.AdapterItemClickListener
import com.lanbetec.albums.photomanager.CallbackDispatcher3
import com.lanbetec.albums.photomanager.DialogDismissClickListener
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.TrashActivityCallback
import com.lanbetec.albums.photomanager.TrashAppLinkClickListener
import com.lanbetec.albums.photomanager.TrashClickListener
import com.lanbetec.albums.photomanager.TrashLongClickListener
import com.lanbetec.albums.photomanager.TrashRefreshTask
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.OnItemLongClickListener
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import java.io.File
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnItemLongClickListener so the adapter can report a long press back to this activity.
 */
class TrashActivity : BaseActivity<ActivityRecycleBinBinding>(), OnItemLongClickListener {
    /**
     * Holds a restore that has been started so onDestroy can cancel its job and dismiss its
     * progress dialog.
     */
    var restoreCoroutine: RestoreFilesCoroutine? = null
    override fun inflateBinding(): ActivityRecycleBinBinding = ActivityRecycleBinBinding.inflate(layoutInflater)
    /**
     * Created in initView; any method that touches it before initView has run would hit an
     * uninitialized lateinit.
     */
    lateinit var trashAdapter: TrashAdapter

    /**
     * Requests one native ad for adUnitId into container. adUnitId must be non-null, or the !!
     * throws before any request is built. A failed load may fall back to the in-house promotion,
     * and a click loads a fresh ad into the activity's adContainer.
     */
    fun loadNativeAd(container: FrameLayout, adUnitId: String?) {


        val builder = AdLoader.Builder(this, adUnitId!!)

        // The loaded native ad is handed to CallbackDispatcher3 with code 26, this activity and
        // the target container.
        builder.forNativeAd(CallbackDispatcher3(26, this@TrashActivity, container))
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // The promotion fallback happens only when this remote flag equals "yes", the
                // activity is not finishing and the promotion list has entries; the return then
                // skips the refresh task. Every other failure posts a TrashRefreshTask to the
                // shimmer layout instead: code 4 when the flag is on, code 5 when it is off.
                if (GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed == "yes") {

                    if (!this@TrashActivity.isFinishing()) {
                        if (GalleryRemoteConfigManager.moreapp_list != null && !GalleryRemoteConfigManager.moreapp_list
                                .isEmpty()
                        ) {
                            showMoreAppAd()
                            return
                        }
                    }

                    binding.shimmerLayout.post(TrashRefreshTask(this@TrashActivity, 4))
                } else {
                    binding.shimmerLayout.post(TrashRefreshTask(this@TrashActivity, 5))
                }
            }

            override fun onAdOpened() {
                super.onAdOpened()
                // Both flags are raised so that onPause and onResume, which read isInterAdShowed,
                // treat the next pause or resume as caused by the ad.
                AppOpenAdManager.Companion.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AppOpenAdManager.Companion.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                // A clicked ad is followed by a new request into the activity's adContainer,
                // whatever container this call was given.
                loadNativeAd(binding.adContainer, GalleryGlob.UG_NATIVE_TRASH_ACT)
            }
        })
            .build()


        // Every request carries GalleryGlob.max_ad_content_rating as an AdMob network extra.
        val extras = Bundle()
        extras.putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating)
        val adRequest: AdRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adLoader.loadAd(adRequest)

    }

    override fun initView() {
        // Stored in the companion so code outside this instance can reach the activity; it points
        // at whichever instance ran initView last.
        instance = this
        // Non-premium users get an interstitial attempt each time this screen initializes.
        if (!MainApp.getAppPref().getAppPurchasePremium()) {
            Gallery_Googlinterads.googleinter_show(this, "TrashAct_initView")
        }

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashAct_initView")

        // Decides what the toolbar ad slot shows. Offline or premium: the slot is hidden and
        // nothing loads. Online, non-premium, native flag on: the slot becomes visible and shows
        // either the promotion or a real native ad, posting TrashRefreshTask code 0 when the
        // promotion mode is on but the list is empty or the activity is finishing. Native flag
        // off: code 1 is posted and the slot is hidden.
        if (Utils.isConnected(this)) {
            if (!MainApp.getAppPref().getAppPurchasePremium()) {
                if (Utils.isConnected(this) && GalleryGlob.Want_To_Show_Native_TrashAct == "yes") {

                    binding.toolbarLayout.visibility = View.VISIBLE

                    if (GalleryGlob.Want_To_Show_Only_MoreApp_Naitve == "yes") {
                        if (!this@TrashActivity.isFinishing()) {
                            if (GalleryRemoteConfigManager.moreapp_list != null && !GalleryRemoteConfigManager.moreapp_list.isEmpty()) {
                                showMoreAppAd()
                            } else {
                                binding.shimmerLayout.post(TrashRefreshTask(this, 0))
                            }
                        } else {
                            binding.shimmerLayout.post(TrashRefreshTask(this, 0))
                        }
                    } else {
                        loadNativeAd(binding.adContainer, GalleryGlob.UG_NATIVE_TRASH_ACT)
                    }
                } else {
                    binding.shimmerLayout.post(TrashRefreshTask(this, 1))
                    binding.toolbarLayout.visibility = View.GONE
                }
            } else {
                binding.toolbarLayout.visibility = View.GONE
            }

        } else {
            binding.toolbarLayout.visibility = View.GONE
        }
        binding.titleText.text = this.getString(R.string.item_trash)
        // The DAO is placed in the companion so the worker classes can remove trash rows through
        // it.
        videoDao = VideoDatabase.getInstance(this).videoDao()
        // Starts empty; rows arrive later through updateList.
        trashAdapter = TrashAdapter(this, emptyList(), this)
        // Every toggle in a view holder passes the new selection count to this
        // TrashActivityCallback with code 1.
        trashAdapter.onSelectionChanged = TrashActivityCallback(this, 1)
        binding.recycleList.apply {
            // Three columns, with item prefetch turned on for the layout manager.
            layoutManager = GridLayoutManager(this@TrashActivity, 3)
            adapter = trashAdapter
            itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
            layoutManager?.isItemPrefetchEnabled = true
        }

        // Back presses go through handleBackPress, so a first press leaves selection mode instead
        // of closing the screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        // All seven buttons share TrashClickListener and are told apart only by the code 0 to 6
        // passed with this activity.
        binding.restoreIcon.setOnClickListener(TrashClickListener(this, 0))
        binding.fabIcon.setOnClickListener(TrashClickListener(this, 1))
        binding.selectIcon.setOnClickListener(TrashClickListener(this, 2))
        binding.menuIcon.setOnClickListener(TrashClickListener(this, 3))
        binding.backIcon.setOnClickListener(TrashClickListener(this, 4))
        binding.emptyIcon.setOnClickListener(TrashClickListener(this, 5))
        binding.deleteIcon.setOnClickListener(TrashClickListener(this, 6))
        // Each value emitted by MediaUtils.refreshAdapter goes to a TrashActivityCallback with
        // code 0; observing with this activity as owner stops delivery once it is destroyed.
        MediaUtils.refreshAdapter
            .observe(this) { TrashActivityCallback(this, 0).invoke(it) }


    }

    /**
     * Fills the ad container with the next entry of GalleryRemoteConfigManager.moreapp_list.
     * Callers check that the list is non-empty first; with an empty list the counter resets to 0
     * and the index 0 lookup below would throw.
     */
    fun showMoreAppAd() {
        binding.shimmerLayout.post(TrashRefreshTask(this, 2))
        binding.shimmerLayout.visibility = View.GONE
        val adView = layoutInflater.inflate(R.layout.custom_native_ad, null)
        val imageView = adView.findViewById<ImageView>(R.id.appIcon)
        val appNameView = adView.findViewById<TextView>(R.id.appName)
        val appDescriptionView = adView.findViewById<TextView>(R.id.appDescription)
        val button = adView.findViewById<Button>(R.id.callToActionButton)

        binding.adContainer.removeAllViews()
        binding.adContainer.addView(adView)

        // The counter advances before use and wraps at the list size, so successive calls rotate
        // through the list. With three entries and a counter of 1, this call shows index 2; the
        // next call raises it to 3, resets it to 0 and shows index 0.
        GalleryGlob.ad_counter++

        if (GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list.size) {
            GalleryGlob.ad_counter = 0
        }
        val listSize = GalleryGlob.ad_counter

        // Glide is skipped for a finishing or destroyed activity, since Glide.with rejects a
        // destroyed one; the text fields are filled either way.
        if (!this@TrashActivity.isFinishing() && !this@TrashActivity.isDestroyed()) {
            Glide.with(this@TrashActivity)
                .load(GalleryRemoteConfigManager.moreapp_list[listSize].appIcon).into(imageView)
        }
        appNameView.text = GalleryRemoteConfigManager.moreapp_list[listSize].appName
        appDescriptionView.text = GalleryRemoteConfigManager.moreapp_list[listSize].appDescription
        button.text = "Install"

        // Card and button both carry the chosen index, with codes 0 and 1 telling the two clicks
        // apart.
        adView.setOnClickListener(TrashAppLinkClickListener(this, listSize, 0))
        button.setOnClickListener(TrashAppLinkClickListener(this, listSize, 1))

    }

    override fun onItemClick(path: String) {
    }

    /**
     * The position i is not used; a long press only brings up the bottom bar and hides the
     * selection bar.
     */
    override fun onItemLongClick(i: Int) {
        binding.bottomBar.visibility = View.VISIBLE
        binding.selectionBar.visibility = View.GONE

    }

    /**
     * Each back press, including one that only leaves selection mode, logs an event and gives
     * non-premium users an interstitial attempt. In selection mode the press clears the selection;
     * otherwise the activity finishes.
     */
    fun handleBackPress() {
        if (!MainApp.getAppPref().getAppPurchasePremium()) {
            Gallery_Googlinterads.googleinter_show(this, "TrashAct_OnBack")
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashAct_OnBack")
        if (isSelectionMode) {
            clearSelection()
        } else {
            finish()
        }
    }

    /**
     * Asks before permanently deleting the current selection. The count in the message is
     * selectedItems.size when the dialog opens, and the dialog opens even with zero items
     * selected.
     */
    fun showDeleteConfirmDialog() {
        val dialogAskForDeleteOptionBinding =
            DialogAskForDeleteOptionBinding.inflate(getLayoutInflater())
        val dialog = Dialog(this, R.style.DialogTheme)
        // Kept in the companion so onPause and onResume can see that a dialog is up and onDestroy
        // can dismiss it; each new dialog overwrites the reference.
        TrashActivity.dialog = dialog
        dialog.setContentView(dialogAskForDeleteOptionBinding.getRoot())
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val gravityWindow = dialog.getWindow()
        if (gravityWindow != null) {
            gravityWindow.setGravity(Gravity.CENTER)
        }
        val backgroundWindow = dialog.getWindow()
        if (backgroundWindow != null) {
            MixedUtilityFactory.setWindowColor(0, backgroundWindow)
        }
        val sizeWindow = dialog.getWindow()
        if (sizeWindow != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            sizeWindow.setLayout(-1, -2)
        }
        dialog.show()
        dialogAskForDeleteOptionBinding.textView.setText(
            getString(
                R.string.string_delete_message_for,
                *arrayOf<Any?>(selectedItems.size)
            )
        )
        dialogAskForDeleteOptionBinding.imageView.setOnClickListener(
            DialogDismissClickListener(
                21
            )
        )
        // The shared layout has two option cards. The delete dialog hides the first and wires the
        // second to TrashDialogClickListener with code 1; the restore dialog does the reverse,
        // with code 0.
        dialogAskForDeleteOptionBinding.cardView.visibility = View.GONE
        dialogAskForDeleteOptionBinding.textViewThree.setText(this.getString(R.string.delete_perm))
        dialogAskForDeleteOptionBinding.cardViewTwo.setOnClickListener(
            TrashDialogClickListener(
                this, 1
            )
        )
    }

    fun showRestoreConfirmDialog() {
        // An empty selection only produces a toast, so this dialog never opens with zero items.
        if (selectedItems.isEmpty()) {
            Constant.showToast(this, this.getString(R.string.select_files_to_restore))

        } else {
            val dialogAskForDeleteOptionBinding =
                DialogAskForDeleteOptionBinding.inflate(getLayoutInflater())
            val dialog = Dialog(this, R.style.DialogTheme)
            TrashActivity.dialog = dialog
            dialog.setContentView(dialogAskForDeleteOptionBinding.getRoot())
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val gravityWindow = dialog.getWindow()
            if (gravityWindow != null) {
                // 17 is Gravity.CENTER, the same value the delete dialog names.
                gravityWindow.setGravity(17)
            }
            val backgroundWindow = dialog.getWindow()
            if (backgroundWindow != null) {
                MixedUtilityFactory.setWindowColor(0, backgroundWindow)
            }
            val sizeWindow = dialog.getWindow()
            if (sizeWindow != null) {
                sizeWindow.setLayout(-1, -2)
            }
            dialog.show()
            dialogAskForDeleteOptionBinding.textView.setText(
                getString(
                    R.string.restore_message_for,
                    *arrayOf<Any?>(selectedItems.size)
                )
            )
            dialogAskForDeleteOptionBinding.imageView.setOnClickListener(
                DialogDismissClickListener(
                    22
                )
            )
            dialogAskForDeleteOptionBinding.cardViewTwo.visibility = View.GONE
            dialogAskForDeleteOptionBinding.textViewTwo.setText(
                this@TrashActivity.getString(
                    R.string.restore
                )
            )
            dialogAskForDeleteOptionBinding.cardView.setOnClickListener(
                TrashDialogClickListener(
                    this, 0
                )
            )
        }

    }

    /**
     * Leaves selection mode everywhere: the companion flag and list are reset, every row is
     * rebound so check overlays disappear, and updateSelectionUi(0), seeing the flag already
     * false, hides the bottom bar and restores the selection bar. The flag must be cleared before
     * that call, since updateSelectionUi reads it.
     */
    fun clearSelection() {
        isSelectionMode = false
        selectedItems.clear()
        trashAdapter.notifyDataSetChanged()
        updateSelectionUi(0)

    }

    /**
     * i is the current selection count. A positive count shows it in the bottom bar. A count of 0
     * still shows the bar while isSelectionMode is set. Otherwise the normal
     * selection bar returns.
     */
    fun updateSelectionUi(i: Int) {
        // For example, i = 3 shows "3 items selected", while i = 0 in selection mode shows "0"
        // followed by the localized items string.
        if (i > 0) {
            binding.bottomBar.visibility = View.VISIBLE
            binding.selectionBar.visibility = View.GONE

            binding.emptyText.text = "$i items selected"
        } else if (isSelectionMode) {
            binding.bottomBar.visibility = View.VISIBLE
            binding.selectionBar.visibility = View.GONE

            binding.emptyText.text = i.toString() + " " + this@TrashActivity.getString(R.string.items)
        } else {
            binding.bottomBar.visibility = View.GONE
            binding.selectionBar.visibility = View.VISIBLE
        }

    }

    /**
     * Passes the live companion list, but DeleteFilesTask copies it, so clearSelection emptying
     * selectedItems at the end does not change what the loop deletes.
     */
    suspend fun deleteSelectedItems() {
        DeleteFilesTask(this,
            selectedItems).execute()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection lives in the companion and outlives this instance, so it is cleared here
        // rather than carried into the next trash screen.
        clearSelection()

        // Dismissing can throw once the window is gone; that error is ignored and the shared
        // reference is dropped either way.
        try {
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }
        dialog = null

        // Cancelling the job cancels the launched restore coroutine. Its progress dialog is
        // dismissed separately because it is not stored in the companion dialog.
        restoreCoroutine?.let {
            it.job.cancel()
            try {
                it.dialog?.dismiss()
            } catch (ignored: Exception) {
            }
        }

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashAct_onDestroy")
    }

    override fun onPause() {
        super.onPause()
        // Decides whether this pause counts as ad-driven. With a dialog or the premium dialog
        // showing, isShowingAd is set true. Otherwise, with no interstitial flagged, isShowingAd
        // is cleared. If one was flagged, the flag is consumed and isShowingAd is left as it is,
        // absorbing one ad-caused pause or resume.
        if (dialog == null || !dialog!!.isShowing) {
            if (premiumDialog == null || !premiumDialog!!.isShowing) {
                if (!GalleryGlob.isInterAdShowed) {
                    AppOpenAdManager.Companion.isShowingAd = false
                } else {
                    GalleryGlob.isInterAdShowed = false
                }
            } else {
                AppOpenAdManager.Companion.isShowingAd = true
            }
        } else {
            AppOpenAdManager.Companion.isShowingAd = true
        }

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashAct_onPause")
    }

    var premiumDialog: PremiumDialog? = null
    /**
     * Repeats the dialog and ad-flag check from onPause, then shows the premium dialog once when
     * interCountBoolean is set. The flag is cleared first, so the next resume does not show the
     * dialog again.
     */
    override fun onResume() {
        super.onResume()
        if (dialog == null || !dialog!!.isShowing) {
            if (premiumDialog == null || !premiumDialog!!.isShowing) {
                if (!GalleryGlob.isInterAdShowed) {
                    AppOpenAdManager.Companion.isShowingAd = false
                } else {
                    GalleryGlob.isInterAdShowed = false
                }
            } else {
                AppOpenAdManager.Companion.isShowingAd = true
            }
        } else {
            AppOpenAdManager.Companion.isShowingAd = true
        }

        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog = PremiumDialog(this, R.style.PremiumDialogTheme)
            premiumDialog!!.show()
        }


        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashAct_onResume")
    }

    /**
     * Static state shared by every TrashActivity instance, its adapter, the view holders and the
     * worker classes.
     */
    companion object {
        var dialog: Dialog? = null
        lateinit var instance: TrashActivity
        var isSelectionMode: Boolean = false
        val selectedItems: ArrayList<TrashedMediaItem> = ArrayList<TrashedMediaItem>()
        /**
         * A mirror of the adapter's current rows, replaced wholesale by updateList.
         */
        val trashItems: ArrayList<TrashedMediaItem> = ArrayList<TrashedMediaItem>()
        lateinit var videoDao: VideoDao
        /**
         * Opens url with an ACTION_VIEW intent. Both ad flags are raised first, so the pause that
         * follows keeps or consumes them rather than clearing isShowingAd. A null url yields an
         * intent with no data. When nothing can handle the intent, the ActivityNotFoundException
         * becomes an error toast.
         */
        @JvmStatic
        fun openUrl(context: Context, url: String?) {
            AppOpenAdManager.Companion.isShowingAd = true
            GalleryGlob.isInterAdShowed = true
            try {
                var uri: Uri? = null
                if (url != null) {
                    uri = Uri.parse(url)
                }
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Constant.showToast(context, context.getString(R.string.some_error_occurred))
            }
        }

    }

    /**
     * Restores trashed items to their original folders in a scope bound to its own job. Nothing
     * happens until start is called, and cancelling job stops it. activity must be a
     * TrashActivity, because a successful run casts it to call clearSelection.
     */
    class RestoreFilesCoroutine(
        val activity: Activity,
        private val selectedItems: List<TrashedMediaItem>,
        private val videoDao: VideoDao
    ) {
        val job: CompletableJob = SupervisorJob()
        /**
         * The Main dispatcher keeps the dialog and UI steps on the main thread; only the file loop
         * switches to IO.
         */
        private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.Main)
        var dialog: Dialog? = null

        fun start() {
            scope.launch {
                // For an activity already finishing or destroyed, nothing starts, not even the
                // progress dialog.
                if (activity.isFinishing || activity.isDestroyed) return@launch

                val progressDialog = Dialog(activity)
                progressDialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                progressDialog.window?.let { window ->
                    MixedUtilityFactory.setWindowColor(0, window)
                }
                progressDialog.setContentView(R.layout.custom_progress)
                // Not cancelable, so the user cannot close it while files are moving; it is kept
                // in dialog so onDestroy can dismiss it.
                progressDialog.setCancelable(false)
                progressDialog.show()
                dialog = progressDialog

                val success = withContext(Dispatchers.IO) {
                    var allRestored = true

                    // Iterates a snapshot copy of the list. For each item, newPath is copied into
                    // the parent folder of filePath, then the trash file and its database row are
                    // removed. A failed copy, failed delete or exception marks the run as failed,
                    // but the loop goes on to the next item.
                    for (item in selectedItems.toList()) {
                        try {
                            val file = File(item.newPath)
                            val originalDir = File(item.filePath).parent
                            // Items without a parent folder are skipped without counting as failures
                            if (originalDir != null) {
                                // For example, an item with filePath /a/b/x.jpg and newPath
                                // /t/y.jpg is copied into /a/b under the name y.jpg.
                                val success = Constant.copyFilePrivate(activity, item.newPath, originalDir, file.name)
                                if (success) {
                                    // Any successful copy asks HomeActivity to reload photos on
                                    // its next resume, even if the trash copy then fails to
                                    // delete.
                                    HomeActivity.refreshPhotoOnResume = true

                                    // The row is removed only once the trash file is gone, so a
                                    // file that fails to delete stays listed in the database.
                                    if (file.delete()) {
                                        videoDao?.deleteTrashByUrl(item.newPath)
                                    } else {
                                        allRestored = false
                                    }
                                } else {
                                    allRestored = false
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            allRestored = false
                        }
                    }

                    allRestored
                }
                // UI steps run only on a live activity; a failed restore reuses the
                // failed_to_delete message.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialog?.dismiss()
                    if (success) {
                        (activity as TrashActivity).clearSelection()
                    } else {
                        Constant.showToast(activity, activity.getString(R.string.failed_to_delete))
                    }
                }
            }
        }

    }

    /**
     * Permanently deletes the given items. execute shows a progress dialog on Main and deletes on
     * IO, then dismisses and reports in the caller's coroutine context, which must therefore be
     * the main thread for the dialog and adapter calls.
     */
    class DeleteFilesTask(
        private val activity: Activity,
        items: List<TrashedMediaItem>
    ) {
        /**
         * A private copy, so clearSelection emptying the caller's selectedItems does not change
         * what gets deleted.
         */
        private val items: MutableList<TrashedMediaItem> = items.toMutableList()

        suspend fun execute() {
            withContext(Dispatchers.Main) {
                val progressDialog = Dialog(activity)
                // This progress dialog goes into the companion dialog, so onPause and onResume see
                // it and onDestroy dismisses it.
                dialog = progressDialog
                progressDialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                progressDialog.window?.let { window ->
                    MixedUtilityFactory.setWindowColor(0, window)
                }
                progressDialog.setContentView(R.layout.custom_progress)
                progressDialog.setCancelable(false)
                progressDialog.show()
            }

            val success = withContext(Dispatchers.IO) {
                var result = true
                for (item in items) {
                    try {
                        val file = File(item.newPath)
                        // An item counts as deleted only if its trash file existed and delete
                        // returned true, and only then is its row removed. A missing file
                        // therefore keeps its row and marks the run as failed.
                        if (file.exists() && file.delete()) {
                            videoDao.deleteTrashByUrl(item.newPath)
                        } else {
                            result = false
                        }
                    } catch (e: Exception) {
                        result = false
                    }
                }
                result
            }
            // Dismissed only while it is still showing on an activity that is not finishing, since
            // onDestroy may already have closed it.
            if (!activity.isFinishing && dialog?.isShowing == true) {
                dialog?.dismiss()
            }

            // Success clears the selection through a cast, so activity must be a TrashActivity. On
            // any failure the selection is kept and a toast is shown.
            if (success) {
                (activity as TrashActivity).clearSelection()
            } else {
                Constant.showToast(activity, activity.getString(R.string.failed_to_delete))
            }
        }
    }

    /**
     * Grid adapter for trashed items. Rows come from items, but checks for selection read the
     * companion selectedItems and isSelectionMode, so selection changes never alter the adapter's
     * list.
     */
    class TrashAdapter(
        val activity: Activity,
        var items: List<TrashedMediaItem>,
        @JvmField val longClickListener: OnItemLongClickListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaces both the adapter list and the companion trashItems mirror, then rebinds every
         * row.
         */
        fun updateList(newData: List<TrashedMediaItem>) {
            trashItems.clear()
            trashItems.addAll(newData)
            items = newData
            notifyDataSetChanged()
            // Notify the adapter that the data has changed
        }

        /**
         * Receives the new selection count from toggleSelection; the activity sets it to
         * TrashActivityCallback with code 1.
         */
        var onSelectionChanged: TrashActivityCallback? = null

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val mediaHolder = holder as TrashAdapterViewHolder
            val trashedMedia = items[position]
            val binding: PhotoItemAdapterBinding = mediaHolder.binding

            val imageView = binding.badgeImage
            val iconLayout = binding.frameLayout
            val trashIcon = binding.iconImage
            val iconTopBar = binding.linearLayout
            val iconDuration: TextView = binding.titleText

            // Thumbnails load from newPath, the trash copy, not from the original filePath.
            Glide.with(imageView.context)
                .load(trashedMedia.newPath)
                .into(imageView)

            // Only a mimeType of exactly "VIDEO" shows the top bar, with a duration formatted by
            // Utils.convertToStringTime; anything else hides both views.
            if (trashedMedia.mimeType == "VIDEO") {
                iconTopBar.visibility = View.VISIBLE
                iconDuration.visibility = View.VISIBLE
                iconDuration.text = Utils.convertToStringTime(trashedMedia.duration)
            } else {
                iconTopBar.visibility = View.GONE
                iconDuration.visibility = View.GONE
            }

            // Setting click listeners
            binding.containerLayout.setOnClickListener(
                AdapterItemClickListener(mediaHolder, trashedMedia, this, position, 2)
            )

            // Both listeners are rebuilt on every bind with this item and its position, so a
            // recycled view never keeps an earlier item's handlers.
            binding.root.setOnLongClickListener(
                TrashLongClickListener(this, position, mediaHolder, trashedMedia, 1)
            )

            val checkedColor = Constant.getResourceFromAttr(R.attr.checkedColor, activity)

            // Handling selection mode visuals
            if (isSelectionMode && selectedItems.contains(trashedMedia)) {
                // A row looks checked only while selection mode is on and the item is in
                // selectedItems. The 15-pixel padding lets the checkedColor background show as a
                // frame around the thumbnail.
                trashIcon.visibility = View.VISIBLE
                iconLayout.setPadding(15, 15, 15, 15)
                iconLayout.setBackgroundColor(checkedColor)
            } else {
                trashIcon.visibility = View.GONE
                iconLayout.setPadding(0, 0, 0, 0)
                iconLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding: PhotoItemAdapterBinding =
                PhotoItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TrashAdapterViewHolder(binding)
        }

        /**
         * Declared inner so toggleSelection can reach the adapter's notifyItemChanged and
         * onSelectionChanged.
         */
        inner class TrashAdapterViewHolder(val binding: PhotoItemAdapterBinding) :
            RecyclerView.ViewHolder(
                binding.getRoot()
            ) {
            private val viewType = 0

            /**
             * Removes file from the shared selection if present, otherwise adds it, up to 100
             * items. With 100 already selected, tapping an unselected item only shows a toast, and
             * the callback still receives 100. The row is redrawn only while the holder still has
             * a valid adapter position.
             */
            fun toggleSelection(file: TrashedMediaItem) {
                if (selectedItems.contains(file)) {
                    selectedItems.remove(file)
                } else {
                    // At most 100 items can be selected at once
                    if (selectedItems.size < 100) {
                        selectedItems.add(file)
                    } else {
                        Constant.showToast(
                            itemView.context,
                            itemView.context.getString(R.string.file_item_limit)
                        )
                    }
                }
                val position: Int = getBindingAdapterPosition()
                if (position != RecyclerView.NO_POSITION) {
                    notifyItemChanged(position)
                }
                onSelectionChanged?.invoke(selectedItems.size)
            }
        }
    }
}
