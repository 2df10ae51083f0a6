/*
 * The mode given at construction picks the action, so each control gets its own instance. Every
 * mode first fetches the activity's view binding. The dialog modes close activity.dialog before
 * acting, and play/pause keeps secondaryImageView's icon in step with videoView, as
 * AudioFocusListener and VideoPreparedListener also do.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.lanbetec.albums.photomanager.activity.OpenWithVideoActivity
import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithVideoBinding

/**
 * Clicks of the open-with video screen: 0 to 2 its permission and settings dialogs, 3 the video
 * area, 4 play/pause, 5 rotate, 6 back.
 */
class ViewClickListener(private val activity: OpenWithVideoActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.viewBinding() as ActivityOpenWithVideoBinding
        when (mode) {
            0 -> {
                activity.dialog?.dismiss()
                activity.requestMediaPermission()
            }
            // The result comes back to onActivityResult under settingsRequestCode.
            1 -> {
                activity.dialog?.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                activity.startActivityForResult(intent, activity.settingsRequestCode)
            }
            2 -> {
                activity.dialog?.dismiss()
                activity.finish()
            }
            // Shows or hides the control bar.
            3 -> binding.linearContainer.visibility =
                if (binding.linearContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // While playing, a tap pauses and shows the play icon. Otherwise audio focus is
            // requested before start, and the pause icon is shown.
            4 -> if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.secondaryImageView.setImageResource(R.drawable.ic_svg_play_button_dark)
            } else {
                activity.requestAudioFocus2()
                binding.videoView.start()
                binding.secondaryImageView.setImageResource(R.drawable.ic_pause)
            }
            // Picks the orientation opposite the current one: landscape asks for portrait, and any
            // other value asks for landscape. Setting requestedOrientation fixes the screen there
            // instead of following the sensor.
            5 -> activity.requestedOrientation =
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> activity.exitPlayback()
        }
    }
}
