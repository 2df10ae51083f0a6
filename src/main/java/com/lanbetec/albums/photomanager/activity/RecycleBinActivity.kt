/*
 * Shows the media that MediaStore marks as trashed in a three-column grid, lets the user select
 * items, and hands them to the system for deletion or to a scan listener, with a native or
 * more-app promo card above the list. initView sets up the ad area, the adapter and the button
 * listeners, then refreshViews queries MediaStore on the IO dispatcher and posts the list back
 * through LiveData. Selection state lives in the companion's selectedItems and selectionMode. The
 * adapter, the back handler, both task classes and onDestroy all share it, so it outlives any one
 * instance and is reset when the screen ends. The task classes scan each selected path with
 * MediaScannerConnection to get a content URI before any system request is made.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.ActivityObserver
import com.lanbetec.albums.photomanager.AdapterItemClickListener
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.MultiModeCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.RecycleBinClickListener
import com.lanbetec.albums.photomanager.RecycleBinResultCallback
import com.lanbetec.albums.photomanager.TrashLongClickListener
import com.lanbetec.albums.photomanager.TrashScanCompletedListener
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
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
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class RecycleBinActivity : BaseActivity<ActivityRecycleBinBinding>(), OnItemLongClickListener {
    companion object {

        /**
         * Set in initView to the newest instance. AddToDeleteTrashTask30.scanFiles reads it to
         * reach deleteLauncher, so initView must have run before a trash task reaches its last
         * item, or the lateinit access throws.
         */
        lateinit var recycleBinActivity: RecycleBinActivity
        /**
         * Shared by every instance and the nested classes. toggleSelection caps it at 100 entries,
         * and the back handler and onDestroy clear it.
         */
        @JvmField
        val selectedItems = ArrayList<TrashedMediaItem>()
        /**
         * onBindViewHolder draws the selected frame only when this is true and the item is also in
         * selectedItems. While it is true, a back press clears it instead of finishing.
         */
        @JvmField
        var selectionMode = false

        /**
         * Sets both ad flags before starting the external viewer. onPause and onResume read
         * GalleryGlob.isInterAdShowed to decide whether AppOpenAdManager.isShowingAd is cleared.
         * When no app handles ACTION_VIEW for the URI, the exception is logged and a toast is
         * shown instead.
         */
        fun openViewIntent(activity: Context, url: String?) {
            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Constant.showToast(activity, activity.getString(R.string.some_error_occurred))
            }
        }

        fun isMediaUri(context: Context, uri: Uri): Boolean {

            if (!(uri.scheme == "content" && uri.authority == "media")) {

                return false
            }

            // Needs at least the volume and the media type segments
            val segments = uri.pathSegments ?: return false

            if (segments.size < 2) return false



            val type = segments[1]



            return when (type) {

                "images", "video" -> true

                "file" -> {

                    // A failing lookup counts as not media, so the caller gets false instead of an
                    // exception.
                    try {

                        val mime = context.contentResolver.getType(uri)

                        // A null MIME type makes both comparisons false, so the URI is rejected.
                        mime?.startsWith("image/") == true || mime?.startsWith("video/") == true

                    } catch (e: Exception) {

                        false

                    }

                }

                else -> false

            }

        }
    }

    /**
     * Created in initView. The back handler, the selection listener and onDestroy all call it.
     */
    lateinit var trashAdapter: TrashAdapter
    /**
     * Only read in onPause and onResume: while this dialog is showing, isShowingAd is kept true.
     */
    var dialog: Dialog? = null
    /**
     * Its scope is cancelled and the reference dropped in onDestroy.
     */
    var restoreTask: AddToDeleteRestoreTask30? = null


    override fun inflateBinding(): ActivityRecycleBinBinding {
        return ActivityRecycleBinBinding.inflate(layoutInflater)
    }

    /**
     * Requests one native ad for unitId, with the content rating passed as an AdMob network extra.
     * unitId must not be null, because the !! throws otherwise. On failure it falls back to a
     * more-app card when the remote flag allows it and the list has entries; otherwise it hides
     * the shimmer.
     */
    fun loadNativeAd(adContainer: FrameLayout, unitId: String?) {
        val builder: AdLoader.Builder = AdLoader.Builder(this@RecycleBinActivity, unitId!!)
        val adLoader = builder.forNativeAd { nativeAd -> }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)

                    // The flag is compared with the exact string yes, so any other value, null
                    // included, takes the hide branch.
                    if (GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed == "yes") {

                        if (!isFinishing) {
                            if (GalleryRemoteConfigManager.moreapp_list != null && GalleryRemoteConfigManager.moreapp_list.size > 0) {
                                showMoreAppAd()
                                return
                            }
                        }

                        // Posted to the shimmer view, so the change runs on the UI thread after
                        // this callback returns.
                        binding.shimmerLayout.post(Runnable { binding.shimmerLayout.visibility = View.GONE })

                    } else {
                        binding.shimmerLayout.post(Runnable { binding.shimmerLayout.visibility = View.GONE })
                    }
                }


                // Opening or clicking an ad sets both flags. The next onPause or onResume then
                // leaves isShowingAd as set and only clears isInterAdShowed.
                override fun onAdOpened() {
                    super.onAdOpened()
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                }

                override fun onAdClicked() {
                    super.onAdClicked()

                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true

                    // A click requests a fresh ad into the same container, always with the
                    // recycle-bin unit id.
                    loadNativeAd(binding.adContainer, GalleryGlob.UG_NATIVE_RECYCLEBIN_ACT)
                }
            })
            .build()
        val extras = Bundle()
        // max_ad_content_rating is the extras key AdMob reads for the maximum ad content rating.
        extras.putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating)
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adLoader.loadAd(adRequest)
    }


    /**
     * The ad area appears only when the device is online, the user is not premium and the remote
     * flag is yes; in every other case toolbarLayout is hidden. After that, this sets the title,
     * the static instance, the adapter, the grid and back handling, wires the buttons and starts
     * the first load.
     */
    override fun initView() {

        val mainLayout = findViewById<View>(R.id.root_layout)
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, MultiTypeCallbackDispatcher(10))

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "RecycleBinAct_initView")

        if (Utils.isConnected(this)) {
            if (!MainApp.getAppPref().getAppPurchasePremium()) {
                if (Utils.isConnected(this) && GalleryGlob.Want_To_Show_Native_RecycleBinAct == "yes") {
                    binding.toolbarLayout.visibility = View.VISIBLE

                    // When only more-app cards are wanted, no AdLoader request is made. A null or
                    // empty list just hides the shimmer.
                    if (GalleryGlob.Want_To_Show_Only_MoreApp_Naitve == "yes") {

                        if (!isFinishing && GalleryRemoteConfigManager.moreapp_list != null && GalleryRemoteConfigManager.moreapp_list.size > 0) {
                            showMoreAppAd()
                        } else {
                            binding.shimmerLayout.post(Runnable { binding.shimmerLayout.visibility = View.GONE })
                        }

                    } else {
                        loadNativeAd(binding.adContainer, GalleryGlob.UG_NATIVE_RECYCLEBIN_ACT)
                    }
                } else {
                    binding.shimmerLayout.post(Runnable { binding.shimmerLayout.visibility = View.GONE })
                    binding.toolbarLayout.visibility = View.GONE
                }
            } else {
                binding.toolbarLayout.visibility = View.GONE
            }
        } else {
            binding.toolbarLayout.visibility = View.GONE
        }

        binding.titleText.text = getString(R.string.hidden_folder_trash)

        recycleBinActivity = this@RecycleBinActivity

        // Starts with an empty list, because the rows arrive later through refreshViews and its
        // observer. The activity is also passed in as the long-click listener.
        trashAdapter = TrashAdapter(this@RecycleBinActivity, emptyList(), this)
        // The adapter reports the new selection size after each toggle, and that count drives
        // which bar is visible.
        trashAdapter.selectionListener = { count: Int ->
            this.showSelectionBar(count)
        }

        binding.recycleList.apply {
            // Three cells per row.
            layoutManager = GridLayoutManager(this@RecycleBinActivity, 3)
            adapter = trashAdapter
            itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
            layoutManager?.isItemPrefetchEnabled = true
        }

        // Back first leaves selection mode, clearing the shared selection and redrawing every
        // cell. Only a back press outside selection mode finishes the activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "RecycleBinAct_OnBack")


                if (selectionMode) {
                    selectionMode = false
                    selectedItems.clear()
                    // The whole list is redrawn, since any bound cell may be showing the selected
                    // frame.
                    trashAdapter.notifyDataSetChanged()
                    showSelectionBar(0)
                } else {
                    finish()
                }

            }
        })

        // Wired in the order TrashActivity wires the same layout.
        binding.restoreIcon.setOnClickListener(RecycleBinClickListener(this, 0))

        // Each button gets a listener that holds this activity and an integer selector. The delete
        // icon uses ActionClickListener instead.
        binding.fabIcon.setOnClickListener(RecycleBinClickListener(this, 1))
        binding.selectIcon.setOnClickListener(RecycleBinClickListener(this, 2))
        binding.menuIcon.setOnClickListener(RecycleBinClickListener(this, 3))
        binding.backIcon.setOnClickListener(RecycleBinClickListener(this, 4))
        binding.deleteIcon.setOnClickListener(ActionClickListener(this, 2))
        binding.emptyIcon.setOnClickListener(RecycleBinClickListener(this, 5))
        // Starts the first MediaStore query once the views it updates are set up.
        refreshViews()


        Dialog(this@RecycleBinActivity).apply {
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.let { MixedUtilityFactory.setWindowColor(0, it) }
            setContentView(R.layout.loader_layout)
            setCancelable(false)
        }

    }

    /** Loads the trashed media again and shows it, or the empty view. */
    fun refreshViews() {
        // Each call starts a new query and attaches a new observer to the returned LiveData. The
        // observer is bound to this activity's lifecycle and is removed when the activity is
        // destroyed.
        getTrashedItems(this).observe(this, ActivityObserver(this, 3))
    }

    fun observeRefresh() {
        // Called from every onResume, so each resume adds another observer on the shared
        // MediaUtils.refreshAdapter, all bound to this lifecycle. Any emitted value only redraws
        // the current cells and does not query again.
        MediaUtils.refreshAdapter.observe(this) { _ ->
            trashAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the ad container's content with a card for one entry of the remote more-app list.
     * Each call advances a shared round-robin counter. Callers only reach it after checking that
     * the list has entries.
     */
    fun showMoreAppAd() {
        binding.apply {

            shimmerLayout.post(Runnable { })
            shimmerLayout.visibility = View.GONE

            val adLayout = layoutInflater.inflate(R.layout.more_app_icon_two_text_btn, null)
            val icon = adLayout.findViewById<ImageView>(R.id.ad_icon)
            val title = adLayout.findViewById<TextView>(R.id.ad_title)
            val body = adLayout.findViewById<TextView>(R.id.ad_body)
            val cta = adLayout.findViewById<Button>(R.id.ad_cta)

            adContainer.removeAllViews()

            adContainer.addView(adLayout)


            // Example with a list of 3: a counter of 0 becomes 1, 1 becomes 2, and 2 becomes 3,
            // which wraps to 0.
            GalleryGlob.ad_counter += 1
            if (GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list.size) {
                GalleryGlob.ad_counter = 0
            }

            // Copied into a local, so this card's click listeners keep opening this card's app
            // even if a later call advances the shared counter.
            val ad_counter = GalleryGlob.ad_counter
            // Glide.with rejects a destroyed activity, so the icon load is skipped in that case.
            if (!isFinishing && !isDestroyed) {
                Glide.with(this@RecycleBinActivity)
                    .load(GalleryRemoteConfigManager.moreapp_list[ad_counter].appIcon)
                    .into(icon)
            }

            title.text = GalleryRemoteConfigManager.moreapp_list[ad_counter].appName
            body.text = GalleryRemoteConfigManager.moreapp_list[ad_counter].appDescription
            cta.text = "Install"

            adLayout.setOnClickListener { v ->
                openViewIntent(
                    this@RecycleBinActivity,
                    GalleryRemoteConfigManager.moreapp_list[ad_counter].appLink
                )
            }

            cta.setOnClickListener { v ->
                openViewIntent(
                    this@RecycleBinActivity,
                    GalleryRemoteConfigManager.moreapp_list[ad_counter].appLink
                )
            }



        }
    }

    /**
     * Returns at once with a LiveData that has no value yet. The query runs in lifecycleScope on
     * IO and the list is set on Main, so each call delivers one value. That value is an empty list
     * when nothing matches or the query returns no cursor.
     */
    fun getTrashedItems(context: Context): LiveData<List<TrashedMediaItem>> {
        val result = MutableLiveData<List<TrashedMediaItem>>()
        val resolver = context.contentResolver

        // Query off the main thread, tied to the activity's lifecycle
        lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle().apply {
                // MATCH_INCLUDE lets trashed rows into the result, and the SQL selection then
                // keeps only the trashed ones, ordered by latest expiry first.
                putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE)
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "is_trashed = 1")
                putString(
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    "${MediaStore.Files.FileColumns.DATE_EXPIRES} DESC"
                )
            }

            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.DATE_EXPIRES
            )

            // external_primary names the primary storage volume. If that lookup throws, the
            // generic external volume is used instead.
            val uri = try {
                MediaStore.Files.getContentUri("external_primary")
            } catch (e: Exception) {
                MediaStore.Files.getContentUri("external")
            }

            val trashedList = mutableListOf<TrashedMediaItem>()
            try {
                // A null cursor leaves the list empty, and use closes the cursor even if reading a
                // row throws.
                resolver.query(uri, projection, bundle, null)?.use { cursor ->
                    val idCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val pathCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    val mimeCol =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                    val durationCol =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                    val dateCol =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_EXPIRES)

                    while (cursor.moveToNext()) {
                        // Rows with a null MIME type or path are skipped and the scan goes on
                        // with the next row.
                        val mimeType = cursor.getString(mimeCol) ?: continue
                        // Rows that are neither image nor video, such as documents, are dropped
                        // here.
                        if (!mimeType.startsWith("image/") && !mimeType.startsWith("video/")) continue

                        val id = cursor.getLong(idCol)
                        // Image rows get an Images content URI, and every other row that passed
                        // the filter, which can only be video, gets a Video URI. Both are built
                        // from the row id.
                        val contentUri = when {
                            mimeType.startsWith("image/") -> ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                            )

                            else -> ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                            )
                        }
                        val path = cursor.getString(pathCol) ?: continue
                        val duration = cursor.getLong(durationCol)
                        val dateExpires = cursor.getLong(dateCol)
                        // The expiry time is stored in dateModified, and the path fills both
                        // filePath and newPath.
                        trashedList.add(
                            TrashedMediaItem(
                                id = 0L,
                                filePath = path!!,
                                mimeType = mimeType,
                                contentUriString = contentUri.toString(),
                                duration = duration,
                                dateModified = dateExpires,
                                newPath = path
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // A failure is logged, and any rows read before it are still posted.
                e.printStackTrace()
            }

            // Post the result on the main thread
            withContext(Dispatchers.Main) {
                result.value = trashedList
            }
        }

        return result
    }

    /**
     * Shows bottomBar with the count whenever something is selected or selection mode is on;
     * otherwise it swaps back to selectionBar. Example: 0 items outside selection mode hides
     * bottomBar, while 0 items inside selection mode still shows it with the text "0 items".
     */
    @SuppressLint("SetTextI18n")
    fun showSelectionBar(selectedCount: Int) {
        binding.apply {
            if (selectedCount > 0) {
                bottomBar.visibility = View.VISIBLE
                selectionBar.visibility = View.GONE
                emptyText.text = selectedCount.toString() + " " + getString(R.string.items)
            } else if (selectionMode) {
                bottomBar.visibility = View.VISIBLE
                selectionBar.visibility = View.GONE
                emptyText.text = selectedCount.toString() + " " + getString(R.string.items)
            } else {
                bottomBar.visibility = View.GONE
                selectionBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both launchers are registered as property initializers, so they exist before the activity is
     * started, as the Activity Result API requires. Each result goes to RecycleBinResultCallback
     * with selector 1 here and 0 for deleteLauncher.
     */
    val restoreLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), RecycleBinResultCallback(this, 1))

    /**
     * scanFiles launches the system delete confirmation through this launcher.
     */
    val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), RecycleBinResultCallback(this, 0)
    )

    /**
     * Clears the shared selection because the companion state outlives this instance. Without
     * this, the next RecycleBinActivity would open in selection mode with the old items.
     * Cancelling restoreTask's scope stops its scan loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectionMode = false
        selectedItems.clear()
        trashAdapter.notifyDataSetChanged()
        showSelectionBar(0)
        restoreTask?.scope?.cancel()
        restoreTask = null
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "RecycleBinAct_onDestroy")
    }


    override fun onItemClick(path: String) {

    }

    /**
     * Only swaps the bars; it does not change selectionMode or selectedItems.
     */
    override fun onItemLongClick(position: Int) {
        binding.apply {
            bottomBar.visibility = View.VISIBLE
            selectionBar.visibility = View.GONE
        }
    }

    /**
     * While the loader dialog is showing, isShowingAd stays true. Otherwise, if nothing set
     * isInterAdShowed, isShowingAd is cleared. If something did set it, only that flag is reset
     * and isShowingAd is left as it was, so one set flag covers one onPause or onResume.
     */
    override fun onPause() {
        super.onPause()
        if (dialog?.isShowing == true) {
            AppOpenAdManager.isShowingAd = true
        } else if (!GalleryGlob.isInterAdShowed) {
            AppOpenAdManager.isShowingAd = false
        } else {
            GalleryGlob.isInterAdShowed = false
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "RecycleBinAct_onPause")
    }

    /**
     * Same flag handling as onPause, after adding the refresh observer. Example: openViewIntent
     * sets both flags to true. The onPause that follows only resets isInterAdShowed, keeping
     * isShowingAd true while the user is away. The onResume on return then finds that flag false
     * and sets isShowingAd to false.
     */
    override fun onResume() {
        super.onResume()
        observeRefresh()
        if (dialog?.isShowing == true) {
            AppOpenAdManager.isShowingAd = true
        } else if (!GalleryGlob.isInterAdShowed) {
            AppOpenAdManager.isShowingAd = false
        } else {
            GalleryGlob.isInterAdShowed = false
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "RecycleBinAct_onResume")
    }

    /**
     * Prepares the shared selection for deletion. start shows the given dialog as a loader and
     * runs scanFiles on IO, and a false result shows a failure toast.
     */
    class AddToDeleteTrashTask30(
        val activity: Activity,
        val dialog: Dialog
    ) {


        /**
         * SupervisorJob, so a failing child does not cancel the scope's other children.
         */
        val job: CompletableJob = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.Main + job)

        fun start() {
            scope.launch {
                // Each step first checks that the activity is neither finishing nor destroyed,
                // because the IO work can outlast it and a Dialog cannot be shown on a finished
                // activity's window.
                if (!isAlive()) return@launch

                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                dialog.setContentView(R.layout.loader_layout)
                dialog.setCancelable(false)
                if (isAlive()) {
                    dialog.show()
                }

                val result = withContext(Dispatchers.IO) { scanFiles() }

                if (!isAlive()) return@launch
                // On success, scanFiles has already dismissed the dialog before the system prompt
                // appears, so this dismiss mainly covers the early false returns.
                dialog.dismiss()
                if (!result) {
                    Constant.showToast(activity, activity.getString(R.string.something_went_wrong))
                }
            }
        }

        /**
         * Turns the callback-based scan into a suspend call that resumes with the URI the scanner
         * reports. That URI can be null when the path is not indexed, and the isActive check skips
         * resuming a cancelled continuation.
         */
        private suspend fun scanFileSuspend(path: String): Uri? =
            suspendCancellableCoroutine { continuation ->
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(path),
                    null
                ) { _, uri ->
                    if (continuation.isActive) {
                        continuation.resume(uri)
                    }
                }

                continuation.invokeOnCancellation { }
            }

        /**
         * Scans the selected paths in order and returns false at the first path with no URI or a
         * non-media URI, so no request is made for the URIs gathered before it. When the count
         * reaches selectedItems.size it dismisses the dialog and, on API 30 and later, launches
         * createDeleteRequest for all URIs. Example: 3 selected items give counts 1, 2 and 3, and
         * only the third pass submits the request.
         */
        suspend fun scanFiles(): Boolean {
            val scannedUris = java.util.ArrayList<Uri>()
            // A one-element array acts as a mutable counter shared with the withContext block
            // below.
            val scannedCount = intArrayOf(0)

            return try {
                for (item in selectedItems) {
                    val uri = scanFileSuspend(item.filePath)
                        ?: return false

                    if (!isMediaUri(activity, uri)) return false


                    scannedUris.add(uri)
                    scannedCount[0]++

                    // Once every selected item is scanned, ask the system to delete them
                    withContext(Dispatchers.Main) {
                        // Reads the static instance, so the launcher used belongs to the most
                        // recently created RecycleBinActivity, which may differ from the task's
                        // activity.
                        val act = recycleBinActivity

                        // Set before the system prompt, so the pause it causes goes through
                        // onPause's ad-flag branch.
                        AppOpenAdManager.isShowingAd = true
                        GalleryGlob.isInterAdShowed = true

                        if (scannedCount[0] == selectedItems.size) {
                            if (scannedUris.isNotEmpty()) {
                                dialog.dismiss()
                                // createDeleteRequest exists only from API 30. On older versions
                                // nothing is launched and the dialog is only dismissed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val pendingIntent =
                                        MediaStore.createDeleteRequest(
                                            act.contentResolver,
                                            scannedUris
                                        )
                                    try {
                                        act.deleteLauncher.launch(
                                            IntentSenderRequest.Builder(pendingIntent).build()
                                        )
                                    } catch (e: IntentSender.SendIntentException) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                dialog.dismiss()
                                Constant.showToast(
                                    act, act.getString(R.string.trash_failed)
                                )
                            }
                        }
                    }
                }
                // true means every item was scanned and checked. Whether the user accepted the
                // system prompt arrives later through deleteLauncher's callback.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Both checks are needed: isFinishing can still be false after the activity is destroyed
         * in some paths, and isDestroyed covers that case.
         */
        fun isAlive(): Boolean = !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Shows its own loader dialog and stores it in dialogPopup. It then starts one MediaStore scan
     * per selected item on the main thread, and each scan result goes to a
     * TrashScanCompletedListener that shares scannedUris, the counter and this task. Cancelling
     * the scope stops the loop that issues scans, but scans already started still report to their
     * listeners.
     */
    class AddToDeleteRestoreTask30(
        val activity: Activity,
        var dialogPopup: Dialog
    ) {

        val scope:CoroutineScope = CoroutineScope(Dispatchers.Main)

        fun execute() {

            // === Show Loader ===
            if (!activity.isFinishing && !activity.isDestroyed) {
                val dialog = Dialog(activity).apply {
                    window?.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                    setContentView(R.layout.loader_layout)
                    setCancelable(false)
                }
                dialog.show()
                dialogPopup = dialog
            }

            scope.launch(Dispatchers.IO) {
                val scannedUris = ArrayList<Uri>()
                val scannedCount = Ref.IntRef()
                // Iterates the shared list directly, so the list must not change while the loop is
                // still issuing scans.
                for (item in selectedItems) {

                    val path = item.filePath

                    withContext(Dispatchers.Main) {
                        // Each scan is started on the main thread. The listener collects the URIs
                        // and asks for the restore once every item is scanned.
                        MediaScannerConnection.scanFile(
                            activity, arrayOf(path), null,
                            TrashScanCompletedListener(scannedUris, scannedCount, this@AddToDeleteRestoreTask30)
                        )
                    }
                }
            }


        }
    }

    /**
     * Binds each TrashedMediaItem to a photo cell: a Glide thumbnail, a footer when the file is on
     * an SD card, a duration badge for videos, and a highlighted frame when the item is selected.
     * The selection itself lives in the companion's selectedItems; the adapter only redraws cells
     * and reports counts through selectionListener.
     */
    class TrashAdapter(
        val activity: Activity,
        var items: List<TrashedMediaItem>,
        @JvmField val onItemClickListener: OnItemLongClickListener
    ) : RecyclerView.Adapter<TrashAdapter.TrashAdapterViewHolder>() {

        /**
         * Called with the new selection size after each toggle. When it is null, the count is not
         * reported.
         */
        var selectionListener: ((Int) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): TrashAdapterViewHolder {
            val itemBinding = PhotoItemAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
            return TrashAdapterViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: TrashAdapterViewHolder, position: Int) {
            val model = items[position]
            val binding = holder.binding

            // The footer is shown only for paths that Utils.isFileOnSDCard accepts.
            if (Utils.isFileOnSDCard(model.filePath.toString())) {
                binding.footerLayout.visibility = View.VISIBLE
            } else {
                binding.footerLayout.visibility = View.GONE
            }

            val placeHolder =
                Constant.getResourceFromAttr(R.attr.placeholderDrawable, activity)
            Glide.with(activity).load(model.contentUri)
                .placeholder(placeHolder).into(binding.badgeImage)

            // Videos show a duration badge built from model.duration; images hide it.
            if (model.mimeType.startsWith("video/")) {
                binding.linearLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = Utils.convertToStringTime(model.duration)
            } else {
                binding.linearLayout.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }

            // A tap opens the item, or toggles it in selection mode; a long press starts selecting.
            binding.containerLayout.setOnClickListener(AdapterItemClickListener(holder, model, this, position, 1))

            // Both listeners are rebuilt on every bind with that bind's position and model.
            binding.rootLayout.setOnLongClickListener(TrashLongClickListener(this, position, holder, model, 0))

            val selectTrue = Constant.getResourceFromAttr(R.attr.new_doc_select_color, activity)

            // Both branches set the padding and background, because recycled cells keep whatever
            // the previous bind set. The padding is in raw pixels.
            if (selectionMode && selectedItems.contains(model)) {
                binding.iconImage.visibility = View.VISIBLE
                binding.frameLayout.setPadding(15, 15, 15, 15)
                binding.frameLayout.setBackgroundColor(selectTrue)
            } else {
                binding.iconImage.visibility = View.GONE
                binding.frameLayout.setPadding(0, 0, 0, 0)
                binding.frameLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * An inner class, so it can call the adapter's notifyItemChanged and reach
         * selectionListener.
         */
        inner class TrashAdapterViewHolder(val binding: PhotoItemAdapterBinding) :
            RecyclerView.ViewHolder(binding.rootLayout) {

            /**
             * Removes the item if it is present, otherwise adds it unless 100 are already
             * selected, in which case a toast appears and nothing changes. Example: with 100
             * selected, tapping an unselected item keeps the count at 100 and still reports 100.
             * contains and remove rely on TrashedMediaItem.equals.
             */
            fun toggleSelection(item: TrashedMediaItem) {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                } else {
                    if (selectedItems.size < 100) {
                        selectedItems.add(item)
                    } else {
                        Constant.showToast(
                            activity, activity.getString(R.string.max_100_items)
                        )
                    }
                }
                // Redraws only this cell, so its frame matches the new selection state.
                notifyItemChanged(adapterPosition)
                selectionListener?.invoke(selectedItems.size)
            }
        }
    }

}
