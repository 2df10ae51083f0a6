/*
 * Shows a non-cancelable progress dialog, sized to wrap its content, over the task's activity and
 * keeps it in progressDialog. It does nothing while the activity is finishing or destroyed.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import android.view.ViewGroup
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R

 fun ShowFolderActivity.AddToFavoritesTask.showDialog() {
    if (!activity.isFinishing() && !activity.isDestroyed()) {
        val dialog = Dialog(activity)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
        dialog.setContentView(R.layout.dialog_progress)
        dialog.setCancelable(false)
        dialog.show()
        // progressDialog is set only when the dialog is shown, so it keeps its earlier value
        // otherwise.
        progressDialog = dialog
    }
}
