package com.lanbetec.albums.photomanager.activity

/**
 * Shares the selected media items by launching a shareTask
 * and executing it.
 */
internal suspend fun ShowFolderActivity.shareMediaAction7() {
    // Reads the companion-level selectedItems, so whatever is selected at call time is shared.
    val shareTask7 = ShowFolderActivity.shareTask(this@shareMediaAction7, ShowFolderActivity.selectedItems)
    shareTask7.execute()

}
