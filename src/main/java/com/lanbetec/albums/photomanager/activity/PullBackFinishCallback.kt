package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.customClasses.PullBackFrame

/**
 * Closes the activity once the pull-back gesture completes.
 */
class PullBackFinishCallback(private val activity: OpenWithPreviewActivity) : PullBackFrame.Callback {
    /**
     * Only finishes the activity; no result is set.
     */
    override fun onPullBack() {
        activity.finish()
    }
}
