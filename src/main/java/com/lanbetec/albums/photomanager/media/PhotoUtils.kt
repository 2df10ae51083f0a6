/*
 * Reads the device's images and videos from MediaStore and merges them into one newest-first list
 * in which a Date entry precedes each new day. getRecentList checks read permission, picks a
 * volume-specific content URI for each media kind, runs a query with a projection from MediaUtils,
 * and turns each cursor row into MediaItems through a separate reader for images and for videos. A
 * rejected query yields a null cursor and so an empty list for that kind. Both readers close the
 * cursor they are handed. The object keeps no state between calls.
 */
package com.lanbetec.albums.photomanager.media

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.lanbetec.albums.photomanager.model.MediaItems
import java.util.Date

object PhotoUtils {

    /**
     * Returns null instead of throwing when the provider rejects the query with SQLiteException or
     * IllegalArgumentException, and callers treat null as "no images". The DESC order only decides
     * the order rows are read, because getRecentList sorts again after merging.
     */
    private fun queryUriImage(uri: Uri, context: Context): Cursor? {
        return try {
            context.contentResolver.query(
                uri,
                MediaUtils.projectionImage,
                null,
                null,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            )
        } catch (e: SQLiteException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Same contract as queryUriImage, but with the video projection.
     */
    private fun queryUriVideo(uri: Uri, context: Context): Cursor? {
        return try {
            context.contentResolver.query(
                uri,
                MediaUtils.projectionVideo,
                null,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
        } catch (e: SQLiteException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the cursor's
     * projection. Checking isNull first makes a NULL cell come back as Kotlin null.
     */
    fun getColumnStringOrNull(cursor: Cursor, columnName: String): String? {
        val index = cursor.getColumnIndexOrThrow(columnName)
        return if (!cursor.isNull(index)) cursor.getString(index) else null
    }

    /**
     * The isNull check lets callers tell a missing value from a stored 0, which getLong alone does
     * not report.
     */
    fun getColumnLongOrNull(cursor: Cursor, columnName: String): Long? {
        val index = cursor.getColumnIndexOrThrow(columnName)
        return if (!cursor.isNull(index)) cursor.getLong(index) else null
    }

    /**
     * Drops a row when it has no id or path. Any exception inside a row is caught and drops only
     * that row, so one malformed entry does not end the loop.
     */
    private fun getResultsFromCursorImage(cursor: Cursor): List<MediaItems> {
        val results = mutableListOf<MediaItems>()
        try {
            // With zero rows moveToNext would return false anyway, so this guard only skips the
            // loop setup.
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    try {
                        val id = getColumnStringOrNull(cursor, MediaStore.Images.Media._ID) ?: continue
                        val path = getColumnStringOrNull(cursor, MediaStore.Images.Media.DATA) ?: continue
                        val folderName = getColumnStringOrNull(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ?: "0"
                        val folderId = getColumnStringOrNull(cursor, MediaStore.Images.Media.BUCKET_ID) ?: "0"
                        val name = getColumnStringOrNull(cursor, MediaStore.Images.Media.DISPLAY_NAME) ?: ""
                        // Size stays a string, and "0" stands for both a NULL size and a zero-byte
                        // file. For example, a row whose SIZE is NULL becomes "0" and is skipped
                        // below.
                        val size = getColumnStringOrNull(cursor, MediaStore.Images.Media.SIZE) ?: "0"
                        val createdDate = getColumnLongOrNull(cursor, MediaStore.Images.Media.DATE_MODIFIED) ?: 0L
                        val mimeType = getColumnStringOrNull(cursor, MediaStore.Images.Media.MIME_TYPE).orEmpty()
                        val title = getColumnStringOrNull(cursor, MediaStore.Images.Media.TITLE) ?: ""
                        val type = "IMAGE"
                        // Every image gets this fixed resolution and a duration of 0, since
                        // neither value is read from the cursor.
                        val resolution = "720"
                        if (size == "0" || path.isEmpty()) continue

                        // The URI is always built on EXTERNAL_CONTENT_URI, whatever volume was
                        // queried. A non-numeric id makes toLong throw NumberFormatException,
                        // which the row-level catch turns into a skipped row.
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong()
                        )

                        val imageModel = MediaItems(
                            storageId = id,
                            data = path,
                            bucketDisplayName = folderName,
                            bucketDisplayId = folderId,
                            displayName = name,
                            duration = 0L,
                            size = size,
                            resolution = resolution,
                            dateModified = createdDate,
                            mimeType = mimeType,
                            mediaType = type,
                            title = title,
                            contentUri = uri.toString()
                        )
                        results.add(imageModel)
                    } catch (e: Exception) {
                    }
                }
            }
        } finally {
            cursor.close()
        }
        return results
    }

    /**
     * Unlike the image reader, this one has no per-row catch. A missing column, a NULL id reaching
     * the !!, or a non-numeric id throws out of the loop and out of getRecentList, after finally
     * has closed the cursor.
     */
    private fun getResultsFromCursorVideo(cursor: Cursor): List<MediaItems> {
        val results = mutableListOf<MediaItems>()
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                // Only folder name and resolution get defaults. The other string columns are
                // passed on exactly as read, null included.
                val folderName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: "0"
                val folderId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                // A NULL duration is read through getLong rather than the null-aware helper, so it
                // is not told apart from a stored 0 and ends up filtered out below.
                val duration =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                val size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val resolution =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)) ?: "720"
                val dateModified =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                val type = "VIDEO"
                val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))

