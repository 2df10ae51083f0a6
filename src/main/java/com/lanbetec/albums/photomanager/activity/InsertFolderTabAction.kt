/*
 * Passes the folder record straight to videoDao.insertTab, on whatever thread calls it.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.db.folderdb.Folderdata

internal fun OpenWithPreviewActivity.insertFolderTabAction(folderdata: Folderdata) {
    videoDao.insertTab(folderdata)
}
