/*
 * Calling an instance suspends and returns the wrapped task's moveFiles() result.
 */
package com.lanbetec.albums.photomanager.utilsClass

class LockAddResult(
    private val owner: Utils.LockAddTask29Coroutine
) {
    suspend operator fun invoke(): Boolean {
        return owner.moveFiles()
    }
}
