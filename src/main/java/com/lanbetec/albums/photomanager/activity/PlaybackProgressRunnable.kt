/*
 * Copies the video's current position, in whole seconds (2,500 ms gives 2), into the seek bar,
 * then reposts itself on the given handler one second later, so it keeps repeating until removed.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Handler

import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithVideoBinding

class PlaybackProgressRunnable(private val activity: OpenWithVideoActivity, private val handler: Handler):
    Runnable {

    override fun run() {
        if ((activity.viewBinding() as ActivityOpenWithVideoBinding).videoView != null) {
            val currentPosition = (activity.viewBinding() as ActivityOpenWithVideoBinding).videoView.currentPosition
            val progress: Int = currentPosition / 1000
            (activity.viewBinding() as ActivityOpenWithVideoBinding).seekBar.progress = progress
        }
        handler.postDelayed(this, 1000)
    }
}
