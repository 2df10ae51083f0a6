/*
 * Stand-in for the device's media provider (MediaStore, authority "media"), which Robolectric lacks.
 * It is the host's part, not the app's: the start command and the tests register it
 * (Robolectric.setupContentProvider(MediaProvider::class.java, "media")); the app's manifest doesn't.
 * Its rows are the image and video files under the emulated external storage, read again on every
 * call, in an in-memory SQLite table whose columns carry the MediaStore names, so the app's own
 * projections, selections and sort orders run as they are. Inserts create files, updates of
 * DISPLAY_NAME / RELATIVE_PATH move them, IS_TRASHED renames them to ".trashed-…" and back as the
 * device does, deletes remove them. MediaStore's write/trash/delete/favourite requests answer with a
 * PendingIntent for the user's confirmation; confirm() carries such a request out. MediaStore.scanFile
 * (MediaScannerConnection) answers with the file's row.
 */
package com.android.providers.media

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

class MediaProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT, " +
                "title TEXT, bucket_id TEXT, bucket_display_name TEXT, relative_path TEXT, " +
                "volume_name TEXT DEFAULT 'external_primary', mime_type TEXT, media_type INTEGER, _size INTEGER, " +
                "date_added INTEGER, date_modified INTEGER, datetaken INTEGER, date_expires INTEGER, " +
                "duration INTEGER, width INTEGER, height INTEGER, resolution TEXT, orientation INTEGER DEFAULT 0, " +
                "is_trashed INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0)"
        )
        instance = this
        return true
    }

    /** Brings the table in line with the files on storage. */
    private fun sync() {
        val known = HashMap<String, Pair<String, Int>>()
        db.query("files", arrayOf("_id", "_data", "is_pending"), null, null, null, null, null).use { c ->
            while (c.moveToNext()) known[c.getString(1)] = c.getString(0) to c.getInt(2)
        }
        root().walkTopDown().onEnter { dir -> dir == root() || !dir.name.startsWith(".") && !File(dir, ".nomedia").exists() }
            .filter { it.isFile && mediaType(it) != 0 }
            .forEach { file -> if (known.remove(file.path) == null) db.insert("files", null, describe(file)) }
        // rows whose file is gone, but for pending ones whose file the app has yet to write
        known.values.filter { it.second == 0 }.forEach { db.delete("files", "_id=?", arrayOf(it.first)) }
    }

    private fun describe(file: File): ContentValues {
        val name = file.name
        val trashed = name.startsWith(TRASHED)
        val shownName = if (trashed) name.substringAfter('-').substringAfter('-') else name
        val parent = file.parentFile!!
        val modified = file.lastModified() / 1000
        return ContentValues().apply {
            put("_data", file.path)
            put("_display_name", shownName)
            put("title", shownName.substringBeforeLast('.'))
            put("bucket_id", parent.path.lowercase().hashCode().toString())
            put("bucket_display_name", parent.name)
            put("relative_path", parent.path.removePrefix(root().path).trimStart('/') + "/")
            put("mime_type", mimeType(shownName))
            put("media_type", mediaType(file))
            put("_size", file.length())
            put("date_added", modified)
            put("date_modified", modified)
            put("datetaken", file.lastModified())
            put("is_trashed", if (trashed) 1 else 0)
            if (trashed) put("date_expires", name.removePrefix(TRASHED).substringBefore('-').toLongOrNull())
            if (mediaType(file) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.path, options)
                put("width", options.outWidth)
                put("height", options.outHeight)
                put("resolution", "${options.outWidth}x${options.outHeight}")
            } else {
                // as the device's scanner does: duration and size read from the file's metadata
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.path)
                    val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0)
                    put("width", width?.toIntOrNull())
                    put("height", height?.toIntOrNull())
                    if (width != null && height != null) put("resolution", "${width}x$height")
                } catch (e: RuntimeException) {
                    put("duration", 0)
                } finally {
                    retriever.release()
                }
            }
        }
    }

    /** The row filter a MediaStore URI stands for, with its arguments. */
    private fun where(uri: Uri, selection: String?, args: Array<String>?, trashed: Int, pending: Int): Pair<String, Array<String>> {
        val parts = mutableListOf<String>()
        val all = mutableListOf<String>()
        val segments = uri.pathSegments
        when {
            "images" in segments -> parts.add("media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
            "video" in segments -> parts.add("media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")
            "audio" in segments -> parts.add("media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO}")
        }
        segments.lastOrNull()?.toLongOrNull()?.let { parts.add("_id=?"); all.add(it.toString()) }
        if (trashed != MediaStore.MATCH_INCLUDE) parts.add(if (trashed == MediaStore.MATCH_ONLY) "is_trashed=1" else "is_trashed=0")
        if (pending != MediaStore.MATCH_INCLUDE) parts.add(if (pending == MediaStore.MATCH_ONLY) "is_pending=1" else "is_pending=0")
        if (!selection.isNullOrBlank()) {
            parts.add("($selection)")
            args?.let { all.addAll(it) }
        }
        return parts.joinToString(" AND ") to all.toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        return select(
            uri, projection, args.getString(ContentResolverArgs.SELECTION), args.getStringArray(ContentResolverArgs.SELECTION_ARGS),
            args.getString(ContentResolverArgs.SORT), args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_EXCLUDE),
            args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_EXCLUDE),
            if (args.containsKey(ContentResolverArgs.LIMIT)) args.getInt(ContentResolverArgs.LIMIT).toString() else null
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        select(uri, projection, selection, selectionArgs, sortOrder, MediaStore.MATCH_EXCLUDE, MediaStore.MATCH_EXCLUDE, null)

    private fun select(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?,
                       trashed: Int, pending: Int, limit: String?): Cursor {
        sync()
        val (clause, args) = where(uri, selection, selectionArgs, trashed, pending)
        return db.query("files", projection, clause.ifEmpty { null }, args, null, null, sortOrder, limit)
    }

    override fun getType(uri: Uri): String? =
        db.query("files", arrayOf("mime_type"), "_id=?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val v = ContentValues(values ?: ContentValues())
        val name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
        val dir = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
            ?: if ("video" in uri.pathSegments) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        val file = File(File(root(), dir), name)
        file.parentFile!!.mkdirs()
        file.createNewFile()
        val row = describe(file)
        row.putAll(v)
        row.put("_data", file.path)
        v.getAsString(MediaStore.MediaColumns.MIME_TYPE)?.let { row.put("mime_type", it) }
        db.delete("files", "_data=?", arrayOf(file.path))
        val id = db.insert("files", null, row)
        return ContentUris.withAppendedId(collection(row.getAsInteger("media_type")), id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        update(uri, values, Bundle().apply {
            putString(ContentResolverArgs.SELECTION, selection)
            putStringArray(ContentResolverArgs.SELECTION_ARGS, selectionArgs)
        })

    override fun update(uri: Uri, values: ContentValues?, extras: Bundle?): Int {
        val v = ContentValues(values ?: return 0)
        val rows = rows(uri, extras)
        val columns = ContentValues(v).apply {
            remove(MediaStore.MediaColumns.DISPLAY_NAME); remove(MediaStore.MediaColumns.RELATIVE_PATH); remove(MediaStore.MediaColumns.IS_TRASHED)
        }
        for ((id, path) in rows) {
            var file = File(path)
            if (v.containsKey(MediaStore.MediaColumns.DISPLAY_NAME) || v.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) {
                val dir = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)?.let { File(root(), it) } ?: file.parentFile!!
                val target = File(dir, v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: file.name)
                dir.mkdirs()
                if (file.renameTo(target)) file = target
            }
            v.getAsInteger(MediaStore.MediaColumns.IS_TRASHED)?.let { trash ->
                val shown = if (file.name.startsWith(TRASHED)) file.name.substringAfter('-').substringAfter('-') else file.name
                val expires = System.currentTimeMillis() / 1000 + 30 * 24 * 3600
                val target = File(file.parentFile, if (trash == 1) "$TRASHED$expires-$shown" else shown)
                if (file.renameTo(target)) file = target
            }
            val row = describe(file).apply { remove("is_pending"); remove("mime_type") }
            row.putAll(columns)
            db.update("files", row, "_id=?", arrayOf(id.toString()))
        }
        return rows.size
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        delete(uri, Bundle().apply {
            putString(ContentResolverArgs.SELECTION, selection)
            putStringArray(ContentResolverArgs.SELECTION_ARGS, selectionArgs)
        })

    override fun delete(uri: Uri, extras: Bundle?): Int {
        val rows = rows(uri, extras)
        for ((id, path) in rows) {
            File(path).delete()
            db.delete("files", "_id=?", arrayOf(id.toString()))
        }
        return rows.size
    }

    private fun rows(uri: Uri, extras: Bundle?): List<Pair<Long, String>> {
        val args = extras ?: Bundle.EMPTY
        val cursor = select(uri, arrayOf("_id", "_data"), args.getString(ContentResolverArgs.SELECTION),
            args.getStringArray(ContentResolverArgs.SELECTION_ARGS), null,
            args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE),
            args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE), null)
        return cursor.use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList() }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val path = rows(uri, null).firstOrNull()?.second ?: return null
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /** MediaStore.createWriteRequest / createTrashRequest / createDeleteRequest / createFavoriteRequest. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // MediaStore.scanFile (what MediaScannerConnection calls): the file's row after a sync.
        if (method == "scan_file" && arg != null) {
            sync()
            val uri = db.query("files", arrayOf("_id", "media_type"), "_data=?", arrayOf(arg), null, null, null)
                .use { if (it.moveToFirst()) ContentUris.withAppendedId(collection(it.getInt(1)), it.getLong(0)) else null }
            return Bundle().apply { putParcelable(Intent.EXTRA_STREAM, uri) }
        }
        if (!method.startsWith("create_") || extras == null) return null
        val intent = Intent(ACTION_CONFIRM).putExtra(EXTRA_METHOD, method).putExtras(extras)
        intent.clipData = extras.getParcelable("clip_data")
        val pending = PendingIntent.getActivity(context, requests++, intent, PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", pending) }
    }

    companion object {
        const val ACTION_CONFIRM = "com.android.providers.media.CONFIRM_REQUEST"
        private const val EXTRA_METHOD = "method"
        private const val TRASHED = ".trashed-"
        private var requests = 0
        private var instance: MediaProvider? = null

        private fun root() = Environment.getExternalStorageDirectory()

        private fun collection(mediaType: Int?): Uri = when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }

        private fun mimeType(name: String): String? = when (name.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            "heic" -> "image/heic"
            "mp4", "m4v" -> "video/mp4"
            "3gp" -> "video/3gpp"
            "mkv" -> "video/x-matroska"
            "webm" -> "video/webm"
            "avi" -> "video/avi"
            "mov" -> "video/quicktime"
            else -> null
        }

        private fun mediaType(file: File): Int = mimeType(file.name).let {
            when {
                it == null -> 0
                it.startsWith("image/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                else -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            }
        }

        /** The user's "Allow" on a request that call() answered: carries it out on the rows it names. */
        @JvmStatic
        fun confirm(context: Context, request: Intent) {
            val provider = instance ?: return
            val values: ContentValues? = request.getParcelableExtra("content_values")
            val clip: ClipData = request.clipData ?: return
            for (i in 0 until clip.itemCount) {
                val uri = clip.getItemAt(i).uri
                when (request.getStringExtra(EXTRA_METHOD)) {
                    "create_delete_request" -> provider.delete(uri, null, null)
                    "create_write_request" -> Unit
                    else -> if (values != null) provider.update(uri, values, null, null)
                }
            }
            context.contentResolver.notifyChange(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null)
        }
    }

    private object ContentResolverArgs {
        const val SELECTION = android.content.ContentResolver.QUERY_ARG_SQL_SELECTION
        const val SELECTION_ARGS = android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS
        const val SORT = android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER
        const val LIMIT = android.content.ContentResolver.QUERY_ARG_LIMIT
    }
}
