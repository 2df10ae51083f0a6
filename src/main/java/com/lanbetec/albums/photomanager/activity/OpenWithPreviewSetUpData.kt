/*
 * Resolves a Uri opened from outside into a local file path off the main thread and builds one
 * MediaItems record for it, reading the duration only when the type is a video. On the main thread
 * it appends the record to the shared OpenWithPreviewActivity.mediaItems list. It then rebuilds
 * PreviewActivity.mediaItemList and calls setupAdapter. A null path, a missing file or any
 * exception instead shows a file-not-found toast and finishes the activity. It must be called from
 * a coroutine.
 */
package com.lanbetec.albums.photomanager.activity

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.Toast
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.model.MediaItems
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * type is a MIME type string: any type containing "video" gets a real duration and the "VIDEO"
 * media type, and every other type is treated as "IMAGE".
 */
suspend fun setUpData(activity: OpenWithPreviewActivity, data: Uri, type: String) {
        try {
            // Path lookup runs on the IO dispatcher so the caller's thread is not held while the
            // Uri is resolved.
            val filePath = withContext(Dispatchers.IO) {
                activity.getFilePathFromUriSafe(data, type)
            }

            // A null path and a path to a file that does not exist both take the same
            // toast-and-finish branch.
            if (filePath != null && File(filePath).exists()) {
                val file = File(filePath)

                // If the file has no parent, the folder name falls back to "WhatsApp" and the
                // folder path to an empty string. The Uri string itself is kept as the last field.
                val mediaModel = MediaItems(
                    0L,
                    "0",
                    file.absolutePath,
                    file.parentFile?.name ?: "WhatsApp",
                    file.parentFile?.path ?: "",
                    file.name,
                    if (type.contains("video")) {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(filePath)
                            // The duration is parsed from the metadata string. A missing key gives
                            // 0, and a source that cannot be read or parsed throws into the catch,
                            // which also gives 0.
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                        } catch (e: Exception) {
                            0L
                        } finally {
                            try {
                                // The release is in finally so the retriever is freed on both
                                // paths, and its own exceptions are swallowed so they cannot
                                // replace the duration already computed.
                                retriever.release()
                            } catch (e: Exception) {
                            }
                        }
                    } else 0L,
                    file.length().toString(),
                    null,
                    file.lastModified(),
                    type,
                    if (type.contains("video")) "VIDEO" else "IMAGE",
                    file.name,
                    data.toString()
                )

                withContext(Dispatchers.Main) {
                    if (mediaModel != null) {
                        // Each call appends, so repeated calls build up entries in the shared
                        // list.
                        OpenWithPreviewActivity.mediaItems.add(mediaModel)

                        PreviewActivity.mediaItemList.clear()
                        // The preview list is cleared and refilled from the whole shared list with
                        // only "VIDEO" entries. For example, [image, video, video] yields two
                        // entries.
                        PreviewActivity.mediaItemList.addAll(OpenWithPreviewActivity.mediaItems.filter { it.mediaType == "VIDEO" })
                            activity.setupAdapter()

                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.file_not_found),
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.finish()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.file_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            // Any failure in path lookup or model building ends the activity the same way as a
            // missing file.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
        }
    }
