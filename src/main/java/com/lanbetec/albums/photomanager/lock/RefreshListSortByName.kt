/*
 * Orders names case-sensitively, so "Zoo" sorts before "apple" (uppercase first).
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem

class RefreshListSortByName : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(a.name, b.name) }
