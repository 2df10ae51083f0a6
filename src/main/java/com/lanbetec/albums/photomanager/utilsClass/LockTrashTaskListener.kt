/*
 * Implements the lockAddTask29 completion callback as a no-op.
 */
package com.lanbetec.albums.photomanager.utilsClass

class LockTrashTaskListener :
    Utils.lockAddTask29.MoveCompleteListener {

    override fun onMoveComplete() {

    }
}
