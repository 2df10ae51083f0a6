/*
 * Finishes the move screen when MoveFilesCoroutine reports completion. It flags the home and
 * folder screens to reload and shows a copied or moved toast depending on moveCopyMode. RESULT_OK
 * is set only for moves, then the activity finishes.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.helper.MoveFilesCoroutine
import com.lanbetec.albums.photomanager.utilsClass.Constant

class MoveFolderMoveCompleteListener(private val activity: MoveFolderActivity) : MoveFilesCoroutine.MoveCompleteListener {
    override fun onMoveComplete() {
        HomeActivity.pendingMediaRefresh = true
        ShowFolderActivity.needsReload = true
        // Any mode other than "copy" counts as a move here.
        if (activity.moveCopyMode == "copy") {
            Constant.showToast(activity, activity.getString(R.string.successfully_copied))
        } else {
            activity.setResult(Activity.RESULT_OK)
            Constant.showToast(activity, activity.getString(R.string.successfully_move))
        }
        activity.finish()
    }
}
