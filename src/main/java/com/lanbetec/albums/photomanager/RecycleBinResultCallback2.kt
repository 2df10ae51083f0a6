/*
 * Handles the result of a request launched from the recycle bin viewer. On RESULT_OK it sets the
 * two ad flags and then has the activity remove RecycleBinViewActivity.currentFile from the trash.
 * Mode 0 also marks HomeActivity to refresh photos on resume, while every other mode skips that
 * flag. Any other result code changes nothing.
 */
package com.lanbetec.albums.photomanager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.isValid

class RecycleBinResultCallback2(
    private val activity: RecycleBinViewActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // Both ad flags are set before the lifecycle check, so they change even when
                    // the activity is already finishing.
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true

                    // A finishing or destroyed activity is not asked to remove the file, and the
                    // result is then dropped.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (RecycleBinViewActivity.currentFile.isValid()) {
                            // The flag is set before removeFromTrash runs.
                            HomeActivity.refreshPhotoOnResume = true
                            activity.removeFromTrash(RecycleBinViewActivity.currentFile!!)
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true

                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (RecycleBinViewActivity.currentFile.isValid()) {
                            activity.removeFromTrash(RecycleBinViewActivity.currentFile!!)
                        }
                    }
                }
            }
        }
    }
}
