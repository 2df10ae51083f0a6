/*
 * Callback contract: a long click reports the selection count, and a click reports a count string.
 */
package com.lanbetec.albums.photomanager.utilsClass

interface OnItemLongClickListener {
    fun onItemLongClick(selectedCount: Int)
    fun onItemClick(count: String)
}
