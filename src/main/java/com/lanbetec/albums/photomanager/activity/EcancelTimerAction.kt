/*
 * Resets the preview UI after moving the pager to currentPosition; unlike cancelTimerAction, it
 * cancels no timer and leaves savedIndex as it is.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.View

internal fun OpenWithPreviewActivity.ecancelTimerAction(currentPosition: Int) {
    binding.vpOpenWith.setCurrentItem(currentPosition)

    OpenWithPreviewActivity.isPermissionGranted = false
    OpenWithPreviewActivity.isFirstResume = false
    binding.progressBar.visibility = View.GONE
    binding.llOptions.visibility = View.VISIBLE
    binding.rlBottom.visibility = View.VISIBLE
    OpenWithPreviewActivity.showControls(this)
}
