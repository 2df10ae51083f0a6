/*
 * Adds up a folder's media sizes, counts the folder entries that sit directly inside it, and
 * writes both into the info dialog's text views on the main thread.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.databinding.DialogShowInfoBinding
import com.lanbetec.albums.photomanager.media.FolderUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowFolderActivity.showFolderInfo(mediaItems: ArrayList<MediaItems>, binding: DialogShowInfoBinding) {
    val folderSize = mediaItems.sumOf { mediaItem ->
        try {
            mediaItem.size?.toLong() ?: 0L
        } catch (e: Exception) {
            // A size that fails to convert counts as zero instead of aborting the whole sum.
            0L // Handle errors gracefully, e.g., invalid size format
        }
    }

    // Format the size in appropriate units
    val folderSizeString = when {
        folderSize < 1024 -> "$folderSize B"
        // Binary units: 1536 bytes gives "1.50 KB"; String.format uses the default locale for the
        // decimal separator.
        folderSize < 1024 * 1024 -> String.format("%.2f KB", folderSize / 1024.0)
        folderSize < 1024 * 1024 * 1024 -> String.format("%.2f MB", folderSize / (1024.0 * 1024.0))
        else -> String.format("%.2f GB", folderSize / (1024.0 * 1024.0 * 1024.0))
    }

    val file = File(folderPath!!)

    // Counts only listFolder entries whose data path has exactly folderPath as its parent
    // directory.
    val numberOfFolders = FolderUtils.listFolder.count { folderList ->
        val folderPath = File(folderList.data.toString()).parentFile!!
        folderPath.path == file.path
    }

    val numberFolderString = numberOfFolders.toString()

    // Only the view writes switch to Main, so the summing above runs on whatever dispatcher the
    // caller uses.
    withContext(Dispatchers.Main) {
        binding.sixthText.text = folderSizeString
        binding.seventhText.text = numberFolderString
    }
}
