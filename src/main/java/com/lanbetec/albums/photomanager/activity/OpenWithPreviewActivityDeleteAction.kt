/*
 * Deletes or trashes the media selected in OpenWithPreviewActivity. It gathers content URIs off
 * the main thread and checks that the current file still exists. On Android 11 and later, it sets
 * the AppOpenAdManager and GalleryGlob flags and launches a MediaStore trash or delete request,
 * chosen by isRecycleEnabled. On older versions, it passes selectedItems to
 * Utils.trashDeleteAlert10 with a trash or delete message.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OpenWithPreviewActivity.runDeleteAction() {
    // Only URI collection runs on the IO dispatcher; the function then resumes on the caller's
    // dispatcher for the toasts and launches.
    val uris = withContext(Dispatchers.IO) { collectSetListenerUris() }

    // No URIs resolved from selectedItems means there is nothing to act on, so the user is told
    // and the function returns.
    if (uris.isEmpty()) {
        Constant.showToast(this, getString(R.string.could_not_find_files))
        return
    }

    uris.toString()
    // currentFile must be non-null here or the !! throws; a file removed from disk aborts with a
    // toast.
    if (!OpenWithPreviewActivity.currentFile!!.exists()) {
        Constant.showToast(this, getString(R.string.file_doesnot_exists))
        return
    }

    // From API 30 on, MediaStore requests show a system confirmation, and the result arrives in
    // the launcher's callback rather than here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        if (isRecycleEnabled) {
            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true
            // MediaStore trash and delete requests work only on MediaStore content URIs, so one
            // URI with another authority aborts the whole batch.
            val allValid = uris.all { it.authority == MediaStore.AUTHORITY }
            if (!allValid) {
                Constant.showToast(this, "Invalid media item")
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Passing true asks MediaStore to move the items to the trash rather than restore
                // them.
                val intent = MediaStore.createTrashRequest(contentResolver, uris, true)
                trashLauncher.launch(
                    IntentSenderRequest.Builder(intent).build()
                )
            }
        } else {
            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true
            if (uris.isNotEmpty()) {
                val allValid = uris.all { it.authority == MediaStore.AUTHORITY }

                if (!allValid) {
                    Constant.showToast(this, "Invalid media item")
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // createDeleteRequest can throw for URIs it rejects, so a failure is reported
                    // by a toast instead of ending the coroutine with an exception.
                    try {
                        val intent =
                            MediaStore.createDeleteRequest(contentResolver, uris)
                        intentSenderLauncher.launch(
                            IntentSenderRequest.Builder(intent).build()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Constant.showToast(this, "Delete failed")
                    }
                }
            } else {
                Constant.showToast(this, "File cannot be deleted")
            }
        }
    } else {
        if (isRecycleEnabled) {
            // Below API 30, loadingDialog must be non-null; the message resource and the mode
            // string select trash or permanent delete.
            Utils.trashDeleteAlert10(this, videoDao, OpenWithPreviewActivity.selectedItems, loadingDialog!!,
                R.string.moved_to_trash, "trash", OpenWithPreviewActivity.instance)
        } else {
            Utils.trashDeleteAlert10(this, videoDao, OpenWithPreviewActivity.selectedItems, loadingDialog!!,
                R.string.deleted_message, "delete", OpenWithPreviewActivity.instance)
        }
    }
}
