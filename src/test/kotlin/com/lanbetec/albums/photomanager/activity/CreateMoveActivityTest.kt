/*
 * Drives one flow end to end. Home's more menu names a new album, and the folder it creates is
 * handed by intent to the picker screen. The picker then moves the chosen photo there once the
 * user allows the system request. Before any screen starts, each test resets Constant, registers
 * the media provider with public folders, writes one photo into DCIM/Trip and grants the media and
 * notification permissions. Every screen started through the shared Screens list is closed after
 * the test.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Environment
import android.view.View
import android.widget.EditText
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.Screens
import com.lanbetec.albums.photomanager.allow
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.grantMedia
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Creating an album from Home's more menu and moving a photo into it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class CreateMoveActivityTest {
    private val trip = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    /**
     * Collects each activity started through start, so tearDown pauses, stops and destroys Home
     * and the picker alike.
     */
    private val opened = Screens()

    @Before
    fun setUp() {
        freshConstant()
        registerMedia(publicDirs = true)
        photo(trip, "a.jpg")
        // The grant comes before any screen starts, so Home's first load already has the media
        // permissions.
        grantMedia(notifications = true)
    }

    @After
    fun tearDown() {
        opened.closeAll()
    }

    @Test
    fun newAlbumReceivesThePickedPhoto() {
        val home = opened.start(Robolectric.buildActivity(HomeActivity::class.java))
        // Waits until the photo tab's adapter holds rows, so the storage has been read before the
        // album is created.
        waitFor { PhotoFragment.photoAdapter?.items?.isNotEmpty() == true }
        home.binding.imageViewSecond.performClick()
        home.popupWindow!!.contentView.findViewById<View>(R.id.moreSecondRow).performClick()
        home.promptDialog!!.findViewById<EditText>(R.id.etFolderName).setText("Holiday")
        home.promptDialog!!.findViewById<View>(R.id.createFolderButton).performClick()
        // The create button starts the picker. Its intent carries the new folder's path under
        // folderName, and that same intent builds the picker below.
        val intent = shadowOf(home).nextStartedActivity
        val album = File(intent.getStringExtra("folderName")!!)
        assertTrue(album.isDirectory)
        assertEquals("Holiday", album.name)

        val picker = opened.start(Robolectric.buildActivity(CreateMoveActivity::class.java, intent))
        // Without a measured layout the list binds no rows, and findViewHolderForAdapterPosition
        // would return null.
        layOut(picker.binding.recyclerView)
        picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The counter reads "1" once the single photo is picked.
        assertEquals("1", picker.binding.textView.text.toString())
        picker.binding.firstLayout.performClick()
        // Moving needs the user's consent to the system write request; allow answers it and
        // delivers RESULT_OK to the picker's result registry.
        allow(picker)
        waitFor { picker.isFinishing }
        // The photo now exists only in the new album: present there and gone from Trip.
        assertTrue(File(album, "a.jpg").exists())
        assertFalse(File(trip, "a.jpg").exists())
    }
}
