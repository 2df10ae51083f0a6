/*
 * Re-syncs the preview after a deletion, or closes it when no items remain.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.utilsClass.Constant

internal fun PreviewActivity.checkAfterDelete() {
    if (mediaItems.isNotEmpty()) {
        // E.g. position 3 with size 3 is clamped to 2.
        if (PreviewActivity.currentPosition >= mediaItems.size) {
            PreviewActivity.currentPosition = mediaItems.size - 1
        }
        refreshFileInfo()
    } else {
        Constant.showToast(this, getString(R.string.file_not_deleted))
        finish()
    }
}
