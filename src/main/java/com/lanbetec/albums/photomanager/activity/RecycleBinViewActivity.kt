/*
 * Shows trashed photos and videos one per page in a swipeable pager, and restores them to their
 * old location or deletes them for good. The companion object holds state shared with the rest of
 * the app: the caller fills trashedItems and currentPosition before launch, and initView reads
 * them to build the pager. Page changes call handleRefreshData, which updates the title and
 * rebuilds the video list. A restore or delete runs a task over pendingItems: it shows a loading
 * dialog, works on files on the IO dispatcher, then calls removeFromTrash, which shrinks the list,
 * re-points the pager and closes the screen once nothing is left.
 */
package com.lanbetec.albums.photomanager.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.PlatformApiHelper2
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.RecycleBinClickListener2
import com.lanbetec.albums.photomanager.RecycleBinResultCallback2
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinViewBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.fragment.RecycleImageFragment
import com.lanbetec.albums.photomanager.fragment.RecycleVideoFragment
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder

class RecycleBinViewActivity : BaseActivity<ActivityRecycleBinViewBinding>(),
    GestureDetector.OnGestureListener {

    /**
     * Created in initView and given a new list each time removeFromTrash filters trashedItems.
     */
    var sliderAdapter: ViewSliderAdapter? = null
    /**
     * Set by handleRefreshData from the current item's filePath; its name becomes the title.
     */
    lateinit var originalFile: File
    var currentItem: TrashedMediaItem? = null

    /**
     * Both launchers stay null until initView registers them, so the askScopePermission methods
     * depend on initView having run first.
     */
    var restoreLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    var deleteLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    companion object {
        /**
         * Shared by both file tasks and read by onPause and onResume to tell whether a restore or
         * delete is still running.
         */
        var progressDialog: Dialog? = null

        @JvmField
        var selectedItems: ArrayList<TrashedMediaItem> = arrayListOf()
        /**
         * The items a restore or delete task works on; a task clears it only when every item
         * succeeded.
         */
        val pendingItems: ArrayList<TrashedMediaItem> = arrayListOf()
        /**
         * Read in initView, so it must be filled before the activity starts; removeFromTrash
         * replaces it with a filtered copy.
         */
        var trashedItems: List<TrashedMediaItem> = arrayListOf()
        var currentPosition: Int = 0

        lateinit var videoDao: VideoDao
        var currentFile: File? = null
        /**
         * Set in initView and used by the file tasks to reach the live screen from their static
         * context.
         */
        lateinit var activityInstance: RecycleBinViewActivity
        fun getInstance(): RecycleBinViewActivity {
            return activityInstance
        }

        @JvmStatic
        fun isMediaStoreUri(context: Context, uri: Uri): Boolean {
            // 1. Check the URI scheme and authority
            if (uri.scheme != "content" || uri.authority != "media") {
                return false
            }

            // 2. Check the path segments
            val pathSegments = uri.pathSegments
            if (pathSegments == null || pathSegments.size < 2) {
                return false
            }

            // 3. Determine the media type from the URI path
            val pathType = pathSegments[1]
            when (pathType) {
                "images" -> return true // It's an image
                "video" -> return true // It's a video
                "file" -> {
                    // Generic file, need to check MIME type to be sure
                    return try {
                        val mimeType = context.contentResolver.getType(uri)
                        mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/"))
                    } catch (e: Exception) {
                        false // Could not resolve MIME type
                    }
                }

                else -> return false // Not a media type we care about
            }
        }
    }

    override fun inflateBinding(): ActivityRecycleBinViewBinding {
        return ActivityRecycleBinViewBinding.inflate(layoutInflater)
    }

    @SuppressLint("NewApi")
    override fun initView() {
        // Starts each screen with an empty list so no items carry over from an earlier screen.
        selectedItems = arrayListOf()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "RecycleBinViewAct_initView")
        videoDao = VideoDatabase.getInstance(this).videoDao()
        activityInstance = this

        val typedValue = TypedValue()
        // The window is recolored and made edge-to-edge only when the theme defines
        // colorBaseBackground; otherwise the window keeps its defaults.
        if (theme.resolveAttribute(R.attr.colorBaseBackground, typedValue, true)) {
            val colorBaseBackground = typedValue.data

            // Display cutouts can only be configured from API 28 (P) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = window.attributes
                PlatformApiHelper2.setCutoutShortEdges(layoutParams)
            }

            window.statusBarColor = colorBaseBackground
            window.navigationBarColor = colorBaseBackground
            WindowCompat.setDecorFitsSystemWindows(window, false) // Let content draw behind the system bars
        }

        // Used as the shared-element transition name for the pager.
        binding.viewPager.transitionName = "robot"

        // Because content now draws behind the system bars, these views are sized to the status
        // and navigation bar heights to pad the content.
        binding.overlayView.layoutParams.height = Constant.getStatusBarHeight(this@RecycleBinViewActivity)
        binding.dividerView.layoutParams.height = Constant.getNavigationBarHeight(this@RecycleBinViewActivity)

        sliderAdapter = ViewSliderAdapter(this@RecycleBinViewActivity, trashedItems,supportFragmentManager)
        binding.viewPager.adapter = sliderAdapter
        // The page is set before the change listener is attached, so no callback fires for the
        // first page; the direct handleRefreshData call below fills in its title and list.
        binding.viewPager.currentItem = currentPosition

        handleRefreshData()

        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                handleRefreshData()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MainApp.mFirebaseAnalytics.logEvent("RecycleBinViewAct_OnBack", Bundle())
                finish()
            }
        })

        // Pulling back closes the screen, the same as the back gesture.
        binding.pullBackFrame.setCallback(object : PullBackFrame.Callback {
            override fun onPullBack() {
                finish()
            }
        })

        // All three views share one listener class; the number picks which action a click runs.
        binding.backIcon.setOnClickListener(
           RecycleBinClickListener2(
                this, 0
            )
        )
        binding.rightPanel.setOnClickListener(
           RecycleBinClickListener2(
                this, 1
            )
        )
        binding.bottomPanel.setOnClickListener(
           RecycleBinClickListener2(
                this, 2
            )
        )

        // The number passed to the result callback tells a restore result (0) from a delete result
        // (1) for the system consent dialogs.
        restoreLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
           RecycleBinResultCallback2(
                this, 0
            )
        )
        deleteLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
           RecycleBinResultCallback2(
                this, 1
            )
        )
    }

    /**
     * Does nothing when the list is empty, so currentPosition is never used to index an empty
     * list. The selection is rebuilt on the main thread. From Android 11 (R) on, the video check
     * uses filePath; below that, it uses newPath.
     */
    fun handleRefreshData() {
        if (trashedItems.isNotEmpty()) {
            currentItem = trashedItems[currentPosition]
            originalFile = File(trashedItems[currentPosition].filePath)
            binding.titleText.text = originalFile.name

            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    selectedItems.clear()
                    for (item in trashedItems) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (isVideoFile(item.filePath)) {
                                selectedItems.add(item)
                            }
                        } else {
                            if (isVideoFile(item.newPath)) {
                                selectedItems.add(item)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that the screen is still alive before launching, so a consent request never starts on
     * an activity that is finishing or destroyed.
     */
    fun askScopePermissionForDelete(request: IntentSenderRequest) {
        lifecycleScope.launch {
            if (!isFinishing && !isDestroyed) {
                deleteLauncher!!.launch(request)
            }
        }
    }

    fun askScopePermissionForRestore(request: IntentSenderRequest) {
        lifecycleScope.launch {
            if (!isFinishing && !isDestroyed) {
                restoreLauncher!!.launch(request)
            }
        }
    }

    /**
     * Runs on pendingItems, which must already hold the chosen items.
     */
    fun deleteSelectedItems() {
        lifecycleScope.launch {
            DeleteFilesTask(this@RecycleBinViewActivity, pendingItems).execute()
        }
    }

    fun restoreSelectedItems() {
        lifecycleScope.launch {
            RestoreFilesTask(this@RecycleBinViewActivity, pendingItems).execute()
        }
    }

    /**
     * POSITION_NONE in getItemPosition makes every notifyDataSetChanged rebuild all pages, so
     * removed items vanish and the pages after them shift into place.
     */
    class ViewSliderAdapter(context: Context, var items: List<TrashedMediaItem>,fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(i: Int): Fragment {
            val item = items[i]
            // Items whose mimeType is the literal "VIDEO" or starts with "video/" get the video
            // fragment; all others are shown as images.
            return if (item.mimeType == "VIDEO" || item.mimeType.startsWith("video/")) {
                RecycleVideoFragment().apply {
                    arguments = Bundle().apply {
                        putString("video_path", item.filePath)
                        putString("video_uri", item.contentUri.toString())
                        putString("video_new_path", item.newPath)
                        // Only the video fragment gets its page index.
                        putInt("video_pos", i)
                    }
                }
            } else {
                RecycleImageFragment().apply {
                    arguments = Bundle().apply {
                        putString("image_path", item.filePath)
                        putString("image_uri", item.contentUri.toString())
                        putString("image_uri_new_path", item.newPath)
                    }
                }
            }
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Passes the page number counting from 1, so page 0 is titled with 1.
            return MultiTypeCallbackDispatcher.concatIntToString(position + 1,"Page ")
        }

        /**
         * Fragments are keyed by item rather than by index, so a page keeps its fragment ID when
         * items before it are removed.
         */
        override fun getItemId(position: Int): Long {
            // The item's hash code serves as the fragment ID
            return items[position].hashCode().toLong()
        }
    }

    /**
     * Marks the home screen to reload and asks the media scanner to rescan the path. It then drops
     * every item whose filePath matches the file and updates the pager, or closes the screen when
     * the bin is empty.
     */
    fun removeFromTrash(file: File) {
        HomeActivity.refreshPhotoOnResume = true
        MediaScannerConnection.scanFile(this, arrayOf(file.path), null, MediaScanCompletedListener2(8))

        trashedItems = trashedItems.filter { it.filePath != file.path }
        sliderAdapter?.let {
            it.items = trashedItems
            it.notifyDataSetChanged()
        }
        // Keeps the position in range. Example: with 3 items at position 2, removing one leaves
        // size 2, so the position becomes 1. If the list empties, the position becomes -1, but the
        // else branch below then finishes without using it.
        if (currentPosition >= trashedItems.size) {
            currentPosition = trashedItems.size - 1
        }
        sliderAdapter?.notifyDataSetChanged()
        if (trashedItems.isNotEmpty()) {
            binding.viewPager.setCurrentItem(currentPosition, true)
            handleRefreshData()
        } else {
            finish()
            Constant.showToast(
                this, getString(
                    R.string.recycle_bin_empty_msg
                )
            )
        }
    }

    /**
     * Shows a loading dialog that can't be cancelled on the main thread, then deletes each item's
     * trash copy at newPath on the IO dispatcher.
     */
    class DeleteFilesTask(val activity: Activity, val selectedItems: List<TrashedMediaItem>) {

        @RequiresApi(Build.VERSION_CODES.Q)
        suspend fun execute() {
            withContext(Dispatchers.Main) {
                progressDialog = Dialog(activity)

                progressDialog!!.window?.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                progressDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                progressDialog!!.setContentView(R.layout.dialog_loading)
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            }

            val success = withContext(Dispatchers.IO) {
                var success = true

                for (item in selectedItems) {
                    val destinationDir = File(item.newPath)
                    val deleted = destinationDir.delete()
                    // A database row is removed only when its file was deleted. A failed delete
                    // marks the whole run as failed, but the loop still tries the remaining items.
                    if (deleted) {
                        videoDao.deleteTrashByUrl(item.newPath)
                    } else {
                        success = false
                    }
                }
                success
            }

            progressDialog?.dismiss()

            // On success, pendingItems is cleared and the live screen drops currentFile; on
            // failure, pendingItems is kept and only a toast is shown.
            if (success) {
                pendingItems.clear()
                getInstance().removeFromTrash(currentFile!!)
            } else {
                Constant.showToast(
                    activity,
                    activity.getString(R.string.delete_fail)
                )
            }
        }
    }

    /**
     * Moves each trash copy back by copying it into the folder that held its original file, then
     * deleting the copy at newPath.
     */
    class RestoreFilesTask(val activity: Activity, val selectedItems: List<TrashedMediaItem>) {

        @RequiresApi(Build.VERSION_CODES.Q)
        suspend fun execute() {
            withContext(Dispatchers.Main) {
                progressDialog = Dialog(activity)

                progressDialog!!.window?.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                progressDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                progressDialog!!.setContentView(R.layout.dialog_loading)
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            }

            val success = withContext(Dispatchers.IO) {
                var success = true

                for (item in selectedItems) {
                    val sourceFile = File(item.newPath)
                    val destinationDir = File(item.filePath)
                    // If filePath has no parent folder, the item is skipped and does not count as
                    // a failure.
                    destinationDir.parent?.let {
                        // The restored file keeps the trash copy's file name, not the name in
                        // filePath.
                        val copied = Constant.copyFilePrivate(activity,
                            item.newPath, it, sourceFile.name
                        )
                        if (copied) {
                            val deleted = sourceFile.delete()
                            // The database row goes only once both the copy and the delete
                            // succeed, so a failed delete leaves the trash record pointing at the
                            // file that still exists.
                            if (deleted) videoDao.deleteTrashByUrl(item.newPath) else success = false
                        } else {
                            success = false
                        }
                    }
                }
                success
            }

            progressDialog!!.dismiss()

            // Same ending as DeleteFilesTask: on success pendingItems is cleared and the screen is
            // updated; on failure a toast is shown and pendingItems stays as it is.
            if (success) {
                pendingItems.clear()
                getInstance().removeFromTrash(currentFile!!)
            } else {
                Constant.showToast(
                    activity,
                    activity.getString(R.string.delete_fail)
                )
            }
        }
    }

    override fun onShowPress(p0: MotionEvent) {

    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return false
    }

    /**
     * Guesses the MIME type from the file extension after URL-encoding the path, with "+" turned
     * into "%20". Example: "/sdcard/a b.mp4" becomes "%2Fsdcard%2Fa%20b.mp4", which still ends in
     * ".mp4", so the guess is a video type. A null path or an unknown extension gives false.
     */
    fun isVideoFile(path: String?): Boolean {
        try {
            var encodedPath = path
            try {
                encodedPath = URLEncoder.encode(path, "UTF-8")
                encodedPath = encodedPath.replace("+", "%20")
            } catch (_: UnsupportedEncodingException) {
            }
            val mimetype = URLConnection.guessContentTypeFromName(encodedPath)
            if (mimetype != null && mimetype.startsWith("video")) {
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onDown(p0: MotionEvent): Boolean {
        return false
    }

    override fun onFling(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(p0: MotionEvent) {

    }

    override fun onPause() {
        super.onPause()
        // While a task's loading dialog is showing, the ad flag is held true. Otherwise it is
        // cleared, unless an interstitial has just been shown, in which case only that one-time
        // interstitial flag is reset.
        if (progressDialog != null && progressDialog!!.isShowing) {
            AppOpenAdManager.isShowingAd = true
        } else if (!GalleryGlob.isInterAdShowed) {
            AppOpenAdManager.isShowingAd = false
        } else GalleryGlob.isInterAdShowed = false
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"RecycleBinViewAct_onPause")
    }

    override fun onResume() {
        super.onResume()
        // Uses the same three-way check as onPause, so the ad flags agree on both sides of a
        // pause.
        if (progressDialog != null && progressDialog!!.isShowing) {
            AppOpenAdManager.isShowingAd = true
        } else if (!GalleryGlob.isInterAdShowed) {
            AppOpenAdManager.isShowingAd = false
        } else GalleryGlob.isInterAdShowed = false
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"RecycleBinViewAct_onResume")
    }
    /**
     * Unlike the other gesture callbacks, which return false, a scroll is reported as handled.
     */
    override fun onScroll(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        return true
    }
}
