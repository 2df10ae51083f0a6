/*
 * Declares one no-argument callback that implementers receive when rotation is clicked.
 */
package com.lanbetec.albums.photomanager.utilsClass

interface MediaActionsListener {
    fun onRotationClicked()
}
