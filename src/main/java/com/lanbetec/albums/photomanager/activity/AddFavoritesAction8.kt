package com.lanbetec.albums.photomanager.activity

/**
 * Adds selected items to favorites.
 *
 * Launches an AddToFavoritesTask with the selected media items
 * and the activity's VideoDao.
 */
internal suspend fun ShowFolderActivity.addFavoritesAction8() {
    // Passes the companion-level selection, read at call time, together with this activity's
    // videoDao.
    val favoritesTask8 = ShowFolderActivity.AddToFavoritesTask(this@addFavoritesAction8,ShowFolderActivity.selectedItems, videoDao)
    favoritesTask8.execute()
}
