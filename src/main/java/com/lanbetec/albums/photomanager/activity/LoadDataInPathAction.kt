/*
 * Fetches the item for a path on the caller's dispatcher, then passes it to loadMediaItemAction on
 * the main thread.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.utilsClass.DataFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OpenWithPreviewActivity.loadDataInPathAction(path: String) {
    val mediaItem = DataFetch.getMediaItemSafe(this, path)
    withContext(Dispatchers.Main) {
        loadMediaItemAction(mediaItem, this@loadDataInPathAction)
    }
}
