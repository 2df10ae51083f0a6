/*
 * Shares the selected items' files through one chooser and returns whether a share was started.
 * Missing files are skipped; with none left it returns false and launches nothing.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.R
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob

import java.io.File

internal suspend fun ShowFolderActivity.shareTask.shareTaskResultAction(): Boolean {
    // The ad flags are set even when nothing is shared.
    AppOpenAdManager.isShowingAd = true
    GalleryGlob.isInterAdShowed=true
        val uris = ArrayList<Uri>()
        for (items in selectedItems) {
           // Each item's data is read as a file path.
           val file= File(items.data.toString())
            if (file.exists()) {
                // The authority is the package name plus .fileprovider.
                val uri =
                    FileProvider.getUriForFile(activity,activity.packageName + ".fileprovider", file)
                uris.add(uri)
            }
        }
        return if (uris.isNotEmpty()) {
            val intent =Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "*/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uris )
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            // Lets the chosen app read the content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent,"Share selected media files"))
            true
        } else{
            false
        }
}
