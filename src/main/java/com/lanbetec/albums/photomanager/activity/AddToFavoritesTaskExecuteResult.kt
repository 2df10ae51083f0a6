/*
 * Re-adds each item in selectedItems to the favorites through videoDao, first deleting any
 * favorite already stored under the item's data URL, and always returns true.
 */
package com.lanbetec.albums.photomanager.activity

internal suspend fun ShowFolderActivity.AddToFavoritesTask.executeResult(): Boolean {
    for (e in (selectedItems)) {
        val b = videoDao.getFavoriteByUrl(e.data.toString())
        if (b != null) {
            videoDao.deleteFavoriteByUrl(e.data.toString())
        }
        videoDao.addToFavorites(videoDao, e)
    }
    return true
}
