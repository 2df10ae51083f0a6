/*
 * Resolves the activity's shared selectedItems into media URIs through Utils.collectMediaUris,
 * suspending while it works.
 */
package com.lanbetec.albums.photomanager.activity

import android.net.Uri
import com.lanbetec.albums.photomanager.utilsClass.Utils

internal suspend fun OpenWithPreviewActivity.collectLockmethodUris(): List<Uri> {
    return Utils.collectMediaUris(this, OpenWithPreviewActivity.selectedItems)
}
