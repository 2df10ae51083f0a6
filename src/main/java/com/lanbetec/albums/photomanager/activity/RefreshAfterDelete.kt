/*
 * After a delete, asks the media scanner to rescan the file's path, then calls checkAfterDelete on
 * the main thread. The scan runs asynchronously, so that check does not wait for it. An empty path
 * skips both steps.
 */
package com.lanbetec.albums.photomanager.activity

import android.media.MediaScannerConnection
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun refreshAfterDelete(file: File, activity: PreviewActivity) {
    if (file.path.isNotEmpty()) {
        MediaScannerConnection.scanFile(
            activity,
            arrayOf(file.path),
            null,
            MediaScanCompletedListener2(
                7
            )
        )
        withContext(Dispatchers.Main) {
            activity.checkAfterDelete()
        }
    }
}
