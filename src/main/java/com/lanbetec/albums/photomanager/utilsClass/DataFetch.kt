/*
 * Resolves a filesystem path to a MediaItems record. getMediaItemSafe asks each MediaStore Files
 * volume URI from safeMediaStoreUris, in list order, for a row whose DATA column equals the path,
 * and builds the item from the first match. If no volume yields a row, it falls back to reading
 * the file itself and uses isVideoFile to choose between video and image. The object holds no
 * state.
 */
package com.lanbetec.albums.photomanager.utilsClass

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.lanbetec.albums.photomanager.model.MediaItems
import java.io.File
import java.util.Locale

object DataFetch {



    /* ================= MEDIA ITEM FETCH ================= */

    fun getMediaItemSafe(context: Context, realPath: String): MediaItems? {

        // The first volume with a matching row wins. A null cursor, an empty result or an
        // exception moves on to the next volume.
        for (uri in safeMediaStoreUris()) {
            try {

                // Every column read below must be listed here, because getColumnIndexOrThrow
                // throws for a column the cursor lacks.
                val projection = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.BUCKET_ID,
                    MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DURATION,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.MIME_TYPE
                )

                // Equality match on the stored path, passed as a bound argument. No sort order is
                // given, so if several rows match, only whichever comes first is used.
                val cursor = context.contentResolver.query(
                    uri,
                    projection,
                    "${MediaStore.Files.FileColumns.DATA}=?",
                    arrayOf(realPath),
                    null
                ) ?: continue

                // use closes the cursor on every exit, including the early return of the built
                // item.
                cursor.use {
                    if (it.moveToFirst()) {

                        val id = it.getLong(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        )
                        val data = it.getString(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        )
                        val title = it.getString(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        )
                        val mediaType = it.getInt(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                        )
                        val dateModified = it.getLong(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                        )
                        val bucketId = it.getString(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                        )
                        val bucketName = it.getString(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                        )
                        val duration = it.getLong(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                        )
                        val size = it.getLong(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                        )
                        val mimeType = it.getString(
                            it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                        )

                        // Any media type other than video, such as audio, is treated as an image
                        // and gets a duration of 0.
                        val isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

                        // id is fixed at 0. The MediaStore _ID goes into storageId as text and is
                        // appended to the video or images collection URI, so _ID 42 of a video
                        // gives a URI ending in video/media/42.
                        return MediaItems(
                            id = 0,
                            storageId = id.toString(),
                            data = data,
                            bucketDisplayName = bucketName ?: "",
                            bucketDisplayId = bucketId,
                            displayName = title,
                            duration = if (isVideo) duration else 0,
                            size = size.toString(),
                            resolution = "720",
                            dateModified = dateModified,
                            mimeType = mimeType,
                            mediaType = if (isVideo) "VIDEO" else "IMAGE",
                            title = title,
                            contentUri = ContentUris.withAppendedId(
                                if (isVideo)
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                else
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id
                            ).toString()
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors are only printed; the loop continues with the next volume and then the
                // file fallback.
                e.printStackTrace()
            }
        }

        /* ================= FINAL SAFE FALLBACK ================= */

        val file = File(realPath)
        // Without a MediaStore row, the file must exist on disk, or there is nothing to describe.
        if (!file.exists()) return null

        // Here the type comes from the path text alone, and mimeType stays null.
        val isVideo = isVideoFile(realPath)
        // The parent folder name becomes the bucket, and its hashCode as text becomes the bucket
        // id, so files in same-named folders share a bucket id.
        val unknown = file.parentFile?.name ?: "Unknown"

        // dateModified converts milliseconds to seconds to match DATE_MODIFIED, so 5000 ms becomes
        // 5. contentUri is a file: URI rather than a content: one.
        return MediaItems(
            id = 0,
            storageId = 0.toString(),
            data = realPath,
            bucketDisplayName = unknown,
            bucketDisplayId = unknown.hashCode().toString(),
            displayName = file.name,
            duration = if (isVideo) 0 else 0,
            size = file.length().toString(),
            resolution = "720",
            dateModified = file.lastModified() / 1000,
            mimeType = null,
            mediaType = if (isVideo) "VIDEO" else "IMAGE",
            title = file.name,
            contentUri = Uri.fromFile(file).toString()

        )
    }

    /* ================= HELPERS ================= */

    fun isVideoFile(path: String): Boolean {
        // Lowercasing with Locale.ROOT makes the check case-insensitive on any device locale, so
        // "/DCIM/Clip.MP4" matches ".mp4".
        val p = path.lowercase(Locale.ROOT)
        // Each extension is matched as a substring anywhere in the path, not only as the final
        // suffix.
        return p.contains(".mp4") ||
                p.contains(".mkv") ||
                p.contains(".avi") ||
                p.contains(".mov") || p.contains(".wmv") ||
                p.contains(".flv") ||
                p.contains(".3gp") ||
                p.contains(".webm") ||
                p.contains(".mpeg") ||
                p.contains(".mpg")
    }

    /**
     * On Android Q and later, both the "external" and "external_primary" volumes are queried;
     * earlier versions use only "external".
     */
    fun safeMediaStoreUris(): List<Uri> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(
                MediaStore.Files.getContentUri("external"),
                MediaStore.Files.getContentUri("external_primary")
            )
        } else {
            listOf(
                MediaStore.Files.getContentUri("external")
            )
        }
    }
}
