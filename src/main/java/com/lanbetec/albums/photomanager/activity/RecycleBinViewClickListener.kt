/*
 * Closes RecycleBinViewActivity's shared progressDialog and then launches the activity's delete
 * (mode 0) or restore (any other mode) on its lifecycleScope. The dialog must already exist when
 * the click arrives.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RecycleBinViewClickListener(
    private val activity: RecycleBinViewActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (mode) {
            0 -> {
                // The dialog is dismissed before the coroutine starts, so it is closed by the time
                // deletion begins.
                RecycleBinViewActivity.progressDialog!!.dismiss()
                activity.lifecycleScope.launch { activity.deleteSelectedItems() }
            }

            else -> {
                RecycleBinViewActivity.progressDialog!!.dismiss()
                activity.lifecycleScope.launch { activity.restoreSelectedItems() }
            }
        }
    }
}
