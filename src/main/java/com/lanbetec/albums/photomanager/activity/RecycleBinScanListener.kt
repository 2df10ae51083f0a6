package com.lanbetec.albums.photomanager.activity

import android.content.IntentSender
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.MediaTrashHelper
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant

/**
 * Called once a path has been scanned. Mode 0 asks the system to delete the collected URIs. Any
 * other mode builds a request through MediaTrashHelper.createTrashRequestFromList and sends it to
 * restoreLauncher.
 */
class RecycleBinScanListener(val activity: RecycleBinViewActivity,
                             val uriList: ArrayList<Uri>,
val mode: Int
) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        when(mode){
            0 -> {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true

                // Check if uri points to a media store file
                val isMediaStoreUri = uri != null && RecycleBinViewActivity.isMediaStoreUri(activity, uri)

                // If uri points to a media store file, add it to uriList
                if (isMediaStoreUri) {
                    // uriList is kept across callbacks, so each request covers every URI collected
                    // so far, not only this one.
                    uriList.add(uri!!)

                    // Create delete request
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intentSender = MediaStore.createDeleteRequest(activity.contentResolver, uriList)
                        try {
                            val request = IntentSenderRequest.Builder(intentSender).build()
                            // The scan callback may arrive while the activity is not started.
                            // launchWhenStarted holds the launch until it is.
                            activity.lifecycleScope.launchWhenStarted {
                                activity.deleteLauncher?.launch(request)
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Uri does not point to a media store file, show error message
                    Constant.showToast(activity, activity.getString(R.string.ErrorMessage))
                }
            }
            else -> {
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true

                // Check if uri points to a media store file
                val isMediaStoreUri = uri != null && RecycleBinViewActivity.isMediaStoreUri(activity, uri)

                // If uri points to a media store file, add it to uriList
                if (isMediaStoreUri) {
                    uriList.add(uri!!)

                    // Create restore request
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity.restoreLauncher != null ) {
                        val intentSender = MediaTrashHelper.createTrashRequestFromList(activity.contentResolver, uriList)
                        try {
                            val request = IntentSenderRequest.Builder(intentSender).build()
                            activity.lifecycleScope.launchWhenStarted {
                                activity.restoreLauncher?.launch(request)
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Uri does not point to a media store file, show error message
                    Constant.showToast(activity, activity.getString(R.string.ErrorMessage))
                }
            }
        }
    }

}
