/*
 * Builds photo and video lists from the device MediaStore and groups them into folders. Each fetch
 * path queries a content collection with a projection, walks the cursor reading columns by name
 * through getColumnIndexOrNull, and turns each complete row into a MediaItems entry tagged "IMAGE"
 * or "VIDEO". getRecentList merges both kinds newest first, getFolderData groups that list by
 * bucket id, getPublicMediaFoldersOnly builds one preview entry per bucket under the public
 * directories, and fetchMediaByFolder lists the direct children of one folder. The object shares
 * one mutable field, listFolder, which getFolderData overwrites on each call.
 */
package com.lanbetec.albums.photomanager.media

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.model.MediaItems

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FolderUtils {
    /**
     * Computed on every read: from Android 10 it asks for the combined external volume collection,
     * and earlier it uses the legacy external images URI.
     */
    val IMAGE_COLLECTION_URI: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

    /**
     * Same version split as IMAGE_COLLECTION_URI, for the video collection.
     */
    val VIDEO_COLLECTION_URI: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

    /**
     * Converts a video cursor into MediaItems and closes the cursor when done. A row is kept only
     * if id, data, duration, size, date, mime type, title and a content URI are all present and
     * the size parses to more than zero. bucketId and displayName may be null.
     */
    private fun getResultsFromCursorVideo(cursor: Cursor): List<MediaItems> {
        val items = mutableListOf<MediaItems>()

        cursor.use { local ->
            while (local.moveToNext()) {
                // The Images column constants are used even for video rows; both name the same
                // shared MediaColumns columns, so the lookups resolve the same way.
                val id = local.getColumnIndexOrNull(MediaStore.Images.Media._ID)?.let {
                    local.getString(
                        it
                    )
                }
                val data =
                    local.getColumnIndexOrNull(MediaStore.Images.Media.DATA)?.let {
                        local.getString(
                            it
                        )
                    }
                // A missing bucket name column yields the string "0" instead of null, so this
                // value is never null.
                val bucketDisplayName =
                    local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                        ?.let { local.getString(it) } ?: "0"
                val bucketId = local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_ID)?.let {
                    local.getString(
                        it
                    )
                }
                val displayName = local.getColumnIndexOrNull(MediaStore.Images.Media.DISPLAY_NAME)
                    ?.let { local.getString(it) }
                val duration = local.getColumnIndexOrNull(MediaStore.Video.Media.DURATION)
                    ?.let { local.getLong(it) }
                val size = local.getColumnIndexOrNull(MediaStore.Images.Media.SIZE)?.let {
                    local.getString(
                        it
                    )
                }
                // When the resolution column is absent the string "720" is stored.
                val resolution = local.getColumnIndexOrNull(MediaStore.Video.Media.RESOLUTION)
                    ?.let { local.getString(it) } ?: "720"

                val dateModified =
                    local.getColumnIndexOrNull(MediaStore.Images.Media.DATE_MODIFIED)?.let {
                        local.getLong(
                            it
                        )
                    }
                val mimeType = local.getColumnIndexOrNull(MediaStore.Images.Media.MIME_TYPE)?.let {
                    local.getString(
                        it
                    )
                }
                val title =
                    local.getColumnIndexOrNull(MediaStore.Images.ImageColumns.TITLE)?.let {
                        local.getString(
                            it
                        )
                    }

                // The id arrives as a string; a non-numeric id gives a null URI, and the row is
                // then dropped by the check below.
                val uri = id?.toLongOrNull()?.let {
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        it
                    )
                }
                if (id != null && data != null && duration != null && size != null &&
                    dateModified != null && mimeType != null && title != null && uri != null
                ) {
                    val mediaItem = MediaItems(
                        storageId = id,
                        data = data,
                        bucketDisplayName = bucketDisplayName,
                        bucketDisplayId = bucketId,
                        displayName = displayName,
                        duration = duration,
                        size = size,
                        resolution = resolution,
                        dateModified = dateModified,
                        mimeType = mimeType,
                        title = title,
                        mediaType = "VIDEO",
                        contentUri = uri.toString()
                    )
                    // toLong throws NumberFormatException for a non-numeric size; nothing here
                    // catches it, so it reaches the caller.
                    if (size.toLong() > 0) {
                        items.add(mediaItem)
                    }
                }
            }
        }

        // Removes videos whose duration is exactly zero. Zero sizes were already rejected by the
        // check above.
        val filteredItems = items
            .filter { it.duration != 0L && it.size != "0" }

        return filteredItems
    }

    /**
     * Image twin of getResultsFromCursorVideo: duration is not read, resolution is fixed to "720"
     * and duration to 0. A row needs id, data, size, date, mime type, title and URI to be kept.
     */
    private fun getResultsFromCursorImage(cursor: Cursor): List<MediaItems> {
        val items = mutableListOf<MediaItems>()

        cursor.use { local ->
            if (local.count > 0) {
                while (local.moveToNext()) {
                    val id = local.getColumnIndexOrNull(MediaStore.Images.Media._ID)?.let {
                        local.getString(
                            it
                        )
                    }
                    val data =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DATA)?.let {
                            local.getString(
                                it
                            )
                        }
                    val bucketDisplayName =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                            ?.let { local.getString(it) } ?: "0"
                    val bucketId =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_ID)?.let {
                            local.getString(
                                it
                            )
                        }
                    val displayName =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DISPLAY_NAME)?.let {
                            local.getString(
                                it
                            )
                        }
                    val size = local.getColumnIndexOrNull(MediaStore.Images.Media.SIZE)?.let {
                        local.getString(
                            it
                        )
                    }
                    val dateModified =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DATE_MODIFIED)?.let {
                            local.getLong(
                                it
                            )
                        }
                    val mimeType =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.MIME_TYPE)?.let {
                            local.getString(
                                it
                            )
                        }
                    val title =
                        local.getColumnIndexOrNull(MediaStore.Images.ImageColumns.TITLE)?.let {
                            local.getString(
                                it
                            )
                        }

                    // Image URIs are built on the legacy external images URI, whichever collection
                    // the cursor came from.
                    val uri = id?.toLongOrNull()?.let {
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            it
                        )
                    }

                    if (id != null && data != null && size != null && dateModified != null &&
                        mimeType != null && title != null && uri != null
                    ) {

                        val mediaItem = MediaItems(
                            storageId = id,
                            data = data,
                            bucketDisplayName = bucketDisplayName,
                            bucketDisplayId = bucketId,
                            displayName = displayName,
                            size = size,
                            resolution = "720",
                            dateModified = dateModified,
                            mimeType = mimeType,
                            title = title,
                            mediaType = "IMAGE",
                            contentUri = uri.toString(),
                            duration = 0L

                        )
                        // Same rule as the video reader: only positive numeric sizes are added,
                        // and a non-numeric size throws out of this method.
                        if (size.toLong() > 0) {
                            items.add(mediaItem)
                        }
                    }
                }
            }
        }

        val filteredItems = items
            .filter { it.size != "0" }

        return filteredItems
    }

    /**
     * Cursor.getColumnIndex reports a missing column as -1, and this turns that into null. Callers
     * can then use ?.let, so an absent column skips the read instead of failing.
     */
    fun Cursor.getColumnIndexOrNull(columnName: String): Int? {
        return try {
            val index = getColumnIndex(columnName)
            if (index != -1) {
                index
            } else {
                null
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Columns requested by videofetch. The loop reads each of them by name, so a column dropped
     * here reads as null, and if it is required the row is then skipped.
     */
    val PROJECTION_VIDEO = arrayOf(
        MediaStore.Video.VideoColumns._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Video.VideoColumns.BUCKET_ID,
        MediaStore.Video.VideoColumns.DISPLAY_NAME,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.Video.VideoColumns.SIZE,
        MediaStore.Video.VideoColumns.RESOLUTION,
        MediaStore.Video.VideoColumns.DATE_MODIFIED,
        MediaStore.Video.VideoColumns.MIME_TYPE,
        MediaStore.Video.VideoColumns.TITLE

    )

    /**
     * Columns requested by Imagefecth. It has no DURATION or RESOLUTION, matching the fixed values
     * the image readers store.
     */
    val PROJECTION_IMAGE = arrayOf(
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.SIZE,
        MediaStore.Images.ImageColumns.DATE_MODIFIED,
        MediaStore.Images.ImageColumns.MIME_TYPE,
        MediaStore.Images.ImageColumns.TITLE

    )

    /**
     * Queries the video collection on the IO dispatcher, newest first, with an optional SQL
     * selection and its arguments. It applies the same row rules as getResultsFromCursorVideo. Any
     * exception, including from the query or a size parse, is printed and ends the scan early.
     */
    suspend fun videofetch(
        context: Context,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ):

            List<MediaItems> = withContext(Dispatchers.IO) {

        val items = mutableListOf<MediaItems>()

        try {
            val videoCursor: Cursor? = context.contentResolver.query(
                VIDEO_COLLECTION_URI,
                PROJECTION_VIDEO,
                selection,
                selectionArgs,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )

            // A null cursor skips the whole block, so the result is an empty list.
            videoCursor?.use { local ->
                while (local.moveToNext()) {
                    val id = local.getColumnIndexOrNull(MediaStore.Images.Media._ID)?.let {
                        local.getString(
                            it
                        )
                    }
                    val data =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DATA)?.let {
                            local.getString(
                                it
                            )
                        }
                    val bucketDisplayName =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                            ?.let { local.getString(it) } ?: "0"
                    val bucketId = local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_ID)?.let {
                        local.getString(
                            it
                        )
                    }
                    val displayName = local.getColumnIndexOrNull(MediaStore.Images.Media.DISPLAY_NAME)
                        ?.let { local.getString(it) }
                    val duration = local.getColumnIndexOrNull(MediaStore.Video.Media.DURATION)
                        ?.let { local.getLong(it) }
                    val size = local.getColumnIndexOrNull(MediaStore.Images.Media.SIZE)?.let {
                        local.getString(
                            it
                        )
                    }
                    val resolution = local.getColumnIndexOrNull(MediaStore.Video.Media.RESOLUTION)
                        ?.let { local.getString(it) } ?: "720"

                    val dateModified =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DATE_MODIFIED)?.let {
                            local.getLong(
                                it
                            )
                        }
                    val mimeType = local.getColumnIndexOrNull(MediaStore.Images.Media.MIME_TYPE)?.let {
                        local.getString(
                            it
                        )
                    }
                    val title =
                        local.getColumnIndexOrNull(MediaStore.Images.ImageColumns.TITLE)?.let {
                            local.getString(
                                it
                            )
                        }

                    // The content URI is built from the numeric id. A null here drops the row
                    // below.
                    val uri = id?.toLongOrNull()?.let {
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            it
                        )
                    }
                    // bucketId and displayName are not part of this check, so items can carry null
                    // values for them.
                    if (id != null && data != null && duration != null && size != null &&
                        dateModified != null && mimeType != null && title != null && uri != null
                    ) {
                        val mediaItem = MediaItems(
                            storageId = id,
                            data = data,
                            bucketDisplayName = bucketDisplayName,
                            bucketDisplayId = bucketId,
                            displayName = displayName,
                            duration = duration,
                            size = size,
                            resolution = resolution,
                            dateModified = dateModified,
                            mimeType = mimeType,
                            title = title,
                            mediaType = "VIDEO",
                            contentUri = uri.toString()
                        )
                        // size is a string column value; "0" or a negative number is skipped, and
                        // a non-numeric value throws into the catch below.
                        if (size.toLong() > 0) {
                            items.add(mediaItem)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Items collected before a failure are still returned
        items.filter { it.duration != 0L && it.size != "0" }
    }


    /**
     * Image counterpart of videofetch: it queries IMAGE_COLLECTION_URI with PROJECTION_IMAGE,
     * sorts by date modified descending, fixes resolution to "720" and duration to 0, and keeps
     * only rows with positive sizes.
     */
    suspend fun Imagefecth(
        context: Context,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ):

            List<MediaItems> = withContext(Dispatchers.IO) {

        val items = mutableListOf<MediaItems>()

        try {
            // Despite the variable name, this cursor reads the image collection.
            val videoCursor: Cursor? = context.contentResolver.query(
                IMAGE_COLLECTION_URI,
                PROJECTION_IMAGE,
                selection,
                selectionArgs,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )

            videoCursor?.use { local ->
                while (local.moveToNext()) {
                    val id = local.getColumnIndexOrNull(MediaStore.Images.Media._ID)?.let {
                        local.getString(
                            it
                        )
                    }
                    val data =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DATA)?.let {
                            local.getString(
                                it
                            )
                        }
                    val bucketDisplayName =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                            ?.let { local.getString(it) } ?: "0"
                    val bucketId =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.BUCKET_ID)?.let {
                            local.getString(
                                it
                            )
                        }
                    val displayName =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DISPLAY_NAME)?.let {
                            local.getString(
                                it
                            )
                        }
                    val size = local.getColumnIndexOrNull(MediaStore.Images.Media.SIZE)?.let {
                        local.getString(
                            it
                        )
                    }
                    val dateModified =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.DATE_MODIFIED)?.let {
                            local.getLong(
                                it
                            )
                        }
                    val mimeType =
                        local.getColumnIndexOrNull(MediaStore.Images.Media.MIME_TYPE)?.let {
                            local.getString(
                                it
                            )
                        }
                    val title =
                        local.getColumnIndexOrNull(MediaStore.Images.ImageColumns.TITLE)?.let {
                            local.getString(
                                it
                            )
                        }

                    val uri = id?.toLongOrNull()?.let {
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            it
                        )
                    }

                    // A row missing any of these fields is skipped silently. bucketId and
                    // displayName may still be null.
                    if (id != null && data != null && size != null && dateModified != null &&
                        mimeType != null && title != null && uri != null
                    ) {

                        val mediaItem = MediaItems(
                            storageId = id,
                            data = data,
                            bucketDisplayName = bucketDisplayName,
                            bucketDisplayId = bucketId,
                            displayName = displayName,
                            size = size,
                            resolution = "720",
                            dateModified = dateModified,
                            mimeType = mimeType,
                            title = title,
                            mediaType = "IMAGE",
                            contentUri = uri.toString(),
                            duration = 0L

                        )
                        // A non-numeric size throws here. The catch below keeps the items gathered
                        // so far.
                        if (size.toLong() > 0) {
                            items.add(mediaItem)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Items collected before a failure are still returned
        items.filter { it.size != "0" }
    }


    /**
     * Runs the image query for getRecentList using MediaUtils.projectionImage, newest first. Any
     * exception is printed and turned into a null cursor, which the caller reads as an empty list.
     */
    private fun queryUriImage(uri: Uri, context: Context): Cursor? {
        return try {
            context.contentResolver.query(
                uri,
                MediaUtils.projectionImage,
                null,
                null,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Video twin of queryUriImage using MediaUtils.projectionVideo; a failure also gives null.
     */
    private fun queryUriVideo(uri: Uri, context: Context): Cursor? {
        return try {
            context.contentResolver.query(
                uri,
                MediaUtils.projectionVideo,
                null,
                null,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Picks the video collection URI for a concrete volume. The order of preference is the primary
     * external volume, then the combined external volume, then whichever name the volume set
     * yields first. An empty set, or a device below Android 10, falls back to the legacy external
     * URI.
     */
    fun getSafeVideoUri(context: Context): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getExternalVolumeNames exists only from Android 10, which is why it sits inside the
            // version check.
            val volumes = MediaStore.getExternalVolumeNames(context)
            val targetVolume = when {
                volumes.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY) ->
                    MediaStore.VOLUME_EXTERNAL_PRIMARY

                volumes.contains(MediaStore.VOLUME_EXTERNAL) ->
                    MediaStore.VOLUME_EXTERNAL

                volumes.isNotEmpty() ->
                    volumes.first() // just grab one

                else -> {
                    // fallback
                    return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
            }

            return MediaStore.Video.Media.getContentUri(targetVolume)
        } else {
            // Pre-Android 10 fallback:
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }

    /**
     * Same volume selection as getSafeVideoUri, returning the images collection for the chosen
     * volume.
     */
    fun getSafeImageUri(context: Context): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val volumes = MediaStore.getExternalVolumeNames(context)
            val targetVolume = when {
                volumes.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY) ->
                    MediaStore.VOLUME_EXTERNAL_PRIMARY

                volumes.contains(MediaStore.VOLUME_EXTERNAL) ->
                    MediaStore.VOLUME_EXTERNAL

                volumes.isNotEmpty() ->
                    volumes.first() // just grab one

                else -> {
                    // fallback
                    return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            }

            return MediaStore.Images.Media.getContentUri(targetVolume)
        } else {
            // Pre-Android 10 fallback:
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }


    /**
     * Blocking, non-suspend query of every image and video on the chosen volumes, merged into one
     * list and sorted by dateModified, newest first. Each query failure is contained, so one kind
     * can be missing while the other is still returned.
     */
    fun getRecentList(context: Context): List<MediaItems> {
        // The reader already closes the cursor, and this use block closes it again on exit. A null
        // cursor yields an empty list.
        val existingMediaList = queryUriImage(getSafeImageUri(context), context).use { cursor ->
            cursor?.let {
                getResultsFromCursorImage(it)
            } ?: emptyList()
        }

        val existingMediaList2 = queryUriVideo(getSafeVideoUri(context), context).use { cursor ->
            cursor?.let {
                getResultsFromCursorVideo(it)
            } ?: emptyList()
        }

        // Videos come first, and sortedByDescending is stable. For equal dateModified values,
        // videos therefore stay ahead of images.
        val combinedList = existingMediaList2 + existingMediaList

        val sortedList = combinedList.sortedByDescending { it.dateModified }

        return sortedList
    }

    /**
     * Holds the most recent getRecentList result from getFolderData. It is plain shared state with
     * no synchronization, and each getFolderData call replaces it.
     */
    var listFolder: List<MediaItems> = listOf()
    /**
     * Groups the recent media list into one FolderItems per numeric bucket id. The returned list
     * follows HashMap iteration order, not date or name.
     */
    fun getFolderData(context: Context): List<FolderItems> {
        listFolder = getRecentList(context)
        val folderList = HashMap<Long, FolderItems>()

        // distinctBy keeps the first item for each file path. Since the list is sorted newest
        // first, duplicates after the first are dropped.
        for (i in listFolder.distinctBy { it.data }) {
            val data = i.data.toString()
            val bucketId = i.bucketDisplayId
            val file = File(data)
            val parent = file.parentFile
            // A path with no parent becomes the string "null", because toString is called on a
            // nullable value.
            val folderPaths = parent?.path.toString()
            val bucketDisplayMerge = i.bucketDisplayName

            // Items without a bucket id cannot be grouped and are skipped.
            if (bucketId == null) continue

            try {
                // A non-numeric bucket id also skips the item.
                val bucketKey = bucketId.toLongOrNull() ?: continue
                val folder = folderList[bucketKey]

                // The first item seen for a bucket sets the folder's path, name, date and
                // folderSize. Later items are only appended to mediaList. Example: bucket 42
                // holding a.jpg of size 500 and then b.mp4 of size 300 gives folderSize 500 and
                // mediaList [a.jpg, b.mp4].
                if (folder == null) {
                    // Initialize folder item if not already added
                    val newFolder = FolderItems(
                        bucketId = bucketKey,
                        folderPath = folderPaths,
                        folderName = bucketDisplayMerge,
                        folderSize = i.size!!.toLong(),
                        folderDateModified = i.dateModified!!,
                        size = i.dateModified!!
                    )
                    // The readers already kept only positive sizes, so this check passes for items
                    // from getRecentList.
                    if (i.size!!.toLong() > 0) {
                        newFolder.mediaList.add(i)
                    }
                    folderList[bucketKey] = newFolder
                }
                else {
                    // Update existing folder item with additional media
                    if (i.size!!.toLong() > 0) {
                        folder.mediaList.add(i)
                    }
                }
            } catch (e: Exception) {
                // A failure affects only the current item; the loop goes on with the next one.
                e.printStackTrace()
            }
        }

        return folderList.values.toList()
    }


    /**
     * A fixed path under the public Downloads directory, built once when the object is first
     * initialized.
     */
    val folderpath = MixedUtilityFactory.concatTwo(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).toString(),
        "/" + ".\$private\$" + "/Default folder/"
    )

    /**
     * Builds one FolderItems per bucket for media under the public DCIM, Download, Pictures,
     * Movies and Documents directories. It reads images first, then videos, from the legacy
     * external URIs with no filter or sort. folderSize counts the matching files. mediaList holds
     * a single placeholder item whose storageId and size are both "0".
     */
    suspend fun getPublicMediaFoldersOnly(context: Context): List<FolderItems> {
        return withContext(Dispatchers.IO) {
            val folderMap = mutableMapOf<Long, FolderItems>()

            // The roots are compared as string prefixes against each file's parent directory path.
            val externalPaths = listOf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path
            )

            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE
            )

            val uris = listOf(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )

            // Images and videos share folderMap. A bucket that holds both kinds becomes one
            // folder, and the image query creates the entry when it holds images.
            uris.forEach { uri ->
                val cursor = context.contentResolver.query(
                    uri, projection, null, null, null
                )

                // getColumnIndexOrThrow throws if a column is missing. Inside withContext that
                // exception is not caught, so it propagates to the caller.
                cursor?.use {
                    val idCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                    val bucketIdCol =
                        it.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
                    val bucketNameCol =
                        it.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    val dataCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    val dateModified =
                        it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                    val mimeTypeCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)

                    while (it.moveToNext()) {
                        val bucketId = it.getLong(bucketIdCol)
                        val bucketName = it.getString(bucketNameCol)
                        val filePath = it.getString(dataCol)
                        val datemodif = it.getLong(dateModified)
                        val mimetype = it.getString(mimeTypeCol)
                        // A DATA path with no parent directory skips the row.
                        val fileFolder = File(filePath).parent ?: continue

                        // Check if file is under any public directory
                        val isPublic = externalPaths.any { publicPath ->
                            fileFolder.startsWith(publicPath)
                        }

                        if (!isPublic) continue
                        // The real id is used only to build contentUri; storageId below is fixed
                        // to "0".
                        val id = it.getLong(idCol)
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        // bucketName!! throws if the provider returns a null bucket name, and
                        // nothing in this method catches that.
                        val mediaItem = MediaItems(
                            storageId = "0",
                            data = filePath,
                            bucketDisplayName = bucketName!!,
                            bucketDisplayId = bucketId.toString(),
                            displayName = File(filePath).name,
                            duration = 0,
                            size = "0",
                            resolution = "720",
                            dateModified = datemodif,
                            mimeType = mimetype,
                            title = File(filePath).name,
                            mediaType = if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) "IMAGE" else "VIDEO",
                            contentUri = contentUri.toString()
                        )

                        val folderItem = folderMap[bucketId]
                        // A new bucket starts with a count of 1 and its first file as preview, and
                        // then moves on to the next row.
                        if (folderItem == null) {
                            val newFolder = FolderItems(
                                bucketId = bucketId,
                                folderPath = fileFolder,
                                folderName = bucketName,
                                folderSize = 1,
                                folderDateModified = datemodif,
                                size = datemodif
                            )
                            newFolder.mediaList.add(mediaItem)
                            folderMap[bucketId] = newFolder
                            continue
                        }

                        // An existing bucket only has its count increased. Its mediaList already
                        // holds the preview, so no further items are added.
                        folderItem.folderSize += 1
                        if (folderItem.mediaList.isEmpty())
                            folderItem.mediaList.add(mediaItem)

                    }
                }
            }

            folderMap.values.toList()
        }
    }

    /**
     * Lists the media directly inside folderPath, with videos first and then images. Each part is
     * sorted newest first by its own query, and the combined list is not sorted again.
     */
    suspend fun fetchMediaByFolder(context: Context, folderPath: String): List<MediaItems> {
        return withContext(Dispatchers.IO) {
            val mediaList = mutableListOf<MediaItems>()

            // The selection keeps rows whose DATA matches the first pattern and not the second.
            // With patterns shaped like folder/% and folder/%/%, a file directly in the folder
            // matches, and a file in a subfolder is excluded by the second pattern.
            val selection = "${MediaStore.Images.Media.DATA} like ? AND " +
                    "${MediaStore.Images.Media.DATA} NOT LIKE ?"
            val selectionArgs =
                arrayOf(MixedUtilityFactory.concatTwo(folderPath, "/%"), MixedUtilityFactory.concatTwo(folderPath, "/%/%"))

            // Fetch videos from folder
            mediaList.addAll(videofetch(context, selection, selectionArgs))
            // The image query repeats the same direct-children selection. videofetch has already
            // consumed its own arguments, so it is built again here.
            val imageSelection = "${MediaStore.Images.Media.DATA} like ? AND " +
                    "${MediaStore.Images.Media.DATA} NOT LIKE ?"
            val imageSelectionArgs =
                arrayOf(MixedUtilityFactory.concatTwo(folderPath, "/%"), MixedUtilityFactory.concatTwo(folderPath, "/%/%"))
            mediaList.addAll(Imagefecth(context, imageSelection, imageSelectionArgs))

            // Each fetch catches its own failures, so a failed video query still allows the images
            // to be returned, and the reverse also holds.
            return@withContext mediaList
        }
    }

}
