/*
 * Room entity holding a media file's paths, MIME type, content URI string, duration and
 * modification time.
 */
package com.lanbetec.albums.photomanager.model

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TrashedMediaItem(
    @PrimaryKey val id: Long = 0,
    val filePath: String,
    val mimeType: String,
    val contentUriString: String,
    val duration: Long,
    val dateModified:Long,
    val newPath: String
) {
    /**
     * Parsed anew from the string on every read.
     */
    val contentUri: Uri
        get() = Uri.parse(contentUriString)
}
