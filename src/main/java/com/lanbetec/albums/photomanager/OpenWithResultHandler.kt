/*
 * Handles results that come back to OpenWithPreviewActivity from launched activities and system
 * prompts, and also applies window insets to that activity's layout. The mode given to the
 * constructor picks the branch in onActivityResult. Mode 0 and the else branch remove deleted
 * items from favourites and from the preview slider. Mode 2 re-checks storage and notification
 * permissions before loading the intent's data, mode 3 finishes the activity, and mode 4 passes an
 * edited file's path on. The deletion branches read and change state held in the companion objects
 * of OpenWithPreviewActivity, ShowFolderActivity and HomeActivity, so currentPosition and
 * mediaItems must still describe the shown item when the result arrives.
 */
package com.lanbetec.albums.photomanager

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.currentFile
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.currentPosition
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.mediaItems
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.selectedItems
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity.Companion.refreshHandler
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils

/**
 * Each instance serves one mode, and the same object can also be registered as a window insets
 * listener, which ignores mode.
 */
class OpenWithResultHandler(
  private val activity: OpenWithPreviewActivity,
  private val mode: Int
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    /**
     * Branches on mode, not on the result. Modes 0, 3 and 4 and the else branch act only on
     * RESULT_OK, while mode 2 runs its permission checks whatever the result code is.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                // Held in a local so that the favourites loop and the hand-off to
                // ShowFolderActivity use the same list reference.
                val selItems = selectedItems
                // Both flags are set before the result code is checked, so they stay set even when
                // the user declines.
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                if (result.resultCode == Activity.RESULT_OK) {
                    // For each selected item, the favourite row keyed by the string form of its
                    // data is looked up first and deleted only when it exists.
                    for (mediaItem in selItems) {
                        val favoriteEntity =
                            activity.videoDao.getFavoriteByUrl(mediaItem.data.toString())
                        if (favoriteEntity != null) {
                            activity.videoDao.deleteFavoriteByUrl(mediaItem.data.toString())
                        }
                    }
                    // Notify ShowFolderActivity through its handler
                    if (refreshHandler != null) {
                        // Items are appended, so anything already in
                        // ShowFolderActivity.selectedItems stays there. The Message carries only
                        // what = 3 and no payload, so the handler has to read the items from that
                        // shared list.
                        ShowFolderActivity.Companion.selectedItems.addAll(selItems)
                        val delFromFavMsg: Message = Message()
                        delFromFavMsg.what = 3
                        val mHandler: Handler? = refreshHandler
                        mHandler!!.sendMessage(delFromFavMsg)
                    }
                    // Example: with three mediaItems and currentPosition 3, the position is out of
                    // range, so nothing is removed, no toast shows, and only the reload flags and
                    // the rescan run.
                    val pos: Int = currentPosition
                    if (pos < 0 || pos >= mediaItems.size) {
                        // Position out of range: only flag the lists for reload
                        ShowFolderActivity.Companion.needsReload = true
                        HomeActivity.Companion.pendingMediaRefresh = true
                        
                        // Rescan the current file
                        if (currentFile != null) {
                            activity.scanAndRefresh(currentFile!!)
                        }
                        return
                    }

                    // Removing at pos shifts later items down by one, so the item that followed
                    // the deleted one now sits at pos. The adapter is given the same list
                    // reference and a full refresh, and then setupAdapter is called.
                    mediaItems.removeAt(pos)
                    activity.sliderAdapter?.setMediaItems(mediaItems)
                    activity.sliderAdapter?.notifyDataSetChanged()
                    activity.setupAdapter()

                    // The flags are raised on both paths, whether or not the slider changed.
                    ShowFolderActivity.Companion.needsReload = true
                    HomeActivity.Companion.pendingMediaRefresh = true

                    Constant.showToast(
                        activity,
                        activity.getString(R.string.File_deleted_Successfully)
                    )

                    // Rescan the current file
                    if (currentFile != null) {
                        activity.scanAndRefresh(currentFile!!)
                    }
                }
            }
            
            2 -> {
                // Storage permission is checked first. Notification permission is only considered
                // once storage is granted, and loadDataFromIntent runs only when both allow it, or
                // on SDK 32 and below when storage alone is granted.
                if (Utils.checkPermissionIsGranted(activity)) {
                    // Android 13+ needs the POST_NOTIFICATIONS runtime permission
                    if (Build.VERSION.SDK_INT > 32) {
                        if (Build.VERSION.SDK_INT <= 32 || ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            activity.loadDataFromIntent()
                        } else {
                            // The answer arrives in the activity's onRequestPermissionsResult
                            // under NOTIFICATION_PERMISSION_CODE, not in this handler.
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                activity.NOTIFICATION_PERMISSION_CODE
                            )
                        }
                    } else {
                        activity.loadDataFromIntent()
                    }
                } else {
                    activity.requestStoragePermission()
                }
            }
            
            3 -> {
                // Close the activity if the result is OK
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.finish()
                }
            }
            
            4 -> {
                // Edit file
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK that carries no Intent does nothing, not even the cancelled
                    // toast.
                    result.data?.let { data ->
                        val responseDataPath: String? = data.getStringExtra("path")
                        // isImageEditDone is cleared before the path is checked, so it is reset
                        // both on success and on an empty or missing path.
                        Constant.isImageEditDone = false
                        if (responseDataPath.isNullOrEmpty()) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.cancelled),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (responseDataPath.isNotEmpty()) {
                            // Any non-empty path is handed to a TaggedRunnable with tag 14 and run
                            // through runOnUiThread.
                            activity.runOnUiThread(TaggedRunnable(
                                14,
                                activity,
                                responseDataPath
                            ))
                        }
                    }
                }
            }
            
            else -> {
                // Remove the current file from favourites and from the slider
                if (result.resultCode == Activity.RESULT_OK) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // Unlike mode 0, this branch clears only the favourite of currentFile, keyed
                    // by its path. currentFile must be non-null here, or the !! throws.
                    if (activity.videoDao.getFavoriteByUrl(currentFile!!.getPath()
                            .toString()) != null
                    ) {
                        activity.videoDao.deleteFavoriteByUrl(currentFile!!.getPath().toString()!!)
                    }
                    // Notify ShowFolderActivity through its handler
                    if (refreshHandler != null) {
                        // The whole selectedItems list is still forwarded to ShowFolderActivity,
                        // not just currentFile.
                        ShowFolderActivity.Companion.selectedItems.addAll(selectedItems)
                        val delFromFavMsg: Message = Message()
                        delFromFavMsg.what = 3
                        val mHandler: Handler = refreshHandler!!
                        mHandler.sendMessage(delFromFavMsg)
                    }
                    val size: Int = mediaItems.size
                    val pos: Int = currentPosition
                    // An out-of-range position skips the removal but, unlike mode 0, still falls
                    // through to the flags and the rescan, and no toast is shown in either case.
                    // sliderAdapter must be non-null when the position is in range.
                    if (pos >= 0 && pos < size) {
                        mediaItems.removeAt(pos)
                        activity.sliderAdapter!!.setMediaItems(mediaItems)
                        activity.sliderAdapter!!.notifyDataSetChanged()
                        activity.setupAdapter()
                    }
                    ShowFolderActivity.Companion.needsReload = true
                    HomeActivity.Companion.pendingMediaRefresh = true
                    
                    // Rescan the current file
                    currentFile?.let {
                        activity.scanAndRefresh(it)
                    }
                }
            }
        }
    }

    /**
     * The status bar height becomes llOptions's top margin and the navigation bar height
     * becomes rvBottomAdContainerPA's bottom margin, for example 24 and 48 px. Both views need
     * MarginLayoutParams or the casts throw. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The top margin comes only from the status bar and the bottom margin only from the
        // navigation bar, so keyboard or cutout insets do not move these views.
        val insetsBottom: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        var systemWindowInsetTop: Int = insets.top

        var paddingBottom: Int = insetsBottom.bottom

        val layoutPra = activity.binding.llOptions.getLayoutParams()
        val marginLayoutParamsTop = layoutPra as ViewGroup.MarginLayoutParams
        marginLayoutParamsTop.topMargin = systemWindowInsetTop
        activity.binding.llOptions.setLayoutParams(marginLayoutParamsTop)

        val layoutParamsBottom = activity.binding.rvBottomAdContainerPA.getLayoutParams()
        val marginLayoutParamsBottom = layoutParamsBottom as ViewGroup.MarginLayoutParams
        marginLayoutParamsBottom.bottomMargin = paddingBottom
        activity.binding.rvBottomAdContainerPA.setLayoutParams(marginLayoutParamsBottom)
        return windowInsets
    }
}
