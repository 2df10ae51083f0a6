/*
 * Shares the media of the selected folders through the system chooser. Every item in each selected
 * folder is gathered off the main thread, and at most the first 30 that still exist on disk become
 * FileProvider content URIs, sent in one ACTION_SEND_MULTIPLE intent. The progress dialog is
 * dismissed on every path, and selection mode is left afterwards.
 */
package com.lanbetec.albums.photomanager.fragment

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.folderFragment
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.selectedFolders
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

fun FolderFragment.shareMediaTask(activity: FragmentActivity, progressDialog: Dialog) {
    lifecycleScope.launch {
        val mediaItemsInFolder = withContext(Dispatchers.IO) {
            ArrayList<MediaItems>().apply {
                for (selectedFolder in selectedFolders) {
                    val mediaInFolder = folderFragment.getMediaInFolder(selectedFolder.folderPath.toString())
                    addAll(mediaInFolder)
                }
            }
        }

        try {
            // take(30) runs before the existence check, so if some of the first 30 files are
            // missing, fewer are shared even when later files exist.
            val fileUris = mediaItemsInFolder
                .take(30) // Share at most 30 files
                .mapNotNull { media ->
                    val file = File(media.data.toString())
                    if (file.exists()) {
                        // getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths, and the catch below turns that into a
                        // toast.
                        FileProvider.getUriForFile(
                            activity,
                            "${activity.packageName}.fileprovider",
                            file
                        )
                    } else {
                        null
                    }
                }

            if (fileUris.isEmpty()) {
                progressDialog.dismiss()
                Constant.showToast(activity, "No shareable files")
            } else {
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "*/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                startActivity(Intent.createChooser(intent, "Share files"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Unable to share files", Toast.LENGTH_SHORT).show()
        } finally {
            progressDialog.dismiss()
        }

        // Runs after the finally, so the selection is cleared whether sharing worked or failed.
        folderFragment.exitSelectionMode()
    }
}
