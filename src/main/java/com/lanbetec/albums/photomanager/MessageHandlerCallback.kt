/*
 * Handles message code 3, which removes deleted items from the screen that `kind` selects. Kind 0
 * drives a `LockPreviewActivity`: it drops the item at the current position, refreshes the slider,
 * and closes the screen with a toast once no items remain. Other kinds remove the shared
 * `ShowFolderActivity.selectedItems` from the folder adapter and then empty that list.
 * `PreviewResultCallback2` fills that list before it sends code 3. Any other message code is
 * ignored.
 */
package com.lanbetec.albums.photomanager

import android.os.Handler
import android.os.Message

import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

class MessageHandlerCallback(val activity: BaseActivity<*>, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                val activity = activity as LockPreviewActivity
                if (msg.what == 3) {
                    // `position` must be a valid index into `items`, since `removeAt` throws
                    // otherwise.
                    activity.items.removeAt(activity.position)
                    val adapter = activity.sliderAdapter!!
                    adapter.mediaItems = activity.items
                    adapter.notifyDataSetChanged()
                    activity.sliderAdapter!!.notifyDataSetChanged()
                    LockFolderActivity.needsReload = true
                    // The screen closes only after the last item is removed; with 3 items, two
                    // more deletions leave it open.
                    if (activity.items.size == 0) {
                        activity.finish()
                        Constant.showToast(
                            activity,
                            activity.getString(R.string.lockFolderEmpty)
                        )
                    }
                    msg.what = 0
                }
            }
            else -> {
                val activity = activity as ShowFolderActivity
                if (msg.what == 3) {
                    activity.adapter!!.removeItems(ShowFolderActivity.selectedItems)
                    // The selection is cleared only after removal, so the next deletion starts
                    // from an empty list.
                    ShowFolderActivity.selectedItems.clear()
                    msg.what = 0
                }
            }
        }
        // Returning false lets the `Handler`'s own `handleMessage` run after this callback.
        return false
    }

}
