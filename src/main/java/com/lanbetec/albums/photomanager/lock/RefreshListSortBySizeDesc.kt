/*
 * Orders media items by size descending by swapping the compareValues arguments.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem

class RefreshListSortBySizeDesc : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(b.size, a.size) }
