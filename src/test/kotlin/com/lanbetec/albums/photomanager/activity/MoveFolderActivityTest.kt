package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Moving and copying an album's selection into another album, started from the album screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class MoveFolderActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val trip = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val shots = File(Environment.getExternalStorageDirectory(), "Pictures/Shots")
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Constant keeps the first app it was given; each test starts from its own.
        Constant.constant = null
        Constant.init(app)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // On a device the public folders (DCIM, Pictures, …) sit in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        photo(trip, "a.jpg")
        photo(trip, "b.jpg")
        photo(shots, "c.jpg")
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun photo(dir: File, name: String) {
        dir.mkdirs()
        File(dir, name).outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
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

    /** Opens Trip, selects a.jpg and picks [row] of the selection's sheet; returns the album and the picker. */
    private fun pickFromAlbum(row: Int): Pair<ShowFolderActivity, MoveFolderActivity> {
        val albumController = Robolectric.buildActivity(ShowFolderActivity::class.java,
            Intent(app, ShowFolderActivity::class.java).putExtra("FolderPath", trip.path))
        val album = start(albumController)
        waitFor { album.adapter!!.mediaItems.size == 2 }
        layOut(album.binding.recyclerView)
        val position = album.adapter!!.mediaItems.indexOfFirst { it.displayName == "a.jpg" }
        album.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        album.binding.linearLayoutSix.performClick()
        album.bottomSheetDialog!!.findViewById<View>(row)!!.performClick()
        albumController.pause().stop()
        val picker = start(Robolectric.buildActivity(MoveFolderActivity::class.java, shadowOf(album).nextStartedActivity))
        waitFor { MoveFolderActivity.folderAdapter!!.differ.currentList.any { it.folderName == "Shots" } }
        return album to picker
    }

    /** Taps the Shots album in the picker and allows the system request. */
    private fun chooseShots(picker: MoveFolderActivity) {
        layOut(picker.binding.folderList)
        val position = MoveFolderActivity.folderAdapter!!.differ.currentList.indexOfFirst { it.folderName == "Shots" }
        picker.binding.folderList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor { shadowOf(picker).lastIntentSenderRequest != null }
        val request = shadowOf(picker).lastIntentSenderRequest
        request.send()
        MediaProvider.confirm(app, shadowOf(app).nextStartedActivity)
        picker.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        waitFor { picker.isFinishing }
    }

    @Test
    fun moveTakesTheFileOutOfTheAlbumAndTheAlbumReloads() {
        val (album, picker) = pickFromAlbum(R.id.reason_four)
        chooseShots(picker)
        assertTrue(File(shots, "a.jpg").exists())
        assertFalse(File(trip, "a.jpg").exists())
        opened[0].start().resume()
        waitFor { album.adapter!!.mediaItems.size == 1 }
        assertEquals("b.jpg", album.adapter!!.mediaItems[0].displayName)
    }

    @Test
    fun copyLeavesTheFileInTheAlbum() {
        val (_, picker) = pickFromAlbum(R.id.reason_one)
        chooseShots(picker)
        assertTrue(File(shots, "a.jpg").exists())
        assertTrue(File(trip, "a.jpg").exists())
    }
}
