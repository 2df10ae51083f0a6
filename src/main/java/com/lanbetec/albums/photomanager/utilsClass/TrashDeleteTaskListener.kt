/*
 * Relays AddToDeleteTask29 completion straight to the wrapped Utils.MoveCompleteListener, with no
 * other side effects.
 */
package com.lanbetec.albums.photomanager.utilsClass

// ---- Delete Listener ----
class TrashDeleteTaskListener(
    private val listener: Utils.MoveCompleteListener
) : Utils.AddToDeleteTask29.MoveCompleteListener {

    override fun onMoveComplete() {
        listener.onMoveComplete()
    }
}
