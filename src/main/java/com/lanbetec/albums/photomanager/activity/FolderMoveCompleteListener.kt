/*
 * Handles a finished move by removing the current item from the shared list, passing the list to
 * the slider adapter and marking the home and folder screens for reload.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine

class FolderMoveCompleteListener(private val activity: OpenWithPreviewActivity)
    : LockFilesCoroutine.MoveCompleteListener {

    override fun onMoveComplete() {
        OpenWithPreviewActivity.mediaItems.removeAt(OpenWithPreviewActivity.currentPosition)
        activity.sliderAdapter?.setMediaItems(OpenWithPreviewActivity.mediaItems)
        HomeActivity.pendingMediaRefresh = true
        ShowFolderActivity.needsReload = true
        activity.setupAdapter()
    }
}
