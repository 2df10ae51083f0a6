/*
 * After a move finishes, drops the current item from the preview list, updates the adapter, and
 * flags the home and folder screens to reload.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine

class PreviewMoveCompleteListener(private val activity: PreviewActivity) :
    LockFilesCoroutine.MoveCompleteListener {
    override fun onMoveComplete() {
        activity.mediaItems.removeAt(PreviewActivity.currentPosition)
        activity.sliderAdapter!!.setMediaItemList(activity.mediaItems)
        HomeActivity.pendingMediaRefresh = true
        ShowFolderActivity.needsReload = true
        activity.setupAdapter()
    }
}
