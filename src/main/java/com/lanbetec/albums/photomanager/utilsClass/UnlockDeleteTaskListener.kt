/*
 * Adapts a Utils.MoveCompleteListener to unlockAddTask29 completion: it forwards the callback
 * first, then sets LockFolderActivity.needsReload.
 */
package com.lanbetec.albums.photomanager.utilsClass

import com.lanbetec.albums.photomanager.lock.LockFolderActivity

class UnlockDeleteTaskListener(
    private val listener: Utils.MoveCompleteListener
) : Utils.unlockAddTask29.MoveCompleteListener {

    override fun onMoveComplete() {
        listener.onMoveComplete()
        LockFolderActivity.needsReload = true
    }
}
