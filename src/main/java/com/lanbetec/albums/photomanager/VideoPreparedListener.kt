package com.lanbetec.albums.photomanager

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.lanbetec.albums.photomanager.activity.OpenWithVideoActivity
import com.lanbetec.albums.photomanager.activity.PlaybackProgressRunnable
import com.lanbetec.albums.photomanager.activity.SeekChangeListener
import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithVideoBinding

/**
 * Once the open-with video is ready: sizes the seek bar in seconds, keeps it following playback
 * and starts the video when shouldAutoPlay is set.
 */
class VideoPreparedListener(private val activity: OpenWithVideoActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val binding = activity.viewBinding() as ActivityOpenWithVideoBinding
        binding.seekBar.max = mp.duration / 1000
        binding.seekBar.setOnSeekBarChangeListener(SeekChangeListener(activity))
        val handler = Handler(Looper.getMainLooper())
        handler.post(PlaybackProgressRunnable(activity, handler))
        if (activity.shouldAutoPlay) {
            activity.requestAudioFocus2()
            binding.videoView.start()
            binding.secondaryImageView.setImageResource(R.drawable.ic_pause)
        }
    }
}
