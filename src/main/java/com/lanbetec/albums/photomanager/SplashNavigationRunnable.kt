/*
 * Runs one splash-screen step chosen by actionId: 0 switches to immersive mode, while 1 and every
 * other value set the two Constant flags and then decide where to go next. With a connection and
 * GalleryGlob.updatenow equal to "yes", the update dialog opens instead of moving on. Action 1
 * schedules the next screen after splashDelay, and other values call checkNextScreen at once, only
 * while the activity is not finishing.
 */
package com.lanbetec.albums.photomanager

import com.lanbetec.albums.photomanager.activity.SplashActivity
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils

// Splash navigation runnables
class SplashNavigationRunnable(val activity: SplashActivity,val actionId: Int): Runnable {
    override fun run() {
        when (actionId) {
            1->{
                val delay = SplashActivity.splashDelay
                Constant.ismainclick = true
                Constant.ismainloadershow = true
                if (Utils.isConnected(activity)) {
                    // Offline, the update flag is never consulted, so the app proceeds even when
                    // an update is flagged.
                    if (GalleryGlob.updatenow == "yes") {
                        GalleryRemoteConfigManager.openAppUpdateDialog()
                    } else {
                        activity.scheduleNextScreen(delay)
                    }
                } else {
                    activity.scheduleNextScreen(delay)
                }
            }
            0->{
                activity.setImmersiveMode()
            }
            else->{
                Constant.ismainclick = true
                Constant.ismainloadershow = true
                if (Utils.isConnected(activity)) {
                    if (GalleryGlob.updatenow == "yes") {
                        GalleryRemoteConfigManager.openAppUpdateDialog()
                    } else if (!activity.isFinishing) {
                        activity.checkNextScreen()
                    }
                } else if (!activity.isFinishing) {
                    activity.checkNextScreen()
                }
            }
        }
    }
}
