package com.lanbetec.albums.photomanager

import android.view.View
import com.lanbetec.albums.photomanager.player.GiraffePlayer
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity

/**
 * Runnable whose target depends on type: 0 expects a GiraffePlayer, 1 a PurchaseGalleryActivity.
 * A mismatched target throws ClassCastException.
 */
internal class ViewUpdateRunnable(
    private val target: Any,
    private val flag: Boolean,
    private val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                // GiraffePlayer case
                val giraffePlayer = target as GiraffePlayer
                GiraffePlayer.applyBottomControl(giraffePlayer, flag)
            }

            1 -> {
                // PurchaseGalleryActivity: toggle progress and enabled state
                val activity = target as PurchaseGalleryActivity
                if (flag) {
                    // progressBar must already be set, or !! throws.
                    activity.progressBar!!.visibility = View.VISIBLE
                } else {
                    activity.progressBar!!.visibility = View.GONE
                }
                // Controls are disabled while the progress bar shows (flag true) and enabled again
                // once it is gone.
                activity.restoreCard?.isEnabled = !flag
                activity.privacyText?.isEnabled = !flag
                activity.termsText?.isEnabled = !flag
                activity.restoreText?.isEnabled = !flag
            }
        }
    }

    // Constructor for type 1
    constructor(flag: Boolean, activity: PurchaseGalleryActivity) : this(activity, flag, 1)
}
