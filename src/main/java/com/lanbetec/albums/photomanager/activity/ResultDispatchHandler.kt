/*
 * Receives activity results for OpenWithPreviewActivity in modes 0 and 1, and for HomeActivity in
 * every other mode. The activity is cast to match the mode. Mode 0 runs the delete-and-lock flow
 * on success: it drops the favourite and launches a coroutine per selected item with Folderdata
 * built from that item. It then notifies ShowFolderActivity and starts a LockFilesCoroutine saved
 * in lockCoroutine. Mode 1 runs the rename update in the activity's own scope when the result code
 * is -1, which is RESULT_OK. The HomeActivity branch ignores the result code. It sets the ad flags
 * and either asks for media permission again or finishes setup.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.os.Message
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.db.folderdb.Folderdata
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import kotlinx.coroutines.launch

class ResultDispatchHandler(
    val activity: BaseActivity<*>,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val currentActivity = activity
        when (mode) {
            0 -> {
                currentActivity as OpenWithPreviewActivity
                // This static list feeds the Folderdata loop, the folder screen and the lock task
                // alike.
                val items = OpenWithPreviewActivity.selectedItems

                // The delete-and-lock flow runs only on success.
                if (result.resultCode == Activity.RESULT_OK) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true

                    // The favourite is removed only if one exists for the current file's path.
                    if (currentActivity.videoDao.getFavoriteByUrl(OpenWithPreviewActivity.currentFile!!.path.toString()) != null) {
                        currentActivity.videoDao.deleteFavoriteByUrl(OpenWithPreviewActivity.currentFile!!.path.toString())
                    }

                    // An item whose displayName or data is null throws at `!!` before its
                    // coroutine launches, and the items after it are then skipped.
                    items.forEach { mediaItem ->
                        val folderData = Folderdata(
                            folderName = mediaItem.displayName!!,
                            folderPath = mediaItem.data!!
                        )
                        currentActivity.lifecycleScope.launch {
                            currentActivity.OpenWithPreviewInitViewCoroutine(folderData)
                        }
                    }

                    // The items are appended before message code 3 is sent, so the handler finds
                    // them in selectedItems.
                    if (ShowFolderActivity.refreshHandler != null) {
                        ShowFolderActivity.selectedItems.addAll(items)
                        val refreshMessage = Message().apply {
                            what = 3
                        }
                        ShowFolderActivity.refreshHandler!!.sendMessage(refreshMessage)
                    }

                    // tempFile and loadingDialog must both be set on the activity at this point.
                    val path1 = currentActivity.tempFile!!.path
                    val loadingDialog = currentActivity.loadingDialog!!
                    val lockCallback = FolderMoveCompleteListener(currentActivity)

                    val lockFiles = LockFilesCoroutine(
                        currentActivity,
                        path1,
                        items,
                        "",
                        loadingDialog,
                        lockCallback
                    ).also {
                        // Assigned in also, so lockCoroutine refers to the job before start is
                        // called.
                        currentActivity.lockCoroutine = it
                    }
                    lockFiles.start()

                    // A local copy lets the null check cover the call below.
                    val currentFile = OpenWithPreviewActivity.currentFile
                    if (currentFile != null) {
                        currentActivity.scanAndRefresh(currentFile)
                    }
                }
            }

            1 -> {
                currentActivity as OpenWithPreviewActivity
                if (result.resultCode == -1) {
                    // This uses the activity's scope property, not its lifecycleScope.
                    currentActivity.scope.launch {
                        currentActivity.OpenWithPreviewUpdate11RenameData()
                    }
                }
            }

            else -> {
                // Every mode other than 0 and 1 lands here, whatever the result code.
                currentActivity as HomeActivity
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true

                // If permission is still missing, it is requested again. Otherwise the screen is set up
                // in the activity's lifecycle scope.
                if (!currentActivity.hasMediaPermission()) {
                    currentActivity.requestMediaPermissions()
                } else {
                    currentActivity.lifecycleScope.launch {
                        currentActivity.initAfterPermission()
                    }
                }
            }
        }
    }
}
