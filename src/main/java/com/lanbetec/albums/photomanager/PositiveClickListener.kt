package com.lanbetec.albums.photomanager

import android.content.DialogInterface
import com.lanbetec.albums.photomanager.activity.OpenWithVideoActivity

/**
 * OK of the playback-failed alert: closes the video screen.
 */
class PositiveClickListener(private val activity: OpenWithVideoActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
