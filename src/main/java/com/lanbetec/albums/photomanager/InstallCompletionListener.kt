/*
 * Listens to Play in-app update progress and, only once an install reaches DOWNLOADED, asks
 * HomeActivity to show its update snackbar; all other statuses are ignored.
 */
package com.lanbetec.albums.photomanager

import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallCompletionListener(private val activity: HomeActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar()
        }
    }
}
