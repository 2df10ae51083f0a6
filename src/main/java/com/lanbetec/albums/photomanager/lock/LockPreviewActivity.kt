/*
 * Shows locked media items in a swipeable pager and keeps the list, the pager and the labels for
 * date, time and name in step as items are restored, deleted or moved away. initView copies
 * Utils.saveVideo into items, sorts it by a saved mode and direction, binds VSliderAdapter and
 * shows the starting position. Page changes then flow through showCurrentItem, which also
 * publishes the shown item in the companion. The companion also holds the running activity, so the
 * two AsyncTask subclasses can reach it from background work; they depend on showCurrentItem
 * having set currentItem first. After a removal, scanAndRefresh or onMoveComplete trims the list
 * and either redisplays or finishes.
 */
package com.lanbetec.albums.photomanager.lock

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.DisplayMetrics

import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.CallbackDispatcher2
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.LockPreviewClickListener
import com.lanbetec.albums.photomanager.MessageHandlerCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame
import com.lanbetec.albums.photomanager.databinding.ActivityLockPreviewBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.respositry.MediaItem
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.RefreshEvent
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.lazygeniouz.dfc.file.DocumentFileCompat

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the Utils.MoveCompleteListener, so it receives onMoveComplete once a move has
 * finished.
 */
class LockPreviewActivity : BaseActivity<ActivityLockPreviewBinding>(), Utils.MoveCompleteListener {

    /**
     * Assigned in initView from the VideoDatabase singleton; the shown code reads it only on the
     * pre-R restore path, which passes it to Utils.unclockAlert10.
     */
    lateinit var videoDao: VideoDao
    /**
     * onResume and onPause read whether this dialog is showing to choose the ad flag; refreshTask
     * passes it with a non-null assertion on the pre-R path.
     */
    var dialog: Dialog? = null
    /**
     * Resolves to VideoImageFolder inside the public Downloads directory; its path is handed to
     * Utils.unclockAlert10 on devices below Android R.
     */
    var videoFolder: File? = null
    /**
     * Rebuilt from the current item's path on each showCurrentItem call, and used to read the
     * last-modified date and time.
     */
    var currentFile: File? = null
    var sliderAdapter: VSliderAdapter? = null
    /**
     * lateinit and assigned only in showCurrentItem, so reading it before any item has been shown
     * throws.
     */
    lateinit var lastModifiedDate: String
    lateinit var lastModifiedTime: String
    /**
     * Stays -1 until initView reads the "mPosition" extra, which defaults to 0; the tasks and
     * onMoveComplete index items with it.
     */
    var position = -1
    /**
     * Replaced by a sorted copy in initView; the restore and delete tasks and onMoveComplete
     * remove entries from it at position.
     */
    var items = ArrayList<MediaItem>()
    /**
     * Builds a MediaStore relative path such as "DCIM/Gallery/" when the app name resource is
     * "Gallery"; both copy methods file new entries there.
     */
    fun getAlbumRelativePath(context: Context): String {
        return Environment.DIRECTORY_DCIM + "/" + context.resources.getString(R.string.app_name) + "/"
    }

