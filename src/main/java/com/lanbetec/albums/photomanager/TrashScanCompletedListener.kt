package com.lanbetec.albums.photomanager

import android.content.IntentSender
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import kotlin.jvm.internal.Ref

/**
 * Collects content URIs from media scans and, once the count matches the selection size, asks the
 * system to take them all out of the trash. The URI list and counter are shared by every scan callback of
 * one batch.
 */
class TrashScanCompletedListener(
    private val scannedUris: ArrayList<Uri>,
    private val scanCounter: Ref.IntRef,
    private val task: RecycleBinActivity.AddToDeleteRestoreTask30
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) {
            scannedUris.add(uri)
            // The counter advances only for scans that returned a URI, so a single null result
            // keeps the total below the selection size for this batch.
            scanCounter.element++

            val recycleBinActivity = RecycleBinActivity.recycleBinActivity

            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true

            // Check if all files have been scanned
            if (scanCounter.element == RecycleBinActivity.selectedItems.size) {

                if (scannedUris.isNotEmpty()) {
                    task.dialogPopup.dismiss()

                    // MediaStore.createTrashRequest exists only from API 30 (R). On older releases
                    // the dialog closes and nothing is launched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val pi = MediaStore.createTrashRequest(
                            recycleBinActivity.contentResolver,
                            scannedUris,
                            false
                        )
                        try {
                            // The returned request is launched through restoreLauncher, which
                            // receives the system confirmation result.
                            recycleBinActivity.restoreLauncher.launch(
                                IntentSenderRequest.Builder(pi).build()
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    task.dialogPopup.dismiss()
                    Constant.showToast(
                        recycleBinActivity,
                        recycleBinActivity.getString(R.string.something_went_wrong_error)
                    )
                }
            }
        } else {
            task.dialogPopup.dismiss()
            Constant.showToast(
                task.activity,
                task.activity.getString(R.string.something_went_wrong_error)
            )
        }
    }
}
