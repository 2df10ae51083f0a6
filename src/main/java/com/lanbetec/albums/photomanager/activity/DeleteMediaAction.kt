/*
 * Collects content URIs for the selected items on the IO dispatcher, then removes them in one of
 * two ways. On API 30 and above it builds a system trash or delete request, which the user
 * confirms, and hands it to one of two launchers. Below API 30 it shows the app's own alert
 * instead. The recycleEnabled setting chooses trash over delete on both paths.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.R
import android.app.PendingIntent
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.IntentSenderRequest

import com.lanbetec.albums.photomanager.PlatformApiHelper
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes selected media items from the gallery, or moves them to the trash
 * when recycling is enabled.
 *
 * @see Build.VERSION.SDK_INT
 * @see PlatformApiHelper.createTrashRequestFromList
 * @see MediaStore.createDeleteRequest
 */
internal suspend fun ShowFolderActivity.deleteMediaAction() {
    // Only the URI lookup runs on IO; execution returns to the caller's context for the toasts and
    // launches that follow.
    val collectedUri10= withContext(Dispatchers.IO) {
        Utils.collectMediaUris(this@deleteMediaAction, ShowFolderActivity.selectedItems)
    }
    // Both flags are set before any branching, so they are raised even when nothing ends up being
    // deleted.
    AppOpenAdManager.isShowingAd=true
    GalleryGlob.isInterAdShowed=true
    // MediaStore.createDeleteRequest exists from API 30.
    if (Build.VERSION.SDK_INT>=30) {
        val isRecycleEnabled10 = recycleEnabled
        if (collectedUri10.isEmpty()) {
            Constant.showToast(
                this@deleteMediaAction,
                getString(R.string.nothing_to_delete)
            )
        }
        else {
            if (Build.VERSION.SDK_INT>=30){
                if (collectedUri10.isNotEmpty()) {
                    // The first URI that contains none of the images, video or audio external
                    // collection URIs ends the function with a toast, before any request is built.
                    for (uri in collectedUri10) {
                        if (!uri.toString()
                                .contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) &&
                            !uri.toString()
                                .contains(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) &&
                            !uri.toString()
                                .contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) {
                            Constant.showToast(
                                this@deleteMediaAction,"Invalid media item"
                            )
                            return
                        }
                    }
                }
            }
            // Trash if recycling is on, otherwise a permanent delete; either way the system asks
            // the user to confirm.
            val deleteIntent: PendingIntent = if (isRecycleEnabled10) {
                PlatformApiHelper.createTrashRequestFromList(
                    contentResolver,
                    collectedUri10
                )
            } else {
                MediaStore.createDeleteRequest(contentResolver, collectedUri10)
            }
            val deleteRequest10 = IntentSenderRequest.Builder(deleteIntent).build()
            // Each mode has its own launcher, so each result reaches that launcher's callback.
            if (isRecycleEnabled10) {
                intentLauncherThree.launch(deleteRequest10)
            } else {
                intentLauncherTwo.launch(deleteRequest10)
            }
        }
    } else{
        Utils.trashDeleteAlert10(this@deleteMediaAction,
            videoDao,
            ShowFolderActivity.selectedItems,
            ShowFolderActivity.activeDialog!!,
            if (recycleEnabled) R.string.move_to_recycle_bin_msg else R.string.delete_selected_msg,
            if (recycleEnabled) "trash" else "delete",
            ShowFolderActivity.getInstance()
        )
    }
}
