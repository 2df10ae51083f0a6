/*
 * Handles the results of activities launched from `PreviewActivity`, with `kind` choosing the
 * branch; kind 1 falls into the last branch. Each branch acts only when the result code is -1 and
 * first sets the two ad flags. Kind 0 drops the current item, kind 2 applies an edited image path,
 * kind 3 deletes the current file, and the last branch handles the selected items. The two
 * deletion branches copy selections into `ShowFolderActivity.selectedItems` and send code 3 to its
 * `refreshHandler`, which `MessageHandlerCallback` processes. They also set reload flags read by
 * other screens. Separately, window insets become margins on two bars.
 */
package com.lanbetec.albums.photomanager

import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant

/**
 * `kind` only affects `onActivityResult`; the inset handling is the same for every instance.
 */
class PreviewResultCallback2(val activity: PreviewActivity, val kind: Int) :
    ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // -1 is `Activity.RESULT_OK`; any other code, such as a cancel (0), changes
                // nothing.
                if (result.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // `currentPosition` must lie within `0 until mediaItems.size`, since
                    // `removeAt` throws otherwise.
                    activity.mediaItems.removeAt(PreviewActivity.currentPosition)
                    activity.sliderAdapter!!.setMediaItemList(activity.mediaItems)
                    activity.sliderAdapter!!.notifyDataSetChanged()
                    HomeActivity.refreshPhotoOnResume = true
                    ShowFolderActivity.needsReload = true
                    activity.setupAdapter()
                    // `refreshAfterDelete` runs only when a current file is set.
                    PreviewActivity.currentFile?.let {
                        activity.refreshAfterDelete(fileToDelete = it)
                    }
                }
            }
            2 -> {
                if (result.resultCode == -1) {
                    // When the result carries no data intent, nothing happens, not even the
                    // failure toast.
                    result.data?.let { data ->
                        val imagePath = data.getStringExtra("path")
                        Constant.isImageEditDone = false
                        AppOpenAdManager.isShowingAd = true
                        GalleryGlob.isInterAdShowed = true
                        // A missing or empty "path" extra leads to the `msg_edit_fail` toast
                        // instead.
                        if (!imagePath.isNullOrEmpty()) {
                            if (!imagePath.isNullOrEmpty()) {
                                activity.runOnUiThread(
                                    TaggedRunnable(17, activity, imagePath)
                                )
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.msg_edit_fail),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            3 -> {
                if (result.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    if (PreviewActivity.currentFile != null) {
                        // A favorite record is deleted only when one exists for the file's path.
                        if (activity.videoDao.getFavoriteByUrl(PreviewActivity.currentFile!!.path) != null) {
                            activity.videoDao.deleteFavoriteByUrl(PreviewActivity.currentFile!!.path)
                        }

                        PreviewActivity.removeMediaByPath(PreviewActivity.currentFile!!.path)
                        // The copied selection reaches the folder screen only while its handler
                        // exists; otherwise only the reload flag set below brings it up to date.
                        if (ShowFolderActivity.refreshHandler != null) {
                            ShowFolderActivity.selectedItems.addAll(PreviewActivity.selectedItems)
                            val msg = Message().apply { what = 3 }
                            ShowFolderActivity.refreshHandler!!.sendMessage(msg)
                        }
                        val itemsCount = activity.mediaItems.size
                        // The index is checked first: with `currentPosition` 5 and 5 items, the
                        // list stays unchanged, while the flags and `refreshAfterDelete` below
                        // still run.
                        if (PreviewActivity.currentPosition in 0 until itemsCount) {
                            activity.mediaItems.removeAt(PreviewActivity.currentPosition)
                            activity.sliderAdapter!!.setMediaItemList(activity.mediaItems)
                            activity.sliderAdapter!!.notifyDataSetChanged()
                            activity.setupAdapter()
                        }

                        ShowFolderActivity.needsReload = true
                        HomeActivity.refreshPhotoOnResume = true
                        PreviewActivity.currentFile?.let {
                            activity.refreshAfterDelete(
                                fileToDelete = it
                            )
                        }
                    }

                }
            }
            else -> {
                // This refers to the shared list, not a copy, so the `addAll` below passes along
                // its contents at that moment.
                val selectedItems = PreviewActivity.selectedItems
                if (result.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    for (item in selectedItems) {
                        if (activity.videoDao.getFavoriteByUrl(item.data.toString()) != null) {
                            activity.videoDao.deleteFavoriteByUrl(item.data.toString())
                        }
                        // Each selected item needs non-null `data`, or the `!!` throws partway
                        // through the loop.
                        PreviewActivity.removeMediaByPath(item.data!!)
                    }
                    if (ShowFolderActivity.refreshHandler != null) {
                        ShowFolderActivity.selectedItems.addAll(selectedItems)
                        val msg = Message().apply { what = 3 }
                        ShowFolderActivity.refreshHandler!!.sendMessage(msg)
                    }
                    // Only the item at `currentPosition` is removed from `mediaItems`, however
                    // many items were selected.
                    if (PreviewActivity.currentPosition >= 0 && PreviewActivity.currentPosition < activity.mediaItems.size) {
                        activity.mediaItems.removeAt(PreviewActivity.currentPosition)
                        // The same index is removed from `allItems` only when it is in range
                        // there. With position 2, 4 media items and 2 folder items, only
                        // `mediaItems` shrinks.
                        if (PreviewActivity.currentPosition >= 0 && PreviewActivity.currentPosition < ShowFolderActivity.allItems.size) {
                            ShowFolderActivity.allItems.removeAt(PreviewActivity.currentPosition)
                        }

                        activity.sliderAdapter?.setMediaItemList(activity.mediaItems)
                        activity.setupAdapter()
                        ShowFolderActivity.needsReload = true
                        HomeActivity.refreshPhotoOnResume = true
                        Constant.showToast(
                            activity,
                            activity.getString(R.string.file_moved_to_recycle_bin)
                        )
                    } else {
                        // When the position is out of range, the lists are left alone and only
                        // `refreshAfterDelete` runs.
                        ShowFolderActivity.needsReload = true
                        HomeActivity.refreshPhotoOnResume = true
                        PreviewActivity.currentFile?.let {
                            activity.refreshAfterDelete(fileToDelete = it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The margins are replaced rather than added to, so repeated inset dispatches do not pile up.
     * `seventhBar` gets the status-bar top inset and `secondView` the navigation-bar bottom inset.
     * The insets are returned as they came in, so they are passed on unconsumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val topInset =
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottomInset =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val layoutParams =
            activity.binding.seventhBar.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        activity.binding.seventhBar.setLayoutParams(layoutParams)
        val layoutParams1 =
            activity.binding.secondView.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams1.bottomMargin = bottomInset
        activity.binding.secondView.setLayoutParams(layoutParams1)
        return insets
    }

}
