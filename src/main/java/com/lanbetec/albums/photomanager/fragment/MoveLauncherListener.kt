/*
 * Runs when a LockFilesCoroutine move completes: it drops the selected folders from the shared
 * adapter, then leaves selection mode and dismisses the shared progress dialog. This order is
 * required, because exitSelectionMode clears selectedFolders, which removeFolders still needs.
 */
package com.lanbetec.albums.photomanager.fragment

import android.annotation.SuppressLint
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.folderAdapter
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.folderFragment
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.progressDialog
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.selectedFolders
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine

class MoveLauncherListener :LockFilesCoroutine.MoveCompleteListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onMoveComplete() {
        // Remove selected folders

        folderAdapter!!.removeFolders(selectedFolders)
        // Clear selection
        folderFragment.exitSelectionMode()
        // Dismiss progress dialog
        progressDialog?.dismiss()
    }


}
