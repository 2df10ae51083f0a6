/*
 * Starts the recycle-bin task with a newly created Dialog. The task is given the companion-held
 * recycleBinActivity, not the instance passed in.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import kotlinx.coroutines.launch

class RecycleBinStartAction(
    private val activity: RecycleBinActivity
) : () -> Unit {
    override fun invoke() {
        // The new dialog is stored on the activity before the task receives it, so the activity
        // and the task share the same dialog object.
        activity.dialog = Dialog(activity)

        val recycleBinActivity = RecycleBinActivity.recycleBinActivity
        val progressDialog = activity.dialog!!

        val task = RecycleBinActivity.AddToDeleteTrashTask30(recycleBinActivity, progressDialog)
        task.start()
    }
}
