/*
 * When LockFilesCoroutine reports a finished move, drops the selected items from the adapter,
 * clears the selection and its bars, and marks HomeActivity for a media refresh. It then refreshes
 * the empty state and dismisses the active dialog.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine

class MoveLauncherListener (private val activity: ShowFolderActivity) : LockFilesCoroutine.MoveCompleteListener {
    override fun onMoveComplete() {
        activity.adapter!!.removeItems(ShowFolderActivity.selectedItems)
        activity.adapter!!.clearSelection()
        activity.hideSelectionBars()
        HomeActivity.pendingMediaRefresh = true // flag after successful operation
        ShowFolderActivity.getInstance().updateEmptyState(activity.adapter!!.mediaItems)
        ShowFolderActivity.activeDialog?.dismiss()
    }
}
