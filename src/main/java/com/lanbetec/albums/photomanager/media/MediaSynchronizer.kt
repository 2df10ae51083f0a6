/*
 * A suspending media refresh, implemented by MediaScanner.
 */
package com.lanbetec.albums.photomanager.media

interface MediaSynchronizer {
    suspend fun sync()
}
