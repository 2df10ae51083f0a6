/*
 * Receives the results of activity launches started from PreviewActivity, and the mode picks the
 * flow. Mode 0 launches the rename update in the activity's activityScope when the result is
 * RESULT_OK. Any other mode handles a successful result code of -1, which is RESULT_OK, by
 * deleting and locking. It removes the current file from the media list and from favourites, and
 * launches one coroutine per selected item. It then notifies ShowFolderActivity, starts a
 * LockFilesCoroutine that writes into the activity's lockTask, and refreshes the view. That flow
 * reads PreviewActivity's static currentFile and selectedItems, and the activity's cacheFile and
 * loadingDialog. All of these except the second read of currentFile are dereferenced with `!!`.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.os.Message
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.model.MediaItems
import kotlinx.coroutines.launch

class PreviewResultHandler(
    val activity: PreviewActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val currentActivity = activity
        when (mode) {
            0 -> {
                // A cancelled or failed result does nothing in either mode.
                if (result.resultCode == Activity.RESULT_OK) {
                    currentActivity.activityScope.launch {
                        PreviewActivity.PreviewUpdate11RenameData(currentActivity)
                    }
                }
            }

            else -> {
                // Read once, so the item coroutines, the folder screen and the lock task all get
                // the same list.
                val items = PreviewActivity.selectedItems
                if (result.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // currentFile must be set here, or the `!!` throws before anything is locked.
                    val path = PreviewActivity.currentFile!!.path
                    PreviewActivity.removeMediaByPath(path)

                    // The favourite is deleted only when the lookup finds one for this path.
                    if (currentActivity.videoDao.getFavoriteByUrl(PreviewActivity.currentFile!!.path.toString()) != null) {
                        currentActivity.videoDao.deleteFavoriteByUrl(PreviewActivity.currentFile!!.path.toString())
                    }

                    // Each item gets its own coroutine, so they run independently with no order
                    // between them.
                    items.forEach { item: MediaItems ->
                        currentActivity.lifecycleScope.launch {
                            PreviewActivity.PreviewInitViewItemCoroutine(currentActivity, item)
                        }
                    }

                    // Copied to a local so the null check and the send use the same handler.
                    val refreshHandler = ShowFolderActivity.refreshHandler
                    if (refreshHandler != null) {
                        // The items are added before the message is sent, so they are already in
                        // ShowFolderActivity's list when the handler receives message code 3.
                        ShowFolderActivity.selectedItems.addAll(items)
                        refreshHandler.sendMessage(Message().apply {
                            this.what = 3
                        })
                    }

                    val path1 = currentActivity.cacheFile!!.path
                    val file = currentActivity.loadingDialog!!
                    val folder = PreviewMoveCompleteListener(currentActivity)
                    LockFilesCoroutine(
                        currentActivity,
                        path1,
                        items,
                        "",
                        file,
                        folder
                    ).also {
                        // Stored on the activity before start, like the other screens' jobs.
                        currentActivity.lockTask = it
                        it.start()
                    }

                    PreviewActivity.currentFile?.let { file1 ->
                        currentActivity.refreshAfterDelete(file1)
                    }
                }
            }
        }
    }
}
