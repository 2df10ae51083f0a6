/*
 * Handles unlockAddTask29 completion only by setting LockFolderActivity.needsReload, without
 * notifying any other listener.
 */
package com.lanbetec.albums.photomanager.utilsClass

import com.lanbetec.albums.photomanager.lock.LockFolderActivity

class UnlockTrashTaskListener :
    Utils.unlockAddTask29.MoveCompleteListener {

    override fun onMoveComplete() {
        LockFolderActivity.needsReload = true
    }
}
