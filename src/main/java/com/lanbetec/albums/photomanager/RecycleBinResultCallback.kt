/*
 * Updates `RecycleBinActivity` after an activity it launched returns `RESULT_OK` (-1). For both
 * kinds, the result removes the shared selected items from the trash adapter's list and leaves
 * selection mode. It also empties the selection, calls `showSelectionBar(0)` and refreshes the
 * views. Only the second kind also sets `HomeActivity.refreshPhotoOnResume`. The order matters:
 * the selection must be removed from the list before it is cleared, or `removeAll` would receive
 * an empty list and remove nothing.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.model.TrashedMediaItem

import java.util.ArrayList

class RecycleBinResultCallback(val activity: RecycleBinActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Any result but OK leaves the list and the selection unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    activity.trashAdapter.items =
                        ArrayList(activity.trashAdapter.items).apply { removeAll(RecycleBinActivity.selectedItems) }
                    activity.trashAdapter.notifyDataSetChanged()
                    RecycleBinActivity.selectionMode = false
                    RecycleBinActivity.selectedItems.clear()
                    activity.showSelectionBar(0)
                    activity.refreshViews()
                }
            }
            else -> {
                // This is the shared list itself, so the `clear()` below also empties
                // `RecycleBinActivity.selectedItems`.
                val selectedItems: ArrayList<TrashedMediaItem> = RecycleBinActivity.selectedItems
                if (result.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // One refresh per selected item
                    for (item in selectedItems) {
                        activity.trashAdapter.notifyDataSetChanged()
                    }
                    activity.trashAdapter.items =
                        ArrayList(activity.trashAdapter.items).apply { removeAll(selectedItems) }
                    activity.trashAdapter.notifyDataSetChanged()
                    RecycleBinActivity.selectionMode = false
                    HomeActivity.refreshPhotoOnResume = true
                    // The clear comes after `removeAll` has already used the list.
                    selectedItems.clear()
                    activity.showSelectionBar(0)
                    activity.refreshViews()
                }
            }
        }
    }

}
