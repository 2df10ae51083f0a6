/*
 * Adds a fetched item to the shared list, rebuilds the video-only list and refreshes the adapter.
 * A null item instead shows a failure toast and closes the activity.
 */
package com.lanbetec.albums.photomanager.activity

import android.widget.Toast
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.model.MediaItems

internal fun loadMediaItemAction(mediaItem: MediaItems?, activity: OpenWithPreviewActivity) {
    if (mediaItem != null) {
        OpenWithPreviewActivity.mediaItems.add(mediaItem)
        PreviewActivity.mediaItemList.clear()
        PreviewActivity.mediaItemList.addAll(
            OpenWithPreviewActivity.mediaItems.filter { it.mediaType == "VIDEO" }
        )
        activity.setupAdapter()
    } else {
        Toast.makeText(activity, activity.getString(R.string.custom_failed), Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
