/*
 * Orders media items by size ascending through compareValues, smallest first.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem

class ShowFolderCompareBySize : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(a.size, b.size) }
