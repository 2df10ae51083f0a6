/*
 * When tempFile passes isValid, it is locked through lockFileAndRequestWrite, using the activity's
 * loading dialog.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.utilsClass.isValid

internal suspend fun OpenWithPreviewActivity.lockWriteIfValid1() {
    if (tempFile.isValid()) {
        lockFileAndRequestWrite(loadingDialog!!, tempFile!!)
    }
}
