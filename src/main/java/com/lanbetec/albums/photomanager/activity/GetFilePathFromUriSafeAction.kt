/*
 * Copies the content behind a Uri into the cache folder imported_media and returns the copy's
 * absolute path. It returns null when the name can't be resolved, the path escapes that folder, or
 * reading fails.
 */
package com.lanbetec.albums.photomanager.activity

import android.net.Uri

internal fun OpenWithPreviewActivity.getFilePathFromUriSafeAction(uri: Uri, mimeType: String?): String? {
    try {
        // Only the last segment of the resolved name is kept.
        val fileName = OpenWithPreviewActivity.resolveFileName(this, uri)?.let { java.io.File(it).name } ?: return null
        val originalsDir = java.io.File(applicationContext.cacheDir, "imported_media")
        if (!originalsDir.exists()) {
            originalsDir.mkdirs()
        }

        val extension =
            if (mimeType?.contains("image") == true) ".jpg" else if (mimeType?.contains("video") == true) ".mp4" else ""
        val destinationFile = java.io.File(originalsDir, fileName + extension)
        // This rejects a destination outside the folder. For example, a name of ".." with no mime
        // type resolves to the folder's parent and fails this check.
        if (!destinationFile.canonicalPath.startsWith(originalsDir.canonicalPath + java.io.File.separator)) {
            return null
        }

        // A missing stream or failed copy gives null; a partial file is removed.
        try {
            contentResolver.openInputStream(uri)?.use { input ->
                java.io.FileOutputStream(destinationFile).use { output ->
                    input.copyTo(output)
                }
            } ?: return null
        } catch (e: Exception) {
            e.printStackTrace()
            destinationFile.delete()
            return null
        }

        return destinationFile.absolutePath

    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
