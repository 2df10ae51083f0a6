/*
 * Dialog dismiss listener for OpenWithPreviewActivity that calls Constant.showStatusHideNavigation
 * with the activity and its appWindow once a dialog closes. The activity and mode are fixed when
 * the listener is built.
 */
package com.lanbetec.albums.photomanager

import android.content.DialogInterface
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

class NavigationRestoreListener(val activity: OpenWithPreviewActivity, val mode: Int):
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Every mode leads to the same call with the same arguments, including values outside 0 to
        // 4 through else, so the result does not depend on mode.
        when (mode) {
            0 -> {
                Constant.showStatusHideNavigation(activity, activity.appWindow)
            }
            1 -> {
                Constant.showStatusHideNavigation(activity, activity.appWindow)
            }
            2 -> {
                Constant.showStatusHideNavigation(activity, activity.appWindow)
            }
            3 -> {
                Constant.showStatusHideNavigation(activity, activity.appWindow)
            }
            4 -> {
                Constant.showStatusHideNavigation(activity, activity.appWindow)
            }
            else -> {
                Constant.showStatusHideNavigation(activity, activity.appWindow)
            }
        }
    }
}
