/*
 * Finishes the preview activity once the PullBackFrame reports a completed pull-back gesture.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.customClasses.PullBackFrame

internal class PullBackCallback(private val activity: PreviewActivity) : PullBackFrame.Callback {
    override fun onPullBack() {
        activity.finish()
    }
}
