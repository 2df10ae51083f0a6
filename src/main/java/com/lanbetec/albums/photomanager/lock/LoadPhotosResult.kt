/*
 * Suspending extension on LockFolderActivity that only delegates to loadPhotosInBackground.
 */
package com.lanbetec.albums.photomanager.lock

internal suspend fun LockFolderActivity.loadPhotosResult() = loadPhotosInBackground()
