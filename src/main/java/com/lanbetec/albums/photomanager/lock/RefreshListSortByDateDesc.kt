/*
 * Orders media items by dateModified descending by swapping the compareValues arguments.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem

class RefreshListSortByDateDesc : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(b.dateModified, a.dateModified) }
