/*
 * Writes two files named in the trash pattern and one plain c.jpg into DCIM/Trip, then opens
 * RecycleBinActivity. The tests check that only the two trashed files are listed, and that
 * restore, delete, empty and restore from the single-item viewer each change both the disk and the
 * list. openBin waits for both items and lays out the list, so that item can fetch a row's view by
 * the end of its file path. Screens records every started activity, and tearDown closes them all.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Environment
import android.view.View
import com.lanbetec.albums.photomanager.MediaScannerShadow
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The recycle bin of API 30 and above: what MediaStore holds as trashed, opened from Home's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class RecycleBinActivityTest {
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val opened = Screens()

    /** Files the device's trash holds: renamed ".trashed-<expiry>-<name>" in their folder. */
    private fun trashed(name: String) = File(album, ".trashed-1900000000-$name")

    @Before
    fun setUp() {
        freshConstant()
        registerMedia()
        // photo writes each file under the name it is given, so the trashed files are created with
        // their prefixed names.
        for (file in listOf(trashed("a.jpg"), trashed("b.jpg"), File(album, "c.jpg"))) photo(album, file.name)
    }

    @After
    fun tearDown() {
        opened.closeAll()
    }

    private fun openBin(): RecycleBinActivity {
        val bin = opened.start(Robolectric.buildActivity(RecycleBinActivity::class.java))
        // Only the two trashed files count; c.jpg must not appear, so the wait is for exactly 2
        // items.
        waitFor { bin.trashAdapter.items.size == 2 }
        layOut(bin.binding.recycleList)
        return bin
    }

    private fun item(bin: RecycleBinActivity, name: String): View {
        // filePath carries the prefix, so the match is on the ending: ".trashed-1900000000-a.jpg"
        // ends with "a.jpg".
        val position = bin.trashAdapter.items.indexOfFirst { it.filePath.endsWith(name) }
        return bin.binding.recycleList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsTheTrashedItems() {
        val bin = openBin()
        assertEquals(setOf(trashed("a.jpg").path, trashed("b.jpg").path), bin.trashAdapter.items.map { it.filePath }.toSet())
        assertEquals(View.GONE, bin.binding.emptyView.visibility)
    }

    @Test
    fun restorePutsTheSelectionBack() {
        val bin = openBin()
        item(bin, "a.jpg").performLongClick()
        // selectIcon restores the selection, and a.jpg is expected back under its plain name while
        // the list keeps only b.jpg.
        bin.binding.selectIcon.performClick()
        allow(bin)
        assertTrue(File(album, "a.jpg").exists())
        assertFalse(trashed("a.jpg").exists())
        assertEquals(listOf(trashed("b.jpg").path), bin.trashAdapter.items.map { it.filePath })
    }

    @Test
    fun deleteRemovesTheSelectionForGood() {
        val bin = openBin()
        item(bin, "b.jpg").performLongClick()
        // deleteIcon removes the selected b.jpg for good and leaves a.jpg trashed.
        bin.binding.deleteIcon.performClick()
        allow(bin)
        assertFalse(trashed("b.jpg").exists())
        assertTrue(trashed("a.jpg").exists())
        assertEquals(listOf(trashed("a.jpg").path), bin.trashAdapter.items.map { it.filePath })
    }

    @Test
    fun emptyDeletesEveryTrashedItem() {
        val bin = openBin()
        // menuIcon empties the bin; File.list also returns hidden names, so c.jpg being the only
        // entry shows that both trashed files are gone.
        bin.binding.menuIcon.performClick()
        allow(bin)
        assertEquals(listOf("c.jpg"), album.list()!!.toList())
    }

    @Test
    fun openedItemCanBeRestored() {
        val bin = openBin()
        item(bin, "a.jpg").performClick()
        val intent = shadowOf(bin).nextStartedActivity
        assertEquals(RecycleBinViewActivity::class.java.name, intent.component!!.className)
        val viewer = opened.start(Robolectric.buildActivity(RecycleBinViewActivity::class.java, intent))
        val shown = viewer.binding.titleText.text.toString()
        viewer.binding.rightPanel.performClick()
        allow(viewer)
        // substringAfterLast('-') recovers the name: ".trashed-1900000000-a.jpg" gives "a.jpg",
        // which must exist after rightPanel while the trashed name must not.
        assertTrue(File(album, shown.substringAfterLast('-')).exists())
        assertFalse(File(album, shown).exists())
    }
}
