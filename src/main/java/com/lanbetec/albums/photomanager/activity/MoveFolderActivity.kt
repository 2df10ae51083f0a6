/*
 * Shows a grid of destination folders and moves or copies a saved list of media into the folder
 * the user taps. initView reads the mode and source path from the intent and restores the pending
 * items from shared preferences as JSON. It then fills the adapter in one of two ways: on Android
 * 11 and above it loads the folders directly, and below that it observes
 * MediaUtils.refreshAdapter. A tap runs onItemClick, which copies moveList into the shared
 * movedItems list. On Android 11 and above it then hands the items to Utils.moveMedia together
 * with moveLauncher, and on older versions it starts LockAddTask29Coroutine.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiModeCallback
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.MoveFolderClickListener
import com.lanbetec.albums.photomanager.MoveFolderViewUpdater
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityMoveFolderBinding
import com.lanbetec.albums.photomanager.databinding.FolderItemAdapterLayoutBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.helper.MoveFilesCoroutine
import com.lanbetec.albums.photomanager.media.FolderUtils
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.OnItemLongClickListener
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.nio.file.Paths
import java.util.ArrayList
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveFolderActivity : BaseActivity<ActivityMoveFolderBinding>(), OnItemLongClickListener {

    /**
     * State shared across instances and with other classes; onDestroy clears folderAdapter and
     * currentActivity only if they still belong to the instance being destroyed.
     */
    companion object {
        @JvmField // Force static access
        val spanCount = 3
        var folderAdapter: FolderAdapter? = null
        /**
         * Refilled by onItemClick with the contents of moveList; both transfer coroutines read
         * this list, not moveList.
         */
        val movedItems: ArrayList<MediaItems> = ArrayList()
        var currentActivity: MoveFolderActivity? = null
        /**
         * Set to a new empty list in initView, then replaced by the list restored from preferences
         * when one exists.
         */
        var moveList: ArrayList<MediaItems>? = null
    }

    /**
     * Destination folder from the last tap; the moveLauncher callback dereferences it, so
     * onItemClick must set it before the launcher is used.
     */
    var currentFile: File? = null
    lateinit var videoDao: VideoDao
    /**
     * Value of the required "file_path" extra; its parent folder is compared with the tapped
     * folder to reject moving into the same place.
     */
    lateinit var FolderPath: String
    lateinit var moveCopyMode: String
    /**
     * A new dialog is created on every tap; onResume and onPause also check whether it is showing.
     */
    var progressDialog: Dialog? = null
    var moveFilesCoroutine: MoveFilesCoroutine? = null
    var lockAddTask29Coroutine: Utils.LockAddTask29Coroutine? = null

    // Continues the move once the user has granted the system write request
    val moveLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Runs only when the result is RESULT_OK. The non-null assertions depend on
            // onItemClick having already set currentFile and progressDialog.
            moveFilesCoroutine = MoveFilesCoroutine(
                this@MoveFolderActivity,
                currentFile!!.path,
                movedItems,
                moveCopyMode,
                progressDialog!!,
                MoveFolderMoveCompleteListener(this@MoveFolderActivity)
            )
            moveFilesCoroutine?.start()
        }
    }

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.relativeLayout),
            MultiTypeCallbackDispatcher(27)
        )
        // Starting from an empty list keeps moveList non-null when nothing is saved.
        moveList = ArrayList()
        val preferences = getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
        // The pending selection is stored as JSON under "movelist". When the key is absent, Gson
        // returns null for a null string, so the empty list is kept.
        var savedArrayList: ArrayList<MediaItems>? =
            Gson().fromJson(
                preferences.getString("movelist", null),
                object : TypeToken<ArrayList<MediaItems>?>() {}.type
            )
        if (intent != null) {
            // Both extras are required; if either is missing, the non-null assertion throws here.
            moveCopyMode = intent.getStringExtra("move_copy")!!
            FolderPath = intent.getStringExtra("file_path")!!

            // Any mode other than "copy" gets the move title and is treated as a move later on.
            if (moveCopyMode == "copy") {
                binding.titleText.setText(R.string.copy)
            } else {
                binding.titleText.setText(R.string.move)
            }
        }

        if (savedArrayList != null) {
            moveList = savedArrayList
        }
        currentActivity = this
        videoDao = VideoDatabase.getInstance(this).videoDao()
        folderAdapter = FolderAdapter(this)

        binding.folderList.apply {
            adapter = folderAdapter
            layoutManager = GridLayoutManager(currentActivity, spanCount)
            itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
            layoutManager?.isItemPrefetchEnabled = true
        }

        // Scrolling down (dy > 0) pops the hidden action card in from scale 0 to 1 over 300 ms.
        // Scrolling up shrinks the visible card back to 0 and runs a MoveFolderViewUpdater at the
        // end. When dy is 0, nothing happens.
        binding.folderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@MoveFolderActivity.apply {
                    if (dy > 0) {
                        if (binding.actionCard.visibility == View.GONE) {
                            binding.actionCard.apply {
                                visibility = View.VISIBLE
                                scaleX = 0f
                                scaleY = 0f
                                animate().apply {
                                    scaleX(1f)
                                    scaleY(1f)
                                    setDuration(300L)
                                    start()
                                }
                            }
                        }
                    } else if (dy < 0) {
                        if (binding.actionCard.visibility == View.VISIBLE) {
                            binding.actionCard.animate().apply {
                                scaleX(0f)
                                scaleY(0f)
                                setDuration(300L)
                                withEndAction(MoveFolderViewUpdater(this@MoveFolderActivity, 4))
                                start()
                            }
                        }
                    }
                }
            }
        })

        // Set up click listeners
        binding.actionCard.setOnClickListener(
            MoveFolderClickListener(
                this@MoveFolderActivity,
                0
            )
        )
        binding.backIcon.setOnClickListener(
            MoveFolderClickListener(
                this@MoveFolderActivity,
                1
            )
        )

        // On Android 11 and above the list is loaded once here. On older versions it arrives
        // through every MediaUtils.refreshAdapter update, which is passed to DispatchingFunction1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) loadFolderData()
        else MediaUtils.refreshAdapter.observe(
            this
        ) { t -> DispatchingFunction1(this, 15).invoke(t) }

        // Logs the back press, then closes the screen without setting a result.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "MoveFolderAct_onBack")
                    finish()
                }
            }
        )
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "MoveFolderAct_initView")
    }

    /**
     * Shows the shimmer and fetches the public media folders inside lifecycleScope. It then posts
     * a MoveFolderViewUpdater and shows either the empty-content layout or the folder list. The
     * adapter created in initView must already exist.
     */
    private fun loadFolderData() {
        lifecycleScope.launch {
            binding.shimmerLayout.visibility = View.VISIBLE
            val folders = FolderUtils.getPublicMediaFoldersOnly(this@MoveFolderActivity)

            binding.shimmerLayout.post(
                MoveFolderViewUpdater(
                    this@MoveFolderActivity,
                    3
                )
            )
            // When no folders are found, only the empty-state layout is revealed and the adapter
            // keeps its current list.
            if (folders.isEmpty()) binding.contentLayout.visibility =
                View.VISIBLE else folderAdapter!!.differ.submitList(
                folders
            )
        }
    }

    override fun inflateBinding(): ActivityMoveFolderBinding {
        return ActivityMoveFolderBinding.inflate(layoutInflater)
    }

    /**
     * Long clicks on folders are ignored in this screen.
     */
    override fun onItemLongClick(position: Int) {}

    /**
     * Entry point for a tap on a destination folder; path is that folder's path.
     */
    override fun onItemClick(path: String) {
        // Both ad flags are raised before the dialog or system request can pause the activity;
        // onResume and onPause read them afterwards.
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        progressDialog = Dialog(this)

        // Computes the folder that holds the source. For example, FolderPath
        // /storage/emulated/0/DCIM/a.jpg gives /storage/emulated/0/DCIM, so tapping DCIM shows the
        // toast and stops. When the path has no parent, the literal fallback string is compared
        // instead.
        val destinationFolder = Paths.get(FolderPath).parent?.toString() ?: "Root Directory"

        currentFile = File(path)
        if (currentFile!!.path == destinationFolder) {
            Constant.showToast(
                this@MoveFolderActivity,
                resources.getString(R.string.already_there_media_item)
            )
            return
        } else {
            lifecycleScope.launch {
                // The list copy runs on the IO dispatcher. Any exception, including a null
                // moveList, is printed, and then no transfer is started.
                val success = withContext(Dispatchers.IO) {
                    try {
                        movedItems.apply {
                            clear() // Clear the list
                            addAll(moveList!!) // Add items from another collection
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                if (success) {
                    // Android 11 and above go through Utils.moveMedia, which receives moveLauncher
                    // so that the launcher's result can start MoveFilesCoroutine. Older versions
                    // start LockAddTask29Coroutine directly, passing it movedItems and the
                    // destination path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Utils.moveMedia(
                            currentActivity!!,
                            moveList!!,
                            currentActivity!!.moveLauncher,
                            currentActivity!!.moveCopyMode,
                            progressDialog!!
                        )
                    } else {
                        lockAddTask29Coroutine =
                            Utils.LockAddTask29Coroutine(
                                currentActivity!!,
                                currentActivity!!.videoDao,
                                currentActivity!!.progressDialog!!,
                                movedItems,
                                currentActivity!!.currentFile!!.path,
                                currentActivity!!.moveCopyMode,
                                object : Utils.LockAddTask29Coroutine.MoveCompleteListener {
                                    // Flags the home and folder screens to reload. On this path
                                    // RESULT_OK is set for copy as well as move, and then the
                                    // activity finishes.
                                    override fun onMoveComplete() {
                                        HomeActivity.pendingMediaRefresh = true
                                        ShowFolderActivity.needsReload = true
                                        setResult(RESULT_OK) // Mark activity result as OK
                                        currentActivity!!.finish()
                                    }
                                }
                            )
                        lockAddTask29Coroutine?.start()
                    }
                }
            }
        }
    }

    /**
     * Cancels any running transfer. The static references are cleared only when they still point
     * at this instance, so a newer instance that has already replaced them keeps its own.
     */
    override fun onDestroy() {
        super.onDestroy()
        moveFilesCoroutine?.cancel()
        lockAddTask29Coroutine?.cancel()
        if (currentActivity === this) {
            currentActivity = null
            folderAdapter = null
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "MoveFolderAct_onDestroy")
    }

    override fun onResume() {
        super.onResume()
        // Hides the action card again whenever the screen returns to the foreground.
        if (binding.actionCard.visibility == View.VISIBLE) {
            binding.actionCard.visibility = View.GONE
        }

        // If the progress dialog is showing, the app-open ad is marked as showing. Otherwise, if
        // no interstitial was flagged, the mark is cleared. If one was flagged, that flag is
        // consumed and isShowingAd is left as it was.
        if (progressDialog != null && progressDialog!!.isShowing) AppOpenAdManager.isShowingAd =
            true else if (!GalleryGlob.isInterAdShowed) AppOpenAdManager.isShowingAd =
            false else GalleryGlob.isInterAdShowed = false
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "MoveFolderAct_onResume")
    }

    override fun onPause() {
        super.onPause()
        // Same three-way flag update as onResume.
        if (progressDialog != null && progressDialog!!.isShowing) AppOpenAdManager.isShowingAd =
            true else if (!GalleryGlob.isInterAdShowed) AppOpenAdManager.isShowingAd =
            false else GalleryGlob.isInterAdShowed = false
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "MoveFolderAct_onPause")
    }

    /**
     * Binds folders from an AsyncListDiffer. Each tap reaches the listener through a ClickHandler
     * built with this adapter and the tapped folder.
     */
    class FolderAdapter(val listener: OnItemLongClickListener) :
        RecyclerView.Adapter<FolderAdapter.FolderHolder>() {

        /**
         * Items are matched by whole-object equality and their contents are compared by
         * folderPath. submitList diffs on a background thread and then notifies this adapter.
         */
        val differ: AsyncListDiffer<FolderItems> =
            AsyncListDiffer<FolderItems>(
                this,
                object : DiffUtil.ItemCallback<FolderItems>() {
                    override fun areItemsTheSame(
                        oldItem: FolderItems,
                        newItem: FolderItems
                    ): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(
                        oldItem: FolderItems,
                        newItem: FolderItems
                    ): Boolean {
                        return oldItem.folderPath == newItem.folderPath
                    }
                })

        /**
         * Inflated without a parent, so the item layout gets no parent layout params at inflation
         * time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
            return FolderHolder(
                FolderItemAdapterLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        }

        /**
         * Only folders with at least one media item get their views filled. The first media item
         * supplies both the thumbnail and the SD-card badge.
         */
        override fun onBindViewHolder(holder: FolderHolder, position: Int) {
            val items: FolderItems = differ.currentList[position]

            val context = holder.context
            val binding: FolderItemAdapterLayoutBinding = holder.binding
            this@FolderAdapter.apply {
                if (items.mediaList.isNotEmpty()) {
                    // The container is shown only when the first item's data path lies on an SD
                    // card.
                    if (Utils.isFileOnSDCard(items.mediaList[0].data.toString())) {
                        binding.container.visibility = View.VISIBLE
                    } else {
                        binding.container.visibility = View.GONE
                    }

                    val getDrawable = Constant.getResourceFromAttr(R.attr.placeImage, context)
                    // The thumbnail is center-cropped with 20-pixel rounded corners, and a
                    // theme-attribute drawable shows while it loads.
                    Glide.with(context).load(items.mediaList[0].contentUri)
                        .placeholder(getDrawable)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(20)
                            )
                        )
                        .into(binding.image)

                    binding.titleText.apply {
                        isSelected = true
                        text = items.folderName
                    }

                    // On Android 11 and above the subtitle is folderSize; below that it is the
                    // number of loaded media items.
                    binding.subtitleText.text =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) (items.folderSize.toString()) else (items.mediaList.size.toString())
                    binding.rootLayout.setOnClickListener(
                        ClickHandler(
                            6,
                            this@FolderAdapter,
                            items
                        )
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        /**
         * Uses the binding's root layout as itemView and caches that view's context for Glide and
         * theme lookups.
         */
        inner class FolderHolder(val binding: FolderItemAdapterLayoutBinding) :
            RecyclerView.ViewHolder(binding.rootLayout) {
            val context: Context

            init {
                context = itemView.context
            }
        }
    }
}
