/*
 * Handles the two buttons of TrashActivity's shared confirmation dialog: mode 0 restores the
 * selected items with a RestoreFilesCoroutine, and any other mode deletes them in the activity's
 * lifecycleScope. Both first dismiss the companion's dialog, which must be non-null.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.activity.TrashActivity.Companion.dialog
import com.lanbetec.albums.photomanager.activity.TrashActivity.Companion.selectedItems
import kotlinx.coroutines.launch

class TrashDialogClickListener(val activity: TrashActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                dialog!!.dismiss()
                val videoDao = TrashActivity.videoDao
                // The coroutine is stored on the activity before start() and gets the shared
                // selectedItems list and the companion's videoDao.
                activity.restoreCoroutine = TrashActivity.RestoreFilesCoroutine(
                    activity,
                    selectedItems,
                    videoDao
                )
                activity.restoreCoroutine?.start()
            }
            else -> {
                dialog!!.dismiss()
                activity.lifecycleScope.launch {
                    activity.deleteSelectedItems()
                }
            }
        }
    }
}
