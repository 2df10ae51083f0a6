/*
 * Creates a loading dialog for the task's activity, keeps it in progressDialog and shows it.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.R
import android.app.Dialog
import android.view.ViewGroup

import com.lanbetec.albums.photomanager.MixedUtilityFactory

internal suspend fun ShowFolderActivity.shareTask.shareTaskDialogAction() {
    progressDialog = Dialog(activity)
    progressDialog!!.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    progressDialog!!.window?.let { window ->
        MixedUtilityFactory.setWindowColor(0, window)
    }
    progressDialog!!.setContentView(R.layout.general_loading_editor)
    // Not cancellable, so back presses and outside touches leave it open.
    progressDialog!!.setCancelable(false)
    progressDialog!!.show()
}
