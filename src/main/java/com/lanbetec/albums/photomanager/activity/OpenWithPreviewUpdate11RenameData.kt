/*
 * After a rename, finds the shared media entry whose data matches the pending file's path and
 * points it at the source file's path. It then has MediaScannerConnection scan that path, passing
 * the found index to MediaScanCompletedListener. It re-registers one observer on
 * MediaUtils.refreshAdapter and refreshes the slider. pendingFile, sourceFile and sliderAdapter
 * must be non-null, or the !! operators throw.
 */
package com.lanbetec.albums.photomanager.activity

import android.media.MediaScannerConnection
import androidx.lifecycle.Observer
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.MediaScanCompletedListener
import com.lanbetec.albums.photomanager.media.MediaUtils
import java.lang.ref.WeakReference

/**
 * Keeps the last observer registered here so the next call can detach it first.
 */
private var renameRefreshObserver: WeakReference<Observer<Boolean?>>? = null

suspend fun update11RenameData(activity: OpenWithPreviewActivity) {
        // -1 means no entry matched. The list is then left alone, but the scan still runs and the
        // listener receives -1.
        var indexToRename = -1
        for (isEditEnabled in OpenWithPreviewActivity.Companion.mediaItems.indices) {
            if (OpenWithPreviewActivity.Companion.mediaItems.get(isEditEnabled).data ==
                activity.pendingFile!!.path
            ) {
                indexToRename = isEditEnabled
                break
            }
        }
        if (indexToRename != -1) {
            OpenWithPreviewActivity.Companion.mediaItems.get(indexToRename).data =
                activity.sourceFile?.path
        }

        // Scan file so gallery apps can see it
        val paths = arrayOf<String?>(activity.sourceFile!!.absolutePath)
        MediaScannerConnection.scanFile(
            activity, paths, null,
            MediaScanCompletedListener(activity, indexToRename, 0)
        )

        // Removing the earlier observer before adding a new one keeps repeated renames from
        // stacking observers on the same LiveData.
        renameRefreshObserver?.get()?.let { MediaUtils.refreshAdapter.removeObserver(it) }
        val refreshObserver = Observer<Boolean?> { DispatchingFunction1(activity, 17).invoke(it) }
        renameRefreshObserver = WeakReference(refreshObserver)
        MediaUtils.refreshAdapter.observe(
            activity,
            refreshObserver
        )
        activity.sliderAdapter!!.notifyDataSetChanged()
    }
