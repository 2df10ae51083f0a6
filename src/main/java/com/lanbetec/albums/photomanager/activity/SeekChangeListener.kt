/*
 * Links the seek bar, counted in seconds, to the video: a drag by the user seeks to progress ×
 * 1000 ms. Every change, including changes set from code, updates the current-time label through
 * formatTime, and touch start and stop do nothing.
 */
package com.lanbetec.albums.photomanager.activity

import android.widget.SeekBar

import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithVideoBinding

class SeekChangeListener(private val activity: OpenWithVideoActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if ((activity.viewBinding() as ActivityOpenWithVideoBinding).videoView != null && fromUser){
            (activity.viewBinding() as ActivityOpenWithVideoBinding).videoView.seekTo(progress * 1000)
        }
        (activity.viewBinding() as ActivityOpenWithVideoBinding).currentTimeView.text = OpenWithVideoActivity.formatTime((progress * 1000).toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
