/*
 * Rebuilds PreviewActivity's list from the shared items, keeping only those whose mediaType is
 * "VIDEO".
 */
package com.lanbetec.albums.photomanager.activity

internal fun OpenWithPreviewActivity.handleRefreshDataAction() {
    PreviewActivity.mediaItemList.clear()
    PreviewActivity.mediaItemList.addAll(
        OpenWithPreviewActivity.mediaItems.filter { it.mediaType == "VIDEO" }
    )
}
