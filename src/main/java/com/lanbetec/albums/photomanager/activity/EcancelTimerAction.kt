package com.lanbetec.albums.photomanager.activity

import android.view.View

/**
 * Unlike cancelTimerAction, keeps savedIndex and shows no toast; moves the pager to
 * currentPosition first.
 */
internal fun OpenWithPreviewActivity.ecancelTimerAction(currentPosition: Int) {
    binding.viewPager.setCurrentItem(currentPosition)

    OpenWithPreviewActivity.isPermissionGranted = false
    OpenWithPreviewActivity.isFirstResume = false
    binding.progressBar.visibility = View.GONE
    binding.seventhLayout.visibility = View.VISIBLE
    binding.firstLayout.visibility = View.VISIBLE
    OpenWithPreviewActivity.showControls(this)
}
