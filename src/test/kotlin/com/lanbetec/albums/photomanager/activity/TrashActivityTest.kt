package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.view.View
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.utilsClass.Constant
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
import org.robolectric.android.controller.ActivityController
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
    private val dao get() = VideoDatabase.getInstance(app).videoDao()
    private val opened = ArrayList<ActivityController<out Activity>>()
    private val sdk = Build.VERSION.SDK_INT

    @Before
    fun setUp() {
        // Constant keeps the first app it was given; each test starts from its own.
        Constant.constant = null
        Constant.init(app)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // On a device the app's external files folder exists once asked for.
        app.getExternalFilesDir(null)!!.mkdirs()
        album.mkdirs()
        for (name in listOf("a.jpg", "b.jpg", "c.jpg")) {
            File(album, name).outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        VideoDatabase.getInstance(app).close()
        ReflectionHelpers.setStaticField(VideoDatabase::class.java, "instance", null)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    private fun <T : Activity> start(controller: ActivityController<T>): T {
        opened.add(controller)
        return controller.setup().get()
    }

    private fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** Deletes [names] from the album with the recycle bin on, answering its prompt with "move to bin". */
    private fun trashFromAlbum(vararg names: String) {
        val album = start(Robolectric.buildActivity(ShowFolderActivity::class.java,
            Intent(app, ShowFolderActivity::class.java).putExtra("FolderPath", this.album.path)))
        waitFor { album.adapter!!.mediaItems.size == 3 }
        layOut(album.binding.recyclerView)
        for (name in names) {
            val position = album.adapter!!.mediaItems.indexOfFirst { it.displayName == name }
            album.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        }
        album.binding.linearLayoutSix.performClick()
        album.bottomSheetDialog!!.findViewById<View>(R.id.reason_five)!!.performClick()
        waitFor { ShowFolderActivity.activeDialog?.findViewById<View>(R.id.deleteSecondButton) != null }
        ShowFolderActivity.activeDialog!!.findViewById<View>(R.id.deleteSecondButton).performClick()
        waitFor { names.all { dao.getTrashByUrl(File(recycleBin(), it).path) != null && !File(this.album, it).exists() } }
    }

    /** Where the app keeps the copies: recycle_bin in its upload folder. */
    private fun recycleBin() = File(Constant.getUploadVideoPath(opened[0].get()), "recycle_bin")

    /** Opens the bin once Home's media load has run, which is what it waits for. */
    private fun openTrash(count: Int): TrashActivity {
        MediaUtils.refreshAdapter.value = true
        val trash = start(Robolectric.buildActivity(TrashActivity::class.java))
        waitFor { trash.trashAdapter.items.size == count }
        layOut(trash.binding.recycleList)
        return trash
    }

    private fun longPress(trash: TrashActivity, name: String) {
        val position = trash.trashAdapter.items.indexOfFirst { it.newPath.endsWith(name) }
        trash.binding.recycleList.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    }

    @Test
    fun albumDeleteMovesTheFileIntoTheBin() {
        trashFromAlbum("a.jpg")
        assertFalse(File(album, "a.jpg").exists())
        assertTrue(File(recycleBin(), "a.jpg").exists())
        assertEquals(File(album, "a.jpg").path, dao.getTrashByUrl(File(recycleBin(), "a.jpg").path)!!.filePath)
        assertEquals(listOf(File(recycleBin(), "a.jpg").path), openTrash(1).trashAdapter.items.map { it.newPath })
    }

    @Test
    fun restorePutsTheFileBackInItsAlbum() {
        trashFromAlbum("a.jpg", "b.jpg")
        val trash = openTrash(2)
        longPress(trash, "a.jpg")
        trash.binding.selectIcon.performClick()
        TrashActivity.dialog!!.findViewById<View>(R.id.deleteFirstButton).performClick()
        waitFor { trash.trashAdapter.items.size == 1 }
        assertTrue(File(album, "a.jpg").exists())
        assertFalse(File(recycleBin(), "a.jpg").exists())
        assertEquals(null, dao.getTrashByUrl(File(recycleBin(), "a.jpg").path))
    }

    @Test
    fun deleteRemovesTheSelectedCopyAndRow() {
        trashFromAlbum("a.jpg", "b.jpg")
        val trash = openTrash(2)
        longPress(trash, "b.jpg")
        trash.binding.menuIcon.performClick()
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
        assertEquals(emptyList<String>(), recycleBin().list()!!.toList())
        assertEquals(View.VISIBLE, trash.binding.emptyView.visibility)
    }
}
