/*
 * Saves the item's display name and data path as a new folder row; null fields throw via !!.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.db.folderdb.Folderdata
import com.lanbetec.albums.photomanager.model.MediaItems

internal fun PreviewActivity.insertFolderTab(item: MediaItems) {
    videoDao.insertTab(
        Folderdata(
            0L,
            item.displayName!!,
            item.data!!
        )
    )
}
