/*
 * Extension on LockFolderActivity that only delegates to showBottomSheet.
 */
package com.lanbetec.albums.photomanager.lock

internal fun LockFolderActivity.showSheetInBackground() = showBottomSheet()
