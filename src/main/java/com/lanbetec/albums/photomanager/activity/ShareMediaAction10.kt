package com.lanbetec.albums.photomanager.activity

/**
 * Shares the selected media items by launching a shareTask
 * and executing it.
 */
internal suspend fun ShowFolderActivity.shareMediaAction10() {
    // Reads the companion-level selectedItems, so whatever is selected at call time is shared.
    val shareTask10 = ShowFolderActivity.shareTask(this@shareMediaAction10, ShowFolderActivity.selectedItems)
    shareTask10.execute()
}
