/*
 * Routes a click to one of several screen-wide dialogs or lists, chosen by the integer action
 * fixed at construction. Each branch reads a static field on another screen, and the `!!`
 * assertion throws if that screen has not set it before the click. Actions 0 and 9 scroll a list
 * back to its top and hide a card. Action 1 passes the view to the remote-config update handler,
 * and the other numbers dismiss a dialog.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.lock.LockFolderActivity

class DialogDismissClickListener(val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Several numbers share one dialog, so for example 12 and 13 act alike. Numbers not
        // listed, including negatives and anything above 20, fall to the last branch, which
        // dismisses TrashActivity.dialog.
        when (action) {
            0 -> {
                FolderFragment.binding!!.folderList.scrollToPosition(0)
                FolderFragment.binding!!.footerCard.visibility = View.GONE
            }
            1 -> GalleryRemoteConfigManager.onUpdateClick(v)
            2, 3, 4, 5, 6 -> LockFolderActivity.loadingDialog!!.dismiss()
            7, 8 -> OpenWithPreviewActivity.activeDialog!!.dismiss()
            9 -> {
                PhotoFragment.fragmentBinding!!.photoList.scrollToPosition(0)
                PhotoFragment.fragmentBinding!!.adCard.visibility = View.GONE
            }
            10, 11 -> PreviewActivity.privacyDialog!!.dismiss()
            12, 13 -> RecycleBinViewActivity.progressDialog!!.dismiss()
            14, 15, 16, 17, 18, 19, 20 -> ShowFolderActivity.activeDialog!!.dismiss()
            else -> TrashActivity.dialog!!.dismiss()
        }
    }
}
