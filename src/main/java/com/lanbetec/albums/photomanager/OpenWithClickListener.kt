/*
 * The mode given to the constructor picks the action, so each button of OpenWithImageActivity gets
 * its own instance. The modes read and change the activity's shared state: flagEnabled for the bar
 * toggle, imageUri for sharing, and currentDialog, which the dialog modes close before they act.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.lanbetec.albums.photomanager.activity.OpenWithImageActivity
import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithImageBinding

/**
 * Clicks of the open-with image screen: 0 the photo, 1 share, 2 back, 3 to 5 its permission and
 * settings dialogs.
 */
class OpenWithClickListener(private val activity: OpenWithImageActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Shows or hides the bars over the photo.
            0 -> {
                // The flag is flipped first and the visibility is then set from its new value, so
                // the flag and the bar stay in step.
                activity.flagEnabled = !activity.flagEnabled
                val binding = activity.getVBinding() as ActivityOpenWithImageBinding
                binding.linearContainer.visibility = if (activity.flagEnabled) View.VISIBLE else View.GONE
            }
            // With no imageUri, a share tap does nothing.
            1 -> activity.imageUri?.let { uri ->
                val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The read-URI grant on the intent lets the chosen app open the image's content
                // URI.
                activity.startActivity(Intent.createChooser(intent, "share"))
            }
            2 -> activity.onBackPressedDispatcher.onBackPressed()
            3 -> {
                activity.currentDialog?.dismiss()
                activity.requestStoragePermission()
            }
            // The result comes back to onActivityResult under settingsRequestCode.
            4 -> {
                activity.currentDialog?.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                activity.startActivityForResult(intent, activity.settingsRequestCode)
            }
            else -> {
                activity.currentDialog?.dismiss()
                activity.finish()
            }
        }
    }
}
