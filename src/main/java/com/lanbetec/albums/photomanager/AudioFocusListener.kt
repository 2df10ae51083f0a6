/*
 * Called by the audio system with a focus-change code, it reaches the video view and its
 * play/pause icon through the activity's view binding.
 */
package com.lanbetec.albums.photomanager

import android.media.AudioManager
import com.lanbetec.albums.photomanager.activity.OpenWithVideoActivity
import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithVideoBinding

/**
 * Pauses the open-with video when another app takes audio focus, for good or for a while.
 */
class AudioFocusListener(private val activity: OpenWithVideoActivity) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        // Only these two loss codes act. A duckable loss or a focus gain leaves playback as it is,
        // and this listener never restarts the video.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            val binding = activity.viewBinding() as ActivityOpenWithVideoBinding
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.secondaryImageView.setImageResource(R.drawable.ic_svg_play_button_dark)
            }
        }
    }
}
