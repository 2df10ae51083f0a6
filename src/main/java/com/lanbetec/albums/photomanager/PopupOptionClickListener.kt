package com.lanbetec.albums.photomanager

import android.view.View
import android.widget.PopupWindow
import com.lanbetec.albums.photomanager.lock.LockFolderActivity

/**
 * Rows of the locked folder's more-options popup: 0 change password, 1 (hidden) closes the popup,
 * 2 change the security question, 3 delete all locked items.
 */
class PopupOptionClickListener(
    private val popupWindow: PopupWindow,
    private val activity: LockFolderActivity,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            0 -> PopupMenuClickListener(popupWindow, activity, 3).onClick(view)
            1 -> popupWindow.dismiss()
            2 -> PopupMenuClickListener(popupWindow, activity, 2).onClick(view)
            // Selects every item, then asks to delete the selection.
            else -> {
                popupWindow.dismiss()
                LockFolderActivity.selectedItems.clear()
                activity.showFolderAdapter?.let { LockFolderActivity.selectedItems.addAll(it.items) }
                LockFolderClickListener(activity, 3).onClick(view)
            }
        }
    }
}
