/*
 * Orders media items by name case-insensitively, lowercasing with Locale.ROOT so the device locale
 * has no effect.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.respositry.MediaItem
import java.util.Locale

class RefreshListCompareByName : Comparator<MediaItem> { override fun compare(a: MediaItem, b: MediaItem) = compareValues(a.name.lowercase(Locale.ROOT), b.name.lowercase(Locale.ROOT)) }
