/*
 * Handles the result of an activity launched from FolderFragment, with action choosing one of
 * three follow-ups, each run only when the result is RESULT_OK. Every branch first deletes the
 * favorite records of the fragment's folder media, matched by URL. Action 0 then starts a
 * LockFilesCoroutine over those items. Action 1 and any other value set the shared ad flags,
 * remove the selected folders from the shared adapter, leave selection mode and show a toast when
 * the shared media list is empty. The fallback branch also dismisses the progress dialog.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.MoveLauncherListener
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.utilsClass.Constant

class FolderResultCallback(
    val fragment: FolderFragment,
    val action: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Each favorite is looked up before it is deleted, so items that were never
                    // favorites cause no delete call.
                    for (model in fragment.mediaItemsInFolder) {
                        if (fragment.videoDao.getFavoriteByUrl(model.data.toString()) != null) {
                            fragment.videoDao.deleteFavoriteByUrl(model.data.toString())
                        }
                    }
                    // The path and item list come from FolderFragment.folderFragment, not from
                    // fragment. privacyFile and progressDialog must both be set, or !! throws.
                    fragment.lockFilesCoroutine = LockFilesCoroutine(
                        fragment.requireActivity(),
                        FolderFragment.folderFragment.privacyFile!!.path,
                        FolderFragment.folderFragment.mediaItemsInFolder,
                        "",
                        FolderFragment.progressDialog!!,
                        MoveLauncherListener()
                    )
                    // Started through the field that was just assigned on the fragment, not
                    // through a local value.
                    fragment.lockFilesCoroutine!!.start()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // These shared flags are only ever set to true here; nothing in this callback
                    // resets them.
                    GalleryGlob.isInterAdShowed = true
                    AppOpenAdManager.isShowingAd = true
                    fragment.mediaItemsInFolder.forEach { file ->
                        if (fragment.videoDao.getFavoriteByUrl(file.data.toString()) != null) {
                            fragment.videoDao.deleteFavoriteByUrl(file.data.toString())
                        }
                        // The adapter is notified once per media item, inside the loop, before any
                        // folder is removed.
                        FolderFragment.folderAdapter!!.notifyDataSetChanged()
                    }
                    // Removal reads selectedFolders before exitSelectionMode runs, so the
                    // selection is still filled when it is passed in.
                    FolderFragment.folderAdapter!!.removeFolders(FolderFragment.selectedFolders)
                    FolderFragment.folderFragment.exitSelectionMode()
                    // The toast needs mediaList to be both non-null and empty; a null list shows
                    // nothing.
                    if (MediaUtils.mediaList != null && MediaUtils.mediaList!!.isEmpty()) {
                        Constant.showToast(fragment.activity, fragment.getString(R.string.no_files_found))
                    }
                }
            }
            else -> {
                // Any action other than 0 or 1 lands here. It matches action 1, except that the
                // adapter is not notified inside the loop and the progress dialog is dismissed.
                if (result.resultCode == Activity.RESULT_OK) {
                    GalleryGlob.isInterAdShowed = true
                    AppOpenAdManager.isShowingAd = true
                    fragment.mediaItemsInFolder.forEach { file ->
                        if (fragment.videoDao.getFavoriteByUrl(file.data.toString()) != null) {
                            fragment.videoDao.deleteFavoriteByUrl(file.data.toString())
                        }
                    }
                    FolderFragment.folderAdapter!!.removeFolders(FolderFragment.selectedFolders)
                    FolderFragment.folderFragment.exitSelectionMode()
                    // A null progressDialog is simply skipped.
                    FolderFragment.progressDialog?.dismiss()
                    if (MediaUtils.mediaList != null && MediaUtils.mediaList!!.isEmpty()) {
                        Constant.showToast(fragment.activity, fragment.getString(R.string.no_files_found))
                    }
                }
            }
        }
    }
}
