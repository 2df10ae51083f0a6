/*
 * Cancels any running timer, notifying only if a load was active, then zeroes the pending count
 * and restores the idle preview UI.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.core.view.isVisible
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.utilsClass.Constant

internal fun PreviewActivity.resetTimerState() {
    timer?.let {
        it.cancel()
        if (isLoading) {
            isLoading = false
            Constant.showToast(this, getString(R.string.operation_cancelled))
        }
    }
    // These resets run whether or not a timer was set.
    PreviewActivity.pendingCount = 0
    PreviewActivity.isWriteInProgress = false
    PreviewActivity.isFirstLaunch = false
    binding.progressBar.isVisible = false
    binding.seventhBar.isVisible = true
    binding.firstBar.isVisible = true
    showControls()
}
