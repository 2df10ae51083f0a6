/*
 * Jumps the pager to a position and ends the in-progress state, hiding the progress bar and
 * restoring the bars and controls.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.core.view.isVisible

internal fun PreviewActivity.moveToPositionAndReset(position: Int) {
    binding.viewPager.currentItem = position
    PreviewActivity.isWriteInProgress = false
    PreviewActivity.isFirstLaunch = false
    binding.progressBar.isVisible = false
    binding.seventhBar.isVisible = true
    binding.firstBar.isVisible = true
    showControls()
}