    override fun initView() {
        // Applies window insets to the root layout, which edge-to-edge drawing needs because the
        // window no longer fits system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, CallbackDispatcher2(this, 20))
        // Published before anything else so the background tasks reach this instance; a later
        // instance of this activity overwrites it.
        currentActivity = this
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        Constant.showSystemBars(this, getWindow())
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPreviewAct_initView")
        // The interstitial is attempted only when a connection is present.
        if (Utils.isConnected(this)) {
            Gallery_Googlinterads.googleinter_show(this, "LockPreviewAct_initView")
        }
        videoDao = VideoDatabase.Companion.getInstance(this).videoDao()
        Constant.getInstance().GeRecycleBoolean(Constant.context)
        // Only a File path is built here; the directory is neither created nor checked.
        videoFolder = File(
            MixedUtilityFactory.concatTwo(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString(), "/VideoImageFolder"
            )
        )
        binding.viewPager.setTransitionName("robot")
        // A missing extra gives 0, and an index past the end is clamped further down.
        position = getIntent().getIntExtra("mPosition", 0)
        val isList: String? = getIntent().getStringExtra("isList")
        val folderPath: String? = getIntent().getStringExtra("folderPath")
        // Copies the "activitygallery" extra into PreviewActivity's companion, which keeps it for
        // the whole process.
        val `val`: Boolean = getIntent().getBooleanExtra("activitygallery", false)
        PreviewActivity.Companion.fromGallery = `val`
        // Adds the shared Utils.saveVideo entries to items; the sort below builds a new list and
        // leaves Utils.saveVideo in its original order.
        items.addAll(Utils.saveVideo)
        var sortedList: List<MediaItem> = items
        // Mode 0 sorts by dateModified, 1 by lowercase name and 2 by size. For example, sizes 5, 2
        // and 9 with the order flag false become 9, 5, 2.
        val order = Constant.getInstance().getInt(this, "LockSortShowFolder")
        val sortedOrder: Boolean =
            Constant.getInstance().GetBoolean(this, "LOckfolSortOrderShowFolder")
        // Ascending when the saved order flag is set, descending otherwise; unknown modes keep the list as is
        if (order == 0) {
            var comparator: Comparator<MediaItem> = compareBy<MediaItem> { it.dateModified }
            if (!sortedOrder) comparator = comparator.reversed()
            sortedList = sortedList.sortedWith(comparator)
        } else if (order == 1) {
            // Locale.ROOT makes name ordering ignore case in the same way on every device locale.
            var comparator: Comparator<MediaItem> = compareBy<MediaItem> { it.name.lowercase(Locale.ROOT) }
            if (!sortedOrder) comparator = comparator.reversed()
            sortedList = sortedList.sortedWith(comparator)
        } else if (order == 2) {
            var comparator: Comparator<MediaItem> = compareBy<MediaItem> { it.size }
            if (!sortedOrder) comparator = comparator.reversed()
            sortedList = sortedList.sortedWith(comparator)
        }
        // Replacing the list here is safe because the adapter is created afterwards with this same
        // instance.
        items = ArrayList(sortedList)
        // Always null on this path, because the adapter is first built a few lines below.
        if (sliderAdapter != null) {
            sliderAdapter!!.notifyDataSetChanged()
        }
        // Clamps a stale index: position 7 with 5 items becomes 4.
        if (position >= items.size) {
            position = items.size - 1
        }
        // With no items there is nothing to page through, so the screen closes and shows a hint
        // toast.
        if (!items.isEmpty()) {
            sliderAdapter = VSliderAdapter(this, items, getSupportFragmentManager())
            binding.viewPager.setAdapter(sliderAdapter)
            binding.viewPager.setCurrentItem(position)
            showCurrentItem()
        } else {
            finish()
            Constant.showToast(this, getString(R.string.long_press_to_create_folder))
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            // Reads the pager's current item first, then trusts the reported page only when it
            // falls inside items before redrawing the labels.
            override fun onPageSelected(i: Int) {
                position = binding.viewPager.getCurrentItem()
                if (i >= 0 && i < items.size) {
                    position = i
                    showCurrentItem()
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })


        // Back logs an event, may show an interstitial when connected, and finishes regardless of
        // whether an ad appeared.
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPreviewAct_OnBack")
                if (Utils.isConnected(this@LockPreviewActivity)) {
                    Gallery_Googlinterads.googleinter_show(
                        this@LockPreviewActivity,
                        "LockPreviewAct_OnBack"
                    )
                }
                finish()
            }
        })

        // The pull-back gesture closes the screen directly, without the logging or ad that back
        // triggers.
        binding.pullBackFrame.callback = object : PullBackFrame.Callback {
            override fun onPullBack() {
                finish()
            }
        }
        // Each tappable view gets a LockPreviewClickListener with its own code from 1 to 4; what
        // each code does is decided in that class.
        binding.backgroundImage.setOnClickListener(LockPreviewClickListener(this, 1))
        binding.thirdLayout.setOnClickListener(LockPreviewClickListener(this, 2))
        binding.secondLayout.setOnClickListener(LockPreviewClickListener(this, 3))
        binding.fifthLayout.setOnClickListener(LockPreviewClickListener(this, 4))
        Handler(MessageHandlerCallback(this, 0))

    }

    /**
     * Returns silently when position is outside items. It sets the companion currentItem that both
     * tasks read, so it must run before either task starts.
     */
    fun showCurrentItem() {
        if (!items.isEmpty()) {
            if (position < 0 || position >= items.size) return
            currentItem = items[position]
            currentFile = File(currentItem!!.path)
            lastModifiedDate = Constant.getLastModifiedDate(currentFile!!.getAbsolutePath())
            binding.firstText.setText(lastModifiedDate)
            lastModifiedTime = Constant.getLastModifiedTime(currentFile!!.getAbsolutePath())
            binding.thirdText.setText(lastModifiedTime)
            // The name is read from items again instead of from currentItem, but both point at the
            // same entry.
            binding.secondText.setText(items[position].name)
            // videoList is shared through the companion. It is cleared and then refilled on the
            // main thread with only the items whose mimeType is "VIDEO".
            lifecycleScope.launch(Dispatchers.IO) {
                // videoList is touched only on the main thread here, and it is rebuilt from all
                // items on every page change, not only the shown one.
                withContext(Dispatchers.Main) {
                    videoList.clear()
                    for (item in items) {
                        if (item.mimeType == "VIDEO")
                            videoList.add(item)
                    }
                }
            }
            // Realigns the pager after scanAndRefresh has clamped position following a removal.
            binding.viewPager.setCurrentItem(position)
        }
    }


    /**
     * Inserts a pending video row under the album path, streams the source URI into it, then
     * clears the pending flag. Returns false when the insert gives no URI or when copying throws;
     * in the second case the row is deleted. The shown code calls it only on Android R and later.
     */
    @RequiresApi
    fun copyVideoToGallery(imageUri: Uri, displayName: String): Boolean {
        val values = ContentValues().apply {
            put(
                MediaStore.Video.Media.RELATIVE_PATH,
                getAlbumRelativePath(this@LockPreviewActivity)
            )
            put(MediaStore.Video.Media.TITLE, displayName)
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            // DATE_ADDED is stored in seconds, while DATE_TAKEN gets milliseconds.
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            // A pending row stays hidden from other apps until the flag is cleared after a
            // complete copy.
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }

        val contentResolver = contentResolver
        val uri: Uri? = contentResolver.insert(
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values
        )

        // Check if URI is valid and copy the file
        uri?.let {
            try {
                // The descriptor, output stream and input stream are each closed by use, even when
                // the copy throws.
                contentResolver.openFileDescriptor(uri, "w")!!.use { fileDescriptor ->
                    FileOutputStream(fileDescriptor.fileDescriptor).use { outputStream ->
                        contentResolver.openInputStream(imageUri).use { inputStream ->
                            val buffer = ByteArray(8192)
                            var length: Int?
                            while (inputStream?.read(buffer).also { length = it }!! > 0) {
                                outputStream.write(buffer, 0, length!!)
                            }
                        }
                    }
                }
                // Cleared so the update writes only IS_PENDING = 0 and does not resend the insert
                // columns.
                values.clear()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, values, null, null)

                return true
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes the partly written row so no broken entry stays in the gallery.
                contentResolver.delete(uri, null, null)
                return false
            }
        }
        return false
    }

    /**
     * Follows the same steps as copyVideoToGallery against the Images collection, with the same
     * results on a null insert or a failed copy.
     */
    @RequiresApi
    fun copyImageToGallery(imageUri: Uri, displayName: String): Boolean {
        val values = ContentValues().apply {
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                getAlbumRelativePath(this@LockPreviewActivity)
            )
            put(MediaStore.Images.Media.TITLE, displayName)
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val contentResolver = contentResolver
        val uri: Uri? = contentResolver.insert(
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values
        )
        uri?.let {
            try {
                contentResolver.openFileDescriptor(uri, "w")!!.use { fileDescriptor ->
                    FileOutputStream(fileDescriptor.fileDescriptor).use { outputStream ->
                        contentResolver.openInputStream(imageUri).use { inputStream ->
                            val buffer = ByteArray(8192)
                            var length: Int?
                            while (inputStream?.read(buffer).also { length = it }!! > 0) {
                                outputStream.write(buffer, 0, length!!)
                            }
                        }
                    }
                }
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                contentResolver.update(uri, values, null, null)

                return true
            } catch (e: Exception) {
                e.printStackTrace()
                contentResolver.delete(uri, null, null)
                return false
            }
        }
        return false
    }

    /**
     * Asks the system media scanner to scan the path, then redisplays a valid item or closes. For
     * example, after the last of 4 items is removed at position 3, items has 3 entries and
     * position is clamped to 2.
     */
    fun scanAndRefresh(file: File) {
        MediaScannerConnection.scanFile(
            this,
            arrayOf<String>(file.path),
            null,
            MediaScanCompletedListener2(4)
        )
        if (!items.isEmpty()) {
            if (position >= items.size) position = items.size - 1
            showCurrentItem()
        } else {
            Constant.showToast(this, getString(R.string.long_press_to_create_folder))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        Constant.showSystemBars(this, getWindow())
        // An open dialog marks an ad as showing. Otherwise the flag is cleared unless an
        // interstitial was just shown, in which case only that marker is reset.
        if (dialog != null && dialog!!.isShowing()) AppOpenAdManager.Companion.isShowingAd =
            true else if (!GalleryGlob.isInterAdShowed) AppOpenAdManager.Companion.isShowingAd =
            false else GalleryGlob.isInterAdShowed = false
        // Shows the premium dialog at most once per raised flag, because the flag is lowered
        // before showing it.
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            PremiumDialog(
                this@LockPreviewActivity, R.style.bottomSheet_theme
            ).show()
        }

    }

    override fun onPause() {
        super.onPause()
        // Same ad flag decision as onResume, so leaving the screen with a dialog open keeps the ad
        // state marked as showing.
        if (dialog != null && dialog!!.isShowing()) AppOpenAdManager.Companion.isShowingAd =
            true else if (!GalleryGlob.isInterAdShowed) AppOpenAdManager.Companion.isShowingAd =
            false else GalleryGlob.isInterAdShowed = false
    }

    /**
     * Restores the current item in the background behind a progress dialog. success becomes true
     * only when the source document is deleted after a copy to the gallery has succeeded.
     */
    class refreshTask(activity: Activity) : AsyncTask<Void?, Void?, Boolean?>() {
        val activity: Activity
        lateinit var progressDialog: ProgressDialog
        var success = false
        override fun onPreExecute() {
            super.onPreExecute()
            // Not cancelable, so the user cannot dismiss it while the copy and delete run.
            val dialog = ProgressDialog(activity)
            dialog.setMessage(dialog.getContext().getString(R.string.loading))
            dialog.setCancelable(false)
            dialog.show()
            progressDialog = dialog
        }

        override fun doInBackground(vararg params: Void?): Boolean? {
            var result = false
            try {
                // previewFile is kept in the companion so onPostExecute and onRefreshEvent can
                // rescan the path later.
                previewFile = File(currentItem!!.path)
                // selectedItems is cleared and then filled with only the current item; the pre-R
                // path passes this list on.
                selectedItems.clear()
                selectedItems.add(currentItem!!)
                // Below Android R no work is done in the background, and onPostExecute hands over
                // to Utils.unclockAlert10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (currentItem!!.mimeType == "VIDEO") {
                        if (currentActivity!!.copyVideoToGallery(
                                Uri.parse(
                                    currentItem!!.path
                                ), currentItem!!.name
                            )
                        ) {
                            // The source is matched by display name among the children of
                            // LockFolderActivity.treeUri. With no match, the non-null assertion
                            // throws, the catch handles it and success stays false.
                            val documentFile = DocumentFileCompat.fromTreeUri(
                                currentActivity!!, LockFolderActivity.treeUri!!
                            )
                            val documentFileCompat = documentFile?.listFiles()?.find {
                                (currentItem!!.name == it.name)
                            }
                            success = documentFileCompat?.delete()!!


                        }
                    } else {
                        if (currentActivity!!.copyImageToGallery(
                                Uri.parse(
                                    currentItem!!.path
                                ), currentItem!!.name
                            )
                        ) {
                            val documentFile = DocumentFileCompat.fromTreeUri(
                                currentActivity!!, LockFolderActivity.treeUri!!
                            )
                            val documentFileCompat = documentFile?.listFiles()?.find {
                                (currentItem!!.name == it.name)
                            }
                            success = documentFileCompat?.delete()!!
                        }
                    }
                }
                // result is true whenever no exception happened, even if nothing was restored;
                // only success controls the list updates.
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Runs on the main thread, so it can safely change items and the adapter after the
         * background work is done.
         */
        override fun onPostExecute(aBoolean: Boolean?) {
            super.onPostExecute(aBoolean)
            progressDialog.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (success) {
                    // Removes the entry at the current position, the same one that was copied,
                    // because position cannot change while the progress dialog blocks input.
                    currentActivity!!.items.remove(currentActivity!!.items[currentActivity!!.position])
                    currentActivity!!.sliderAdapter!!.notifyDataSetChanged()
                    // Flags the locked folder list to reload, since one of its files is gone.
                    LockFolderActivity.needsReload = true
                    if (currentActivity!!.items.isEmpty()) {
                        currentActivity!!.finish()
                    } else {
                        previewFile?.let { currentActivity!!.scanAndRefresh(it) }
                    }
                    Constant.showToast(activity, activity.getString(R.string.restored))
                }
            } else {
                // Passes the folder path, DAO, selected items, dialog, message resource and the
                // "delete" keyword to Utils.unclockAlert10; the dialog is asserted non-null.
                Utils.unclockAlert10(
                    currentActivity!!.videoFolder!!.getPath(),
                    currentActivity!!,
                    currentActivity!!.videoDao,
                    selectedItems,
                    currentActivity!!.dialog!!,
                    R.string.delete_private_item_msg,
                    "delete",
                    currentActivity!!
                )
            }
        }

        /**
         * Stores the Activity that owns the progress dialog and the toast.
         */
        init {
            this.activity = activity
        }
    }

    /**
     * Deletes the current item's document from the tree URI without copying it anywhere, on every
     * API level, behind the same progress dialog.
     */
    class deleterefreshTask(activity: Activity) : AsyncTask<Void?, Void?, Boolean?>() {
        val activity: Activity
        lateinit var progressDialog: ProgressDialog
        var success = false
        override fun onPreExecute() {
            super.onPreExecute()
            val dialog = ProgressDialog(activity)
            dialog.setMessage(dialog.getContext().getString(R.string.loading))
            dialog.setCancelable(false)
            dialog.show()
            progressDialog = dialog
        }

        override fun doInBackground(vararg params: Void?): Boolean? {
            var result = false
            try {
                previewFile = File(currentItem!!.path)
                val documentFile = DocumentFileCompat.fromTreeUri(
                    currentActivity!!, LockFolderActivity.treeUri!!
                )
                val documentFileCompat = documentFile?.listFiles()?.find {
                    (currentItem!!.name == it.name)
                }
                // A missing match throws on the assertion and leaves success false, so the list
                // stays unchanged.
                success = documentFileCompat?.delete()!!
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        override fun onPostExecute(aBoolean: Boolean?) {
            super.onPostExecute(aBoolean)
            progressDialog.dismiss()
            if (success) {
                currentActivity!!.items.remove(currentActivity!!.items[currentActivity!!.position])
                currentActivity!!.sliderAdapter!!.notifyDataSetChanged()
                // Besides reloading the locked folder, it asks the home screen to refresh photos
                // on its next resume.
                HomeActivity.refreshPhotoOnResume = true
                LockFolderActivity.needsReload = true
                if (currentActivity!!.items.isEmpty()) {
                    currentActivity!!.finish()
                } else {
                    previewFile?.let { currentActivity!!.scanAndRefresh(it) }
                }
            }
        }

        init {
            this.activity = activity
        }
    }

    /**
     * BaseActivity calls this to get the view binding that backs binding.
     */
    override fun inflateBinding(): ActivityLockPreviewBinding {
        return ActivityLockPreviewBinding.inflate(layoutInflater)

    }

    /**
     * Process-wide state shared by the activity and its static task classes, since those tasks
     * hold no reference to an activity instance.
     */
    companion object {

        var previewFile: File? = null
        /**
         * Exposed as a plain static field so Java code can read the filtered video list without a
         * getter.
         */
        @JvmField
        val videoList = ArrayList<MediaItem>()
        /**
         * Holds the most recently initialized activity, not necessarily the one that started a
         * task.
         */
        var currentActivity: LockPreviewActivity? = null
        val selectedItems = ArrayList<MediaItem>()
        var currentItem: MediaItem? = null

    }

    /**
     * Removes the entry at position, so position must still index items. It resets the adapter
     * list and closes the screen with a hint when nothing is left.
     */
    override fun onMoveComplete() {
        items.removeAt(position)
        sliderAdapter!!.mediaItems = items
        sliderAdapter!!.notifyDataSetChanged()
        sliderAdapter!!.notifyDataSetChanged()
        LockFolderActivity.needsReload = true
        if (items.size == 0) {
            finish()
            Constant.showToast(this, getString(R.string.long_press_to_create_folder))
        }
    }

    /**
     * Delivered on the main thread. It needs previewFile to be set by one of the tasks, or the
     * assertion throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        scanAndRefresh(previewFile!!)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so refresh events arrive only while the
        // screen is started.
        EventBus.getDefault().register(this)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPreviewAct_onStart")
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPreviewAct_onStop")
    }
}
