/*
 * Builds LockFolderActivity.shareTask with this activity and the class-level selectedItems, then
 * executes it.
 */
package com.lanbetec.albums.photomanager.lock

internal suspend fun LockFolderActivity.shareSelectedItems() {
    LockFolderActivity.shareTask(this@shareSelectedItems, LockFolderActivity.selectedItems).execute()
}
