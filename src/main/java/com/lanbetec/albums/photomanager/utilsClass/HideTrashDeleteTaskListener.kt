/*
 * Adapts a Utils.MoveCompleteListener to the hideAddToDeleteTask29 callback: it forwards
 * completion first, then flags LockFolderActivity for reload.
 */
package com.lanbetec.albums.photomanager.utilsClass

import com.lanbetec.albums.photomanager.lock.LockFolderActivity

class HideTrashDeleteTaskListener(
    private val listener: Utils.MoveCompleteListener
) : Utils.hideAddToDeleteTask29.MoveCompleteListener {

    override fun onMoveComplete() {
        listener.onMoveComplete()
        LockFolderActivity.needsReload = true
    }
}
