/*
 * Relays AddToTrashTask29 completion straight to the wrapped Utils.MoveCompleteListener, adding no
 * behaviour of its own.
 */
package com.lanbetec.albums.photomanager.utilsClass

// ---- Move to Trash Listener ----
class TrashTrashTaskListener(
    private val listener: Utils.MoveCompleteListener
) : Utils.AddToTrashTask29.MoveCompleteListener {

    override fun onMoveComplete() {
        listener.onMoveComplete()
    }
}
