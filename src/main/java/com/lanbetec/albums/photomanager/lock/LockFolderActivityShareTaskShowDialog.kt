/*
 * Builds and shows a loading dialog for the share task that the user cannot cancel, storing it in
 * the task's progressDialog field, which each call replaces. The window wraps its content and gets
 * a fully transparent color.
 */
package com.lanbetec.albums.photomanager.lock

import android.app.Dialog
import android.view.ViewGroup
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R

internal fun LockFolderActivity.shareTask.shareTaskShowDialog() {
    val activity = this@shareTaskShowDialog.activity
    progressDialog = Dialog(activity)
    progressDialog!!.window?.setLayout(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    progressDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0x00000000, it) }
    progressDialog!!.setContentView(R.layout.loading_dialog)
    progressDialog!!.setCancelable(false)
    progressDialog!!.show()
}
