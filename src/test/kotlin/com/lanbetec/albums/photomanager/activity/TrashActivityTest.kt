/*
 * Runs the recycle bin with SDK_INT forced to 29 through reflection and restored in tearDown.
 * Items reach the bin only through ShowFolderActivity's delete. trashFromAlbum long-presses files,
 * picks the delete row and confirms, then waits until each file has left the album and a trash row
 * points at its copy. openTrash raises MediaUtils' refresh flag and waits for TrashActivity's
 * adapter to reach the expected count. Tests then restore, delete one item or empty the bin,
 * checking copies, rows and the empty view.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.Screens
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dropDatabase
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.layOut
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.Constant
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The recycle bin below API 30 (Room's trashed_media and copies in recycle_bin), with SDK_INT as
 * the code reads it set to 29. Items reach it the way the album's delete puts them there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class TrashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    /**
     * A getter rather than a stored value, so the dao is looked up at each use and never held
     * across dropDatabase.
     */
    private val dao get() = VideoDatabase.getInstance(app).videoDao()
    private val opened = Screens()
    /**
     * The real SDK_INT, kept so tearDown can put it back; the field is static and would otherwise
     * stay 29 for other test classes.
     */
    private val sdk = Build.VERSION.SDK_INT

    @Before
    fun setUp() {
        freshConstant()
        // Set before the album or bin opens, so every screen in the test reads 29.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        registerMedia()
        // On a device the app's external files folder exists once asked for.
        app.getExternalFilesDir(null)!!.mkdirs()
        for (name in listOf("a.jpg", "b.jpg", "c.jpg")) photo(album, name)
    }

    @After
    fun tearDown() {
        opened.closeAll()
        dropDatabase()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }

    /** Deletes [names] from the album with the recycle bin on, answering its prompt with "move to bin". */
    private fun trashFromAlbum(vararg names: String) {
        // Started first through opened, so it is opened[0], the activity recycleBin resolves the
        // upload folder from.
        val album = opened.start(Robolectric.buildActivity(ShowFolderActivity::class.java,
            Intent(app, ShowFolderActivity::class.java).putExtra("FolderPath", this.album.path)))
        waitFor { album.adapter!!.mediaItems.size == 3 }
        layOut(album.binding.recyclerView)
        for (name in names) {
            // indexOfFirst gives -1 for a missing name, which makes the view holder lookup null
            // and the !! throw.
            val position = album.adapter!!.mediaItems.indexOfFirst { it.displayName == name }
            album.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        }
        album.binding.linearLayoutSix.performClick()
        album.bottomSheetDialog!!.findViewById<View>(R.id.reason_five)!!.performClick()
        // The confirmation dialog appears asynchronously, so the test waits until activeDialog
        // holds deleteSecondButton before tapping it.
        waitFor { ShowFolderActivity.activeDialog?.findViewById<View>(R.id.deleteSecondButton) != null }
        ShowFolderActivity.activeDialog!!.findViewById<View>(R.id.deleteSecondButton).performClick()
        // Each name must have a row keyed by its path in recycle_bin and be gone from the album
        // before the helper returns.
        waitFor { names.all { dao.getTrashByUrl(File(recycleBin(), it).path) != null && !File(this.album, it).exists() } }
    }

    /** Where the app keeps the copies: recycle_bin in its upload folder. */
    private fun recycleBin() = File(Constant.getUploadVideoPath(opened[0].get()), "recycle_bin")

    /** Opens the bin once Home's media load has run, which is what it waits for. */
    private fun openTrash(count: Int): TrashActivity {
        // Raised by hand so the bin does not wait on a Home that is never opened in these tests.
        MediaUtils.refreshAdapter.value = true
        val trash = opened.start(Robolectric.buildActivity(TrashActivity::class.java))
        // Waits for exactly count items, so positions used by longPress are valid.
        waitFor { trash.trashAdapter.items.size == count }
        layOut(trash.binding.recycleList)
        return trash
    }

    private fun longPress(trash: TrashActivity, name: String) {
        // Items are matched by newPath, the copy's path in recycle_bin, not the original album
        // path.
        val position = trash.trashAdapter.items.indexOfFirst { it.newPath.endsWith(name) }
        trash.binding.recycleList.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    }

    @Test
    fun albumDeleteMovesTheFileIntoTheBin() {
        trashFromAlbum("a.jpg")
        assertFalse(File(album, "a.jpg").exists())
        assertTrue(File(recycleBin(), "a.jpg").exists())
        // The row, found by the copy's path, keeps the original album path as filePath.
        assertEquals(File(album, "a.jpg").path, dao.getTrashByUrl(File(recycleBin(), "a.jpg").path)!!.filePath)
        // The bin lists one item, the copy of a.jpg.
        assertEquals(listOf(File(recycleBin(), "a.jpg").path), openTrash(1).trashAdapter.items.map { it.newPath })
    }

    @Test
    fun restorePutsTheFileBackInItsAlbum() {
        trashFromAlbum("a.jpg", "b.jpg")
        val trash = openTrash(2)
        longPress(trash, "a.jpg")
        trash.binding.selectIcon.performClick()
        // selectIcon's dialog restores through deleteFirstButton; b.jpg stays behind, so one item
        // remains.
        TrashActivity.dialog!!.findViewById<View>(R.id.deleteFirstButton).performClick()
        waitFor { trash.trashAdapter.items.size == 1 }
        assertTrue(File(album, "a.jpg").exists())
        assertFalse(File(recycleBin(), "a.jpg").exists())
        // Restoring removes the copy and the row as well as putting the file back.
        assertEquals(null, dao.getTrashByUrl(File(recycleBin(), "a.jpg").path))
    }

    @Test
    fun deleteRemovesTheSelectedCopyAndRow() {
        trashFromAlbum("a.jpg", "b.jpg")
        val trash = openTrash(2)
        longPress(trash, "b.jpg")
        trash.binding.menuIcon.performClick()
        // menuIcon's deleteSecondButton removes the selected copy for good, so b.jpg exists
        // neither in the bin nor in the album.
        TrashActivity.dialog!!.findViewById<View>(R.id.deleteSecondButton).performClick()
        waitFor { trash.trashAdapter.items.size == 1 }
        assertFalse(File(recycleBin(), "b.jpg").exists())
        assertFalse(File(album, "b.jpg").exists())
        assertEquals(null, dao.getTrashByUrl(File(recycleBin(), "b.jpg").path))
    }

    @Test
    fun emptyDeletesEverything() {
        trashFromAlbum("a.jpg", "b.jpg")
        val trash = openTrash(2)
        trash.binding.deleteIcon.performClick()
        TrashActivity.dialog!!.findViewById<View>(R.id.deleteSecondButton).performClick()
        waitFor { trash.trashAdapter.items.isEmpty() }
        // recycle_bin itself must remain: for a missing folder list() returns null and the !!
        // would throw.
        assertEquals(emptyList<String>(), recycleBin().list()!!.toList())
        // With no items left, emptyView is shown.
        assertEquals(View.VISIBLE, trash.binding.emptyView.visibility)
    }
}
