/*
 * Handles taps on a preview image fragment, in a mode picked by the action code. Action 0 toggles
 * fullscreen, first leaving slideshow mode when PreviewActivity.isWriteInProgress is set; other
 * actions show or hide the lock-preview overlays and system bars together. The static
 * PreviewActivity.isFirstLaunch flag is shared: the lock branch reads and inverts it, and the
 * slideshow exit clears it.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import android.view.View
import android.view.Window
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.databinding.ActivityLockPreviewBinding
import com.lanbetec.albums.photomanager.fragment.PreviewImageFragment
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

class PreviewClickListener(
    private val fragment: PreviewImageFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // During a slideshow a tap clears both flags and shows the controls first; the
                // fullscreen toggle still runs afterwards.
                if (PreviewActivity.isWriteInProgress) {
                    PreviewActivity.isWriteInProgress = false
                    PreviewActivity.isFirstLaunch = false
                    fragment.showControls()
                }
                fragment.toggleFullscreen()
            }

            else -> {
                // requireActivity throws when the fragment is detached, so a tap arriving after
                // detach is ignored and the flag is left unchanged.
                if (fragment.isAdded) {
                    val activity: Activity = fragment.requireActivity()
                    // The branch below needs LockPreviewActivity.currentActivity set and its
                    // binding to be an ActivityLockPreviewBinding, else the asserts or casts
                    // throw.
                    val window: Window = activity.window
                    // Toggle the lock preview overlays together with the system bars
                    if (PreviewActivity.isFirstLaunch) {
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).firstLayout.visibility = View.GONE
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).firstView.visibility = View.GONE
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).secondView.visibility = View.GONE
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).fourthLayout.visibility = View.GONE
                        Constant.hideSystemBarsLockScreen(activity, window)
                    } else {
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).firstLayout.visibility = View.VISIBLE
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).firstView.visibility = View.VISIBLE
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).secondView.visibility = View.VISIBLE
                        (LockPreviewActivity.currentActivity!!.binding as ActivityLockPreviewBinding).fourthLayout.visibility = View.VISIBLE
                        Constant.showSystemBars(activity, window)
                    }
                    // Flipping after the branch makes taps alternate: with the flag true the
                    // overlays hide and it becomes false, so the next tap shows them and sets it
                    // back to true.
                    PreviewActivity.isFirstLaunch = !PreviewActivity.isFirstLaunch
                }
            }
        }
    }
}
