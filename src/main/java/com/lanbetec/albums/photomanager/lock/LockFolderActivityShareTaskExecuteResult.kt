/*
 * Turns the share task's selected media into URIs and opens a system chooser to send them all at
 * once. It returns true only when a chooser was started. On API 30 and above each stored path is
 * parsed directly as a URI. Below that, the file is exposed through the app's FileProvider
 * authority. Both ad flags are set to true just before the chooser launches.
 */
package com.lanbetec.albums.photomanager.lock

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import java.io.File

internal fun LockFolderActivity.shareTask.shareTaskExecuteResult(): Boolean {
    val activity = this@shareTaskExecuteResult.activity

    val uriArray = ArrayList<Uri>()
    for (mediaFile in selectedItems) {
        val file = File(mediaFile.path)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            uriArray.add(Uri.parse(mediaFile.path))
        } else {
            uriArray.add(
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileprovider",
                    file
                )
            )
        }
    }
    // An empty selection returns false without launching anything, so false means nothing was
    // offered for sharing.
    if (uriArray.isNotEmpty()) {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        sharingIntent.setType("*/*")
        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArray)
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.getString(R.string.feed_sharing_text)
        )
        // Receiving apps need this flag to read the URIs passed in EXTRA_STREAM.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(
            Intent.createChooser(
                sharingIntent,
                "Share selected media files"
            )
        )
        return true
    }
    return false
}
