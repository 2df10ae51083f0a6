/*
 * Drives the album screen's selection sheet through to the album picker and then checks the files
 * on disk. Before each test Trip holds a.jpg and b.jpg and Shots holds c.jpg. pickFromAlbum opens
 * Trip, long-presses a.jpg, opens the selection sheet and taps one row. It then stops the album
 * and starts the picker from the intent the album sent. chooseShots taps Shots in the picker and
 * answers the system request, and tearDown closes every screen that Screens recorded.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.Screens
import com.lanbetec.albums.photomanager.allow
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.layOut
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Moving and copying an album's selection into another album, started from the album screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class MoveFolderActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val trip = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val shots = File(Environment.getExternalStorageDirectory(), "Pictures/Shots")
    /**
     * Records each screen started through start, in order; opened[0] is the album because
     * pickFromAlbum starts it before the picker.
     */
    private val opened = Screens()

    @Before
    fun setUp() {
        freshConstant()
        registerMedia(publicDirs = true)
        photo(trip, "a.jpg")
        photo(trip, "b.jpg")
        photo(shots, "c.jpg")
    }

    @After
    fun tearDown() {
        opened.closeAll()
    }

    /** Opens Trip, selects a.jpg and picks [row] of the selection's sheet; returns the album and the picker. */
    private fun pickFromAlbum(row: Int): Pair<ShowFolderActivity, MoveFolderActivity> {
        val albumController = Robolectric.buildActivity(ShowFolderActivity::class.java,
            Intent(app, ShowFolderActivity::class.java).putExtra("FolderPath", trip.path))
        val album = opened.start(albumController)
        // The two Trip photos must be loaded first, or indexOfFirst below would give -1 and no
        // view holder would be found.
        waitFor { album.adapter!!.mediaItems.size == 2 }
        // A RecyclerView that has not been laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null and the `!!` would throw.
        layOut(album.binding.recyclerView)
        val position = album.adapter!!.mediaItems.indexOfFirst { it.displayName == "a.jpg" }
        album.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        album.binding.linearLayoutSix.performClick()
        album.bottomSheetDialog!!.findViewById<View>(row)!!.performClick()
        // The album is paused and stopped as it would be under the picker; the move test later
        // starts and resumes it again to see the reloaded list.
        albumController.pause().stop()
        // nextStartedActivity is the intent the sheet row fired, so the picker gets exactly the
        // extras the album chose.
        val picker = opened.start(Robolectric.buildActivity(MoveFolderActivity::class.java, shadowOf(album).nextStartedActivity))
        // folderAdapter lives on MoveFolderActivity itself and fills its list asynchronously, so
        // the wait holds until Shots appears as a row.
        waitFor { MoveFolderActivity.folderAdapter!!.differ.currentList.any { it.folderName == "Shots" } }
        return album to picker
    }

    /** Taps the Shots album in the picker and allows the system request. */
    private fun chooseShots(picker: MoveFolderActivity) {
        layOut(picker.binding.folderList)
        val position = MoveFolderActivity.folderAdapter!!.differ.currentList.indexOfFirst { it.folderName == "Shots" }
        picker.binding.folderList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        allow(picker)
        // The picker finishing marks the end of the operation, so the file checks that follow see
        // the final state.
        waitFor { picker.isFinishing }
    }

    @Test
    fun moveTakesTheFileOutOfTheAlbumAndTheAlbumReloads() {
        val (album, picker) = pickFromAlbum(R.id.reason_one)
        chooseShots(picker)
        assertTrue(File(shots, "a.jpg").exists())
        assertFalse(File(trip, "a.jpg").exists())
        // The album is started and resumed again, and its list is then expected to drop from two
        // items to one.
        opened[0].start().resume()
        waitFor { album.adapter!!.mediaItems.size == 1 }
        assertEquals("b.jpg", album.adapter!!.mediaItems[0].displayName)
    }

    @Test
    fun copyLeavesTheFileInTheAlbum() {
        val (_, picker) = pickFromAlbum(R.id.reason_four)
        chooseShots(picker)
        assertTrue(File(shots, "a.jpg").exists())
        assertTrue(File(trip, "a.jpg").exists())
    }

    @Test
    fun copyOverTakenNamesKeepsThemAndUsesTheNextNumber() {
        // Shots already holds a.jpg and a 3-byte a(1).jpg, so copying a.jpg finds both names
        // taken.
        photo(shots, "a.jpg")
        File(shots, "a(1).jpg").writeBytes(byteArrayOf(7, 7, 7))
        val (_, picker) = pickFromAlbum(R.id.reason_four)
        chooseShots(picker)
        // a(1).jpg keeps its 3 bytes, so it was not overwritten, and the copy lands at a(2).jpg,
        // the next free number.
        assertEquals(3L, File(shots, "a(1).jpg").length())
        assertTrue(File(shots, "a(2).jpg").exists())
    }
}
