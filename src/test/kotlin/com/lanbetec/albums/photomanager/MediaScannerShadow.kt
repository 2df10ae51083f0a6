package com.lanbetec.albums.photomanager

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's media scanner for tests: Robolectric's own records the paths and never calls back.
 * This one answers each path, on the main looper, with the content URI the media provider
 * stand-in has for it (trashed rows included), or null for a file it doesn't know, as a scan does.
 */
@Implements(MediaScannerConnection::class)
class MediaScannerShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            for (path in paths.orEmpty()) {
                val args = Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "${MediaStore.MediaColumns.DATA}=?")
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(path))
                    putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE)
                }
                val uri = context.contentResolver.query(MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE), args, null)?.use {
                    if (!it.moveToFirst()) null
                    else ContentUris.withAppendedId(
                        if (it.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)
                    )
                }
                Handler(Looper.getMainLooper()).post { callback?.onScanCompleted(path, uri) }
            }
        }
    }
}
