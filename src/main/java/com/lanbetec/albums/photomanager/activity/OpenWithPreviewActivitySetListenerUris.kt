/*
 * Turns the shared selectedItems into media URIs via Utils.collectMediaUris; runDeleteAction calls
 * it on the IO dispatcher.
 */
package com.lanbetec.albums.photomanager.activity

import android.net.Uri
import com.lanbetec.albums.photomanager.utilsClass.Utils

internal suspend fun OpenWithPreviewActivity.collectSetListenerUris(): List<Uri> {
    return Utils.collectMediaUris(this, OpenWithPreviewActivity.selectedItems)
}
