/*
 * Checks that favorite, trashed and folder-tab rows survive insert, lookup, update and delete
 * through the DAO of the app's VideoDatabase, run under Robolectric. Each test inserts a row with
 * id 0 and reads it back by a key column. It compares the stored row with the input given the
 * stored id, then deletes the row and checks that the lookup comes back empty.
 */
package com.lanbetec.albums.photomanager.db

import com.lanbetec.albums.photomanager.db.folderdb.Folderdata
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Rows of the app's three tables round-trip through VideoDao_Impl on the app's own database.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDaoTest {
    private val dao = VideoDatabase.getInstance(RuntimeEnvironment.getApplication()).videoDao()

    @Test
    fun favoritesRoundTrip() {
        val item = MediaItems(
            0, "41", "/sdcard/DCIM/a.jpg", "DCIM", "7", "a.jpg", 0L, "1200", "720", 1700L,
            "image/jpeg", "IMAGE", "a", "content://media/external/images/media/41"
        )
        dao.addToFavorites(dao, item)
        val stored = dao.getFavoriteByUrl("/sdcard/DCIM/a.jpg")!!
        // The input's id of 0 is replaced with the stored id, so every other field must come back
        // unchanged.
        assertEquals(item.copy(id = stored.id), stored)
        // The lookup key 41 is the value of the second constructor field, the same one
        // deleteFavoriteBystorageId below takes as the string "41".
        assertEquals(stored, dao.getFavoriteById(41))

        dao.updateFavoriteTitle(41, "renamed")
        assertEquals("renamed", dao.getFavoriteByUrl("/sdcard/DCIM/a.jpg")!!.title)

        dao.deleteFavoriteBystorageId("41")
        assertNull(dao.getFavoriteByUrl("/sdcard/DCIM/a.jpg"))
    }

    @Test
    fun trashRoundTrip() {
        val item = TrashedMediaItem(0, "/sdcard/DCIM/b.mp4", "video/mp4", "content://media/external/video/media/9", 5000, 1800, "/data/trash/b.mp4")
        dao.insertTrash(item)
        val stored = dao.getTrashByUrl("/data/trash/b.mp4")!!
        assertEquals(item.copy(id = stored.id), stored)

        dao.deleteTrashByUrl("/data/trash/b.mp4")
        assertNull(dao.getTrashByUrl("/data/trash/b.mp4"))
    }

    @Test
    fun folderTabRoundTrip() {
        // The id is left at its default, so the row is found again by folder name and deleted by
        // the id read back.
        dao.insertTab(Folderdata(folderName = "Trip", folderPath = "/sdcard/Trip"))
        assertTrue(dao.userExists("Trip"))
        val stored = dao.getFileByName("Trip")!!
        assertEquals("/sdcard/Trip", stored.folderPath)

        dao.deleteTab(stored.id)
        assertFalse(dao.userExists("Trip"))
    }
}
