/*
 * Reports the refresh check as passed; it always returns true, so runRefresh continues.
 */
package com.lanbetec.albums.photomanager.activity

internal suspend fun ShowFolderActivity.RefreshTask.success(): Boolean {
    return true
}
