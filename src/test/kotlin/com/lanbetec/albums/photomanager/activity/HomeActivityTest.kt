/*
 * Starts Home over three photos in two albums and checks one screen behaviour per test. DCIM/Trip
 * holds a.jpg from today and b.jpg from yesterday; Pictures/Shots holds c.jpg from three days ago.
 * The tests cover the dated photo grid, the album list with counts, column and sort choices that
 * persist, folder selection, the camera tile and the exit sheet. The fragments expose their
 * adapters and bindings through static fields, so the tests read lists there. Because those fields
 * outlive a Home, each test closes its Home and runs the looper once more, and startHome waits for
 * photo rows before any step.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.Date

/**
 * Home with photos in two albums of the emulated storage and the media permission granted, one
 * test a job.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Two albums under the emulated external storage; the album tab counts them as Trip with two
     * photos and Shots with one.
     */
    private val dcim = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val shots = File(Environment.getExternalStorageDirectory(), "Pictures/Shots")

    @Before
    fun setUp() {
        registerMedia()
        photo(dcim, "a.jpg", 0)
        photo(dcim, "b.jpg", 1)
        // Three different days give three date headers in the photo grid.
        photo(shots, "c.jpg", 3)
        grantMedia(notifications = true)
    }

    private var controller: ActivityController<HomeActivity>? = null

    /** The shared media lists outlive a test's Home, so each Home is closed at the end. */
    @After
    fun closeHome() {
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    private fun startHome(): HomeActivity {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller!!.get()
        // Up to 200 looper runs 20 ms apart, about four seconds, for the media load to post its
        // rows.
        waitFor(200) { PhotoFragment.photoAdapter?.items?.isNotEmpty() == true }
        return home
    }

    /**
     * Unlike the shared layOut, this measures with spec 0 (unspecified), so the list takes its
     * content's size, then places it at 1080 × 1920. The idle first lets pending adapter updates
     * run.
     */
    private fun layOut(list: View) {
        idle()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
    }

    private fun openAlbumsTab(home: HomeActivity) {
        home.binding.textViewSecond.performClick()
        // Two folders, Trip and Shots, means the album list has loaded.
        waitFor(200) { FolderFragment.folderAdapter?.itemCount == 2 }
        layOut(FolderFragment.binding!!.folderList)
    }

    /** Taps a row of Home's more-options popup, and returns the dialog that row opens. */
    private fun moreRow(home: HomeActivity, row: Int): android.app.Dialog {
        home.binding.imageViewSecond.performClick()
        home.popupWindow!!.contentView.findViewById<View>(row).performClick()
        idle()
        // The column dialog and the sort dialog are both read from the same permissionDialog
        // field.
        return home.permissionDialog!!
    }

    @Test
    fun photosTabListsTheMediaGroupedByDate() {
        startHome()
        val items = PhotoFragment.photoAdapter!!.items
        // Three days, newest first: a header before each day's photos.
        assertEquals(listOf(Date::class.java, MediaItems::class.java, Date::class.java, MediaItems::class.java,
            Date::class.java, MediaItems::class.java), items.map { if (it is Date) Date::class.java else it.javaClass })
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), items.filterIsInstance<MediaItems>().map { it.displayName })
        val list = PhotoFragment.fragmentBinding!!.photoList
        layOut(list)
        // The first child is the header of a.jpg's day, shown as Today.
        assertEquals("Today", list.getChildAt(0).findViewById<TextView>(R.id.dateTextView).text)
        assertEquals(View.GONE, PhotoFragment.fragmentBinding!!.loadingShimmer.visibility)
    }

    @Test
    fun albumsTabListsTheFoldersWithCounts() {
        val home = startHome()
        openAlbumsTab(home)
        assertEquals(1, home.binding.viewPager.currentItem)
        val rows = FolderFragment.folderAdapter!!.folderItems.associate { it.folderName to it.mediaList.size }
        assertEquals(mapOf("Trip" to 2, "Shots" to 1), rows)
        val list = FolderFragment.binding!!.folderList
        // Reads the bound rows' title and subtitle, so the counts are checked as shown and not
        // only in the adapter.
        val shown = (0 until list.childCount).associate {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.folderTitleText).text.toString() to row.findViewById<TextView>(R.id.folderSubtitleText).text.toString()
        }
        assertEquals(mapOf("Trip" to "2", "Shots" to "1"), shown)
    }

    @Test
    fun columnCountAndSortChangeTheGridsAndPersist() {
        val home = startHome()
        // Photos: three columns through the more popup's column dialog.
        home.binding.textViewThird.performClick()
        val columns = moreRow(home, R.id.moreFirstRow)
        columns.findViewById<View>(R.id.columnThreeRow).performClick()
        columns.findViewById<View>(R.id.columnTitle).performClick()
        idle()
        assertEquals(3, PhotoFragment.gridLayoutManager!!.spanCount)
        assertEquals(3, Constant.getInstance().getCountPhoto(home, "prefViewAsPhotoFrg"))

        // Albums: by item count, descending, through the sort dialog.
        openAlbumsTab(home)
        val sort = moreRow(home, R.id.moreFourthRow)
        sort.findViewById<View>(R.id.thirdRow).performClick()
        sort.findViewById<View>(R.id.optionSecond).performClick()
        sort.findViewById<View>(R.id.eighthText).performClick()
        idle()
        // Trip with 2 photos comes before Shots with 1, as a count-descending sort gives.
        assertEquals(listOf("Trip", "Shots"), FolderFragment.folderAdapter!!.folderItems.map { it.folderName })
        assertEquals(1, Constant.getInstance().getInt(home, "prefSortByFolder"))
        // The descending order is stored as false under prefSortOrderFolder.
        assertFalse(Constant.getInstance().GetBoolean(home, "prefSortOrderFolder"))
        // Only checks that the album grid still has a positive span count after the re-sort.
        assertTrue((FolderFragment.binding!!.folderList.layoutManager as GridLayoutManager).spanCount > 0)
    }

    @Test
    fun longPressStartsFolderSelectionAndBackCancelsIt() {
        val home = startHome()
        openAlbumsTab(home)
        val list = FolderFragment.binding!!.folderList
        // The long press selects row 0 and starts selection mode. A fresh layout binds the rows
        // again before row 1 is tapped to add it.
        list.getChildAt(0).performLongClick()
        layOut(list)
        list.getChildAt(1).performClick()
        idle()
        assertEquals(View.VISIBLE, FolderFragment.binding!!.headerCard.visibility)
        assertEquals(2, FolderFragment.selectedFolders.size)
        // The header text counts the photos of both selected folders, 2 + 1 = 3.
        assertTrue(FolderFragment.binding!!.emptyText.text.contains("3"))
        // While folders are selected, back ends the selection; it does not open the exit sheet.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(FolderFragment.folderAdapter!!.isSelectionMode())
        assertEquals(View.GONE, FolderFragment.binding!!.headerCard.visibility)
    }

    @Test
    fun cameraTileTogglesAndOpensTheCamera() {
        val home = startHome()
        openAlbumsTab(home)
        val tile = FolderFragment.binding!!.cimCamera
        // The tile's starting visibility is not assumed; the toggle only has to change it.
        val before = tile.visibility
        home.binding.imageViewFourth.performClick()
        assertTrue(tile.visibility != before)
        // A second tap shows the tile again if the first one hid it, so it can be tapped.
        if (tile.visibility != View.VISIBLE) home.binding.imageViewFourth.performClick()
        tile.performClick()
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun backOnThePhotosTabOpensTheExitSheet() {
        val home = startHome()
        // Home opens on the photos tab with nothing selected, so back opens the exit sheet.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(home.exitBottomSheet!!.isShowing)
        home.exitBottomSheet!!.findViewById<View>(R.id.btn_exit)!!.performClick()
        assertTrue(home.isFinishing)
    }
}
