/*
 * Handles results of system requests launched from ShowFolderActivity for its static
 * selectedItems, and does nothing unless the result is RESULT_OK. In every mode, each selected
 * item's favorite record is removed by its data URL first. Mode 0 then starts a LockFilesCoroutine
 * with lastFile's path, the items and the active dialog. The other modes drop the items from the
 * adapter, flag HomeActivity for a refresh, clear the selection and hide the selection bars. The
 * last mode also shows a toast and updates the empty state.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.MoveLauncherListener
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.utilsClass.Constant

class ShowFolderResultCallback(
    private val activity: ShowFolderActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val selectedItems = ShowFolderActivity.selectedItems
                if (result.resultCode == Activity.RESULT_OK) {
                    for (items in selectedItems) {

                        // The lookup before the delete means the delete only runs for URLs that
                        // already have a favorite record.
                        if (activity.videoDao.getFavoriteByUrl(items.data.toString()) != null) {
                            activity.videoDao.deleteFavoriteByUrl(items.data.toString())
                        }
                    }

                    // An empty selection starts no job. Otherwise lastFile and activeDialog must
                    // both be non-null, or the !! throws.
                    if (selectedItems.isNotEmpty()) {
                        // The job is kept in the activity's lockFilesJob, so the activity can
                        // reach it after this callback returns.
                        activity.lockFilesJob = LockFilesCoroutine(
                            activity, activity.lastFile!!.path,
                            selectedItems, "", ShowFolderActivity.activeDialog!!, MoveLauncherListener(activity)
                        )
                        activity.lockFilesJob!!.start()
                    }
                }
            }

            1 -> {
                val selectedItems = ShowFolderActivity.selectedItems
                if (result.resultCode == Activity.RESULT_OK) {
                    // Sets the same two global ad flags as the last branch, while mode 0 leaves
                    // them untouched.
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    for (items in selectedItems) {
                        if (activity.videoDao.getFavoriteByUrl(items.data.toString()) != null) {
                            activity.videoDao.deleteFavoriteByUrl(items.data.toString())
                        }
                    }

                    // The items are removed while selectedItems still holds them, and
                    // clearSelection runs only afterwards.
                    activity.adapter!!.removeItems(selectedItems)

                    HomeActivity.pendingMediaRefresh = true
                    activity.adapter!!.clearSelection()
                    activity.hideSelectionBars()
                }
            }

            else -> {
                val selectedItems = ShowFolderActivity.selectedItems
                if (result.resultCode == Activity.RESULT_OK) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    for (items in selectedItems) {
                        if (activity.videoDao.getFavoriteByUrl(items.data.toString()) != null) {
                            activity.videoDao.deleteFavoriteByUrl(items.data.toString())
                        }
                    }
                    activity.adapter!!.removeItems(selectedItems)
                    HomeActivity.pendingMediaRefresh = true
                    Constant.showToast(activity, activity.getString(R.string.file_deleted))
                    activity.adapter!!.clearSelection()
                    activity.hideSelectionBars()
                    // Passes the adapter's remaining mediaItems, so the empty state reflects the
                    // list after the removal; mode 1 skips this step.
                    activity.updateEmptyState(activity.adapter!!.mediaItems)
                }
            }
        }
    }
}