                val uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id!!.toLong()
                )

                // Keeps only videos with a nonzero duration and a size other than "0". A NULL size
                // passes this test because null != "0".
                if (duration != 0L && size != "0") {
                    results.add(
                        MediaItems(
                            storageId = id,
                            data = path,
                            bucketDisplayName = folderName,
                            bucketDisplayId = folderId,
                            displayName = name,
                            duration = duration,
                            size = size,
                            resolution = resolution,
                            dateModified = dateModified,
                            mimeType = mimeType,
                            mediaType = type,
                            title = title,
                            contentUri = uri.toString()
                        )
                    )
                }
            }
        } finally {
            cursor.close()
        }
        return results
    }

    /**
     * The result mixes two element types: java.util.Date headers and MediaItems, so callers must
     * type-check each element. When permission is missing, no query runs and the list is empty.
     */
    fun getRecentList(context: Context): List<Any> {
        if (!hasImageAndVideoPermission(context)) return emptyList()

        val recentList = mutableListOf<Any>()
        val externalStorageUriImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val externalStorageUriVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        // The query goes to the URI chosen by getSafeImageUri. use{} closes the cursor a second
        // time after the reader's own finally, which Cursor tolerates.
        val cursorImage = queryUriImage(getSafeImageUri(context), context)
        val imageItems = cursorImage?.use { getResultsFromCursorImage(it) } ?: emptyList()

        val cursorVideo = queryUriVideo(getSafeVideoUri(context), context)
        val videoItems = cursorVideo?.use { getResultsFromCursorVideo(it) } ?: emptyList()

        // Holds the header of the day currently being emitted and is compared against each
        // following item.
        var lastDate: Date? = null

        // Newest first, with a date header inserted whenever the day changes
        (videoItems + imageItems)
            .sortedByDescending { it.dateModified }
            .forEach { item ->
                val date = item.dateModified!!.let { Date(it * 1000) }
                // dateModified is in seconds, hence the multiplication by 1000 into milliseconds.
                // A header is the exact time of the newest item of its day, not midnight. Example:
                // items from two days, two on the later day and one earlier, produce Date, item,
                // item, Date, item. An image with no modification time has 0, which gives an
                // epoch-day header.
                if (lastDate == null || !MediaUtils.isSameDate(date, lastDate!!)) {
                    recentList.add(date)
                    lastDate = date
                }
                recentList.add(item)
            }

        return recentList
    }


    /**
     * On Q and later this prefers external_primary, then external, then the first name the
     * returned set iterates. An empty set falls back to EXTERNAL_CONTENT_URI, as do older
     * releases.
     */
    fun getSafeImageUri(context: Context): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val volumes = MediaStore.getExternalVolumeNames(context)

            val volumeName = when {
                "external_primary" in volumes -> "external_primary"
                "external" in volumes -> "external"
                volumes.isNotEmpty() -> volumes.first()
                else -> return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            return MediaStore.Images.Media.getContentUri(volumeName)
        } else {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    /**
     * Same volume choice as getSafeImageUri, producing a video content URI.
     */
    fun getSafeVideoUri(context: Context): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val volumes = MediaStore.getExternalVolumeNames(context)

            val volumeName = when {
                "external_primary" in volumes -> "external_primary"
                "external" in volumes -> "external"
                volumes.isNotEmpty() -> volumes.first()
                else -> return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            return MediaStore.Video.Media.getContentUri(volumeName)
        } else {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }

    /**
     * On TIRAMISU and later, both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted. Granting
     * only one gives false, and getRecentList then returns an empty list. Older releases check
     * only READ_EXTERNAL_STORAGE.
     */
    fun hasImageAndVideoPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
