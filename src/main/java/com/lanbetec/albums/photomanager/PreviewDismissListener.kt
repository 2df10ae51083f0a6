/*
 * Restores the preview screen's bar state whenever a dialog this listener is attached to is
 * dismissed, by calling Constant.showStatusHideNavigation with the PreviewActivity and its
 * appWindow.
 */
package com.lanbetec.albums.photomanager

import android.content.DialogInterface
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

class PreviewDismissListener(
    private val activity: PreviewActivity,
    private val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // Every mode runs the same call, including values outside 0 to 4 through else, so the mode
        // given at construction does not change the outcome.
        when (mode) {
            0 -> {
                // appWindow is read when the dialog closes, not when the listener is built.
                val window = activity.appWindow
                Constant.showStatusHideNavigation(activity, window)
            }
            1 -> {
                val window = activity.appWindow
                Constant.showStatusHideNavigation(activity, window)
            }
            2 -> {
                val window = activity.appWindow
                Constant.showStatusHideNavigation(activity, window)
            }
            3 -> {
                val window = activity.appWindow
                Constant.showStatusHideNavigation(activity, window)
            }
            4 -> {
                val window = activity.appWindow
                Constant.showStatusHideNavigation(activity, window)
            }
            else -> {
                val window = activity.appWindow
                Constant.showStatusHideNavigation(activity, window)
            }
        }
    }
}
