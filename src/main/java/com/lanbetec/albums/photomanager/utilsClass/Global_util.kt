/*
 * Turns a URI picked from the system into a file path. File URIs return at once, and
 * external-storage documents are joined to the storage root. The media-document and plain-content
 * branches only set contentUri, selection and selectionArgs; one shared query then reads the DATA
 * column.
 */
package com.lanbetec.albums.photomanager.utilsClass

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object Global_util {
    /**
     * Resolves a file, document or content URI to a file path: primary-storage documents by their
     * relative path, media documents and other content URIs through their _data column. Anything
     * else gives null.
     */
    @JvmStatic
    fun Path_API19(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        var contentUri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as primary:DCIM/a.jpg splits into the volume and the path after
            // it.
            val split = DocumentsContract.getDocumentId(uri).split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    // Only the primary volume is resolved; an id with no path part also gives
                    // null.
                    if (!"primary".equals(split[0], ignoreCase = true) || split.size < 2) return null
                    return Environment.getExternalStorageDirectory().path + "/" + split[1]
                }
                "com.android.providers.media.documents" -> {
                    // A media document id such as image:42 picks the images table, and 42 becomes
                    // the _id argument.
                    contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                }
                else -> return null
            }
        } else if (!"content".equals(uri.scheme, ignoreCase = true)) {
            return null
        }
        // A failing query, a missing row or a null cursor all give null instead of throwing.
        return try {
            context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: Exception) {
            null
        }
    }
}
