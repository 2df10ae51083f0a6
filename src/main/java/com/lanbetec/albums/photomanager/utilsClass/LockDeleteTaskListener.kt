/*
 * Forwards lockAddTask29 completion unchanged to the wrapped Utils.MoveCompleteListener.
 */
package com.lanbetec.albums.photomanager.utilsClass

class LockDeleteTaskListener(
    private val listener: Utils.MoveCompleteListener
) : Utils.lockAddTask29.MoveCompleteListener {

    override fun onMoveComplete() {
        listener.onMoveComplete()

    }
}
