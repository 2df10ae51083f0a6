/*
 * Moves the items selected in the preview to the trash or deletes them. The selected items'
 * content URIs are gathered off the main thread. If there are none, a toast is shown and nothing
 * else happens. If the currently shown file no longer exists, the function stops with an error
 * toast. On Android 11 and later it launches a system trash or delete request through the
 * activity's launchers, so the outcome arrives in their result callbacks. On Android 10 and below
 * it hands the selection to Utils.trashDeleteAlert10 in "trash" or "delete" mode.
 */
package com.lanbetec.albums.photomanager.activity

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.lanbetec.albums.photomanager.PlatformApiHelper
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runDeleteOrTrash(activity: PreviewActivity) {
    // Runs on the IO dispatcher so the URI lookup stays off the caller's thread.
    val media: ArrayList<Uri> =
        withContext(Dispatchers.IO){collectSelectedMediaUris(activity)}
    if (media.isEmpty()) {
        Constant.showToast(activity, activity.getString(R.string.please_select_one_item))
        return
    }
    media.toString()
    // currentFile must be non-null here, or the !! throws. Only the shown file's existence is
    // checked, not each selected item.
    if (PreviewActivity.currentFile!!.exists()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            // isRecycleEnabled chooses a reversible trash request over a permanent delete request.
            if (activity.isRecycleEnabled) {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                // System trash and delete requests accept only MediaStore URIs. One foreign URI
                // cancels the whole batch: for example, three media URIs plus one other URI shows
                // the toast and launches nothing.
                if (media.any { it.authority != "media" }) {
                    Constant.showToast(activity, "Invalid media item")
                    return
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        val intent = PlatformApiHelper.createTrashRequestFromList(activity.contentResolver, media)

                        val intentSenderRequest = IntentSenderRequest.Builder(intent).build()
                        // Nothing is trashed until the user confirms the system dialog, and the
                        // result comes back through trashLauncher.
                        activity.trashLauncher.launch(intentSenderRequest)}
                }

            } else {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                if (media.isEmpty()) {
                    Constant.showToast(activity, "File cannot be deleted")
                } else {
                    if (media.any { it.authority != "media" }) {
                        Constant.showToast(activity, "Invalid media item")
                        return
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // createDeleteRequest can throw for URIs it rejects. Catching it here
                        // shows a toast instead of crashing the activity.
                        try {
                            // Create a delete request from the media URIs
                            val pendingIntent =
                                MediaStore.createDeleteRequest(activity.contentResolver, media)
                            val intentSenderRequest =
                                IntentSenderRequest.Builder(pendingIntent).build()
                            // Files are removed only after the user approves the system dialog,
                            // and the outcome arrives in mediaDeleteLauncher's callback.
                            activity.mediaDeleteLauncher.launch(intentSenderRequest)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Constant.showToast(activity, "Delete failed")
                        }
                    }
                }

            }

        } else { // Android 10 and below

            if (activity.isRecycleEnabled) {
                // This path passes the whole shared selection, the video DAO and the loading
                // dialog; loadingDialog must already be set, or the !! throws.
                Utils.trashDeleteAlert10(
                    activity,
                    activity.videoDao,
                    PreviewActivity.selectedItems,
                    activity.loadingDialog!!,
                    R.string.one_item_move_recycle,
                    "trash",
                    PreviewActivity.previewActivity
                )
            } else {
                Utils.trashDeleteAlert10(
                    activity,
                    activity.videoDao,
                    PreviewActivity.selectedItems,
                    activity.loadingDialog!!,
                    R.string.one_item_permanently,
                    "delete",
                    PreviewActivity.previewActivity
                )
            }
        }
    } else {
        // Reached when the currently shown file is gone from disk.
        Constant.showToast(
            activity,
            activity.getString(R.string.error_file_not_found)
        )
    }
    }
