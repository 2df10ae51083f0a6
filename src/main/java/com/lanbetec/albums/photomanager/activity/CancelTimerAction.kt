/*
 * Cancels any running timer and returns the preview screen to its idle state: the progress bar is
 * hidden, the option and bottom bars are shown, and the controls come back.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.View
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.utilsClass.Constant

internal fun OpenWithPreviewActivity.cancelTimerAction() {
    // The toast shows only when a timer existed, so a reset without one stays silent.
    if (timer != null) {
        timer?.cancel()
        Constant.showToast(this, getString(R.string.video_canceled_safely))
    }
    OpenWithPreviewActivity.savedIndex = 0
    OpenWithPreviewActivity.isPermissionGranted = false
    OpenWithPreviewActivity.isFirstResume = false
    binding.progressBar.visibility = View.GONE
    binding.llOptions.visibility = View.VISIBLE
    binding.rlBottom.visibility = View.VISIBLE
    OpenWithPreviewActivity.showControls(this)
}
