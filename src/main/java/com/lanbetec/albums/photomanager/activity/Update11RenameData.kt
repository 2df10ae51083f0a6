/*
 * Finishes a rename on the preview screen. On Android 10 and later, the MediaStore row at mediaUri
 * gets originalFile's name as its DISPLAY_NAME. Then, on the main thread, the first entry whose
 * path matches tempFile is repointed to originalFile in mediaItems, MediaUtils.mediaList and
 * ShowFolderActivity.allItems, and originalFile is handed to the media scanner. Any exception,
 * including a null tempFile or originalFile, ends in a failed-to-rename toast.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import com.lanbetec.albums.photomanager.MediaScanCompletedListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.utilsClass.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreviewActivity.update11RenameData() {
    try {
        val contentValues = ContentValues()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // ContentValues holds one value per key, so this later put leaves IS_PENDING at 0 in
            // the update.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, originalFile?.name)

            // Update the relevant entry in the MediaStore database
            contentResolver.apply {
                mediaUri?.let { uri ->
                    update(uri, contentValues, null, null)
                    notifyChange(uri, null)
                }
            }

        }
        // Below Android 10 no MediaStore row is written, and only the in-memory lists and the scan
        // follow.
        withContext(Dispatchers.Main) {
            // Update all the list
            val index = mediaItems.indexOfFirst { it.data == tempFile!!.path }
            if (index != -1) {
                mediaItems[index].data = originalFile!!.path
            }

            MediaUtils.mediaList?.let {
                val indexTrash = it.indexOfFirst { item -> item.data == tempFile!!.path }
                if (indexTrash != -1) {
                    it[indexTrash].data = originalFile!!.path
                }

            }

            if (ShowFolderActivity.allItems.isNotEmpty()) {
                ShowFolderActivity.allItems.apply {
                    val indexInFolders = indexOfFirst { item -> item.data == tempFile!!.path }
                    if (indexInFolders != -1) {
                        this[indexInFolders].data = originalFile!!.path
                    }
                }

            }

            MediaScannerConnection.scanFile(
                this@update11RenameData,
                arrayOf(originalFile!!.absolutePath),
                null,
                MediaScanCompletedListener(this@update11RenameData, index, 1)
            )

        }


    } catch (e: Exception) {
        // The toast is switched to the main thread because the failure may come from the calling
        // dispatcher as well as from the main-thread block.
        withContext(Dispatchers.Main) {
            Constant.showToast(this@update11RenameData, getString(R.string.failed_to_rename))
        }

    }
}
