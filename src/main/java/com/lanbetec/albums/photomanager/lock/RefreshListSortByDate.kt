/*
 * Orders media items by dateModified ascending through compareValues, smallest value first.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem

class RefreshListSortByDate : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(a.dateModified, b.dateModified) }
