/*
 * Drives ShowFolderActivity over a DCIM/Trip album of three JPEGs whose sizes and ages differ.
 * Each test opens the album through Screens, which keeps the activities so tearDown can close them
 * before the database is dropped. Helpers long-press items to start a selection, then tap rows in
 * the selection bar's bottom sheet or in the more popup. Tests then check the adapter's order, the
 * grid's span count, recorded intents, Room favourite rows and the files left on disk.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.Screens
import com.lanbetec.albums.photomanager.allow
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dropDatabase
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.layOut
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import com.lanbetec.albums.photomanager.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** An album opened as the Albums tab opens it, one test a job. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class ShowFolderActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both the folder path sent in the intent and the folder the photos are written into.
     */
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    /**
     * Records every screen started, so tearDown can close them all.
     */
    private val opened = Screens()

    @Before
    fun setUp() {
        freshConstant()
        registerMedia()
        // The padding and ages make each order differ. By size, c (0 extra bytes) < a (4,000) < b
        // (8,000). By date, a (1 day) is newest, then b (2), then c (3). By name, a, b, c.
        photo("b.jpg", 8_000, 2)
        photo("a.jpg", 4_000, 1)
        photo("c.jpg", 0, 3)
    }

    /** Closes the screens, which clears the shared selection, and drops the database of this test's app. */
    @After
    fun tearDown() {
        opened.closeAll()
        dropDatabase()
    }

    /** A small JPEG padded by [extra] bytes, dated [daysAgo] days back. */
    private fun photo(name: String, extra: Int, daysAgo: Int) {
        photo(album, name).apply {
            // Raises the file size by exactly extra bytes.
            appendBytes(ByteArray(extra))
            // One day is 86,400,000 ms, and the L suffix makes the product a Long. An Int would
            // overflow from 25 days up.
            setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L)
        }
    }

    /** What the Albums tab's row tap sends. */
    private fun openAlbum(): ShowFolderActivity {
        // FolderPath is the only extra; the screen loads its media from that path.
        val intent = Intent(app, ShowFolderActivity::class.java).putExtra("FolderPath", album.path)
        val activity = opened.start(Robolectric.buildActivity(ShowFolderActivity::class.java, intent))
        // Loading is asynchronous, so the helper returns only once all three items are in the
        // adapter and positions are valid.
        waitFor { activity.adapter!!.mediaItems.size == 3 }
        return activity
    }

    /**
     * Display names in the adapter's current order, which follows whatever sort is in effect.
     */
    private fun names(activity: ShowFolderActivity) = activity.adapter!!.mediaItems.map { it.displayName }

    /** Long-presses the item named [name], which starts the selection. */
    private fun select(activity: ShowFolderActivity, name: String) {
        val position = names(activity).indexOf(name)
        // Laying the list out creates view holders; without them findViewHolderForAdapterPosition
        // returns null and the !! throws.
        layOut(activity.binding.recyclerView)
        activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    }

    /** Opens the bottom sheet of the selection bar and taps one of its rows. */
    private fun sheetRow(activity: ShowFolderActivity, row: Int) {
        // linearLayoutSix shows bottomSheetDialog.
        activity.binding.linearLayoutSix.performClick()
        activity.bottomSheetDialog!!.findViewById<View>(row)!!.performClick()
        // Lets the work posted by the row tap run before the caller checks anything.
        idle()
    }

    /** Opens the more popup and taps one of its rows; the dialog it opens is returned. */
    private fun moreRow(activity: ShowFolderActivity, row: Int): Dialog {
        activity.binding.imageView.performClick()
        // The row tap opens a dialog that the activity keeps in its static activeDialog, and that
        // dialog is returned.
        activity.popupWindow!!.contentView.findViewById<View>(row).performClick()
        return ShowFolderActivity.activeDialog!!
    }

    @Test
    fun opensTheAlbum() {
        val activity = openAlbum()
        assertEquals("Trip", activity.binding.textView.text.toString())
        // Only the set of names is checked, since no sort has been chosen here.
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), names(activity).map { it!! }.sorted())
    }

    @Test
    fun sortBySizeAscendingIsKeptForTheNextOpening() {
        val activity = openAlbum()
        val dialog = moreRow(activity, R.id.moreFourthRow)
        dialog.findViewById<View>(R.id.thirdRow).performClick()
        dialog.findViewById<View>(R.id.optionFirst).performClick()
        // After these three taps the order is c, a, b, which is ascending size (0, 4,000 and 8,000
        // extra bytes).
        dialog.findViewById<View>(R.id.eighthText).performClick()
        assertEquals(listOf("c.jpg", "a.jpg", "b.jpg"), names(activity))
        // A second opening loads the same order, so the choice is stored rather than held only by
        // the first activity.
        assertEquals(listOf("c.jpg", "a.jpg", "b.jpg"), names(openAlbum()))
    }

    @Test
    fun scrollingUpMidListKeepsTheScrollToTopCardShown() {
        val list = openAlbum().binding.recyclerView
        val card = (list.context as ShowFolderActivity).binding.cardView
        // A list 30 px tall leaves content below the fold, so a 50 px scroll lands mid-list.
        list.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30)
        idle()
        list.scrollBy(0, 50)
        // Runs the main looper for 400 ms so the card's response to the scroll has finished before
        // visibility and scale are read.
        idleFor(400)
        assertEquals(View.VISIBLE to 1f, card.visibility to card.scaleX)
        // Scrolling up 20 px still leaves the list 30 px from its top, and the card keeps full
        // scale.
        list.scrollBy(0, -20)
        assertEquals(1f, card.scaleX)
    }

    @Test
    fun viewAsTwoColumnsIsKept() {
        val activity = openAlbum()
        val dialog = moreRow(activity, R.id.moreFirstRow)
        dialog.findViewById<View>(R.id.columnTwoRow).performClick()
        // columnTwoRow followed by columnTitle leaves the grid at two spans.
        dialog.findViewById<View>(R.id.columnTitle).performClick()
        assertEquals(2, (activity.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        // A new opening also shows two spans, so the column choice is stored.
        assertEquals(2, (openAlbum().binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun selectAllSelectsEveryItem() {
        val activity = openAlbum()
        select(activity, "a.jpg")
        // One long-press shows linearLayoutEight, and textViewTwo counts 1.
        assertEquals(View.VISIBLE, activity.binding.linearLayoutEight.visibility)
        assertEquals("1", activity.binding.textViewTwo.text.toString())
        activity.binding.imageViewThree.performClick()
        // imageViewThree selects every item. selectedItems is static, so without closeAll in
        // tearDown it would carry into the next test.
        assertEquals(3, ShowFolderActivity.selectedItems.size)
        assertEquals("3", activity.binding.textViewTwo.text.toString())
    }

    @Test
    fun shareSendsTheSelection() {
        val activity = openAlbum()
        select(activity, "a.jpg")
        // A second long-press during a selection adds b.jpg, making two items.
        select(activity, "b.jpg")
        activity.binding.linearLayoutFive.performClick()
        // The share intent is started asynchronously, so the test waits until one is recorded.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The recorded intent is a chooser wrapping an ACTION_SEND_MULTIPLE with one stream URI
        // per selected file.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
    }

    @Test
    fun addToFavouritesWritesTheRows() {
        val activity = openAlbum()
        select(activity, "a.jpg")
        select(activity, "c.jpg")
        // linearLayoutThree adds the selection to favourites.
        activity.binding.linearLayoutThree.performClick()
        val dao = VideoDatabase.getInstance(app).videoDao()
        // Rows are keyed by file path. Once c.jpg's row appears, a.jpg's must exist too, and
        // unselected b.jpg must have none.
        waitFor { dao.getFavoriteByUrl(File(album, "c.jpg").path) != null }
        assertNotNull(dao.getFavoriteByUrl(File(album, "a.jpg").path))
        assertEquals(null, dao.getFavoriteByUrl(File(album, "b.jpg").path))
    }

    @Test
    fun deleteMovesTheFileToTheRecycleBin() {
        val activity = openAlbum()
        select(activity, "a.jpg")
        // reason_five starts the delete, and allow(activity) lets it go on.
        sheetRow(activity, R.id.reason_five)
        allow(activity)
        assertFalse(File(album, "a.jpg").exists())
        // With the recycle bin on, the file stays in the album folder under a name that starts
        // with .trashed- and still ends in a.jpg.
        assertTrue(album.list()!!.any { it.startsWith(".trashed-") && it.endsWith("a.jpg") })
        assertEquals(listOf("b.jpg", "c.jpg"), names(activity).map { it!! }.sorted())
    }

    @Test
    fun deleteWithTheRecycleBinOffRemovesTheFile() {
        // Turned off before the album opens, so the delete reads false.
        Constant.getInstance().SetRecycleBoolean(app, false)
        val activity = openAlbum()
        select(activity, "a.jpg")
        sheetRow(activity, R.id.reason_five)
        allow(activity)
        // Only the two other files remain, and no .trashed- copy is left behind.
        assertEquals(listOf("b.jpg", "c.jpg"), album.list()!!.sorted())
    }

    @Test
    fun lockMovesTheFileIntoThePrivateFolder() {
        // A password and security answer are set before the album opens, so the lock runs with
        // both in place.
        MainApp.setPassword("1234")
        MainApp.setSecurityAnswer("blue")
        val activity = openAlbum()
        select(activity, "a.jpg")
        // linearLayoutFour is the lock action.
        activity.binding.linearLayoutFour.performClick()
        allow(activity)
        // The move finishes off the click, so the test waits for the source file to go.
        waitFor { !File(album, "a.jpg").exists() }
        assertTrue(File(getPrivacyPath(app), "a.jpg").exists())
    }

    @Test
    fun lockNextToTakenNamesKeepsThemAndUsesTheNextNumber() {
        MainApp.setPassword("1234")
        MainApp.setSecurityAnswer("blue")
        // The private folder is created already holding a.jpg (1 byte) and a(1).jpg (3 bytes), so
        // both names are taken.
        val privacy = File(getPrivacyPath(app)).apply { mkdirs() }
        File(privacy, "a.jpg").writeBytes(byteArrayOf(1))
        File(privacy, "a(1).jpg").writeBytes(byteArrayOf(7, 7, 7))
        val activity = openAlbum()
        select(activity, "a.jpg")
        activity.binding.linearLayoutFour.performClick()
        allow(activity)
        waitFor { !File(album, "a.jpg").exists() }
        // a(1).jpg keeps its 3 bytes and is not overwritten, while the locked file takes the next
        // free number, a(2).jpg.
        assertEquals(3L, File(privacy, "a(1).jpg").length())
        assertTrue(File(privacy, "a(2).jpg").exists())
    }

    @Test
    fun infoShowsNameAndPath() {
        val activity = openAlbum()
        select(activity, "a.jpg")
        sheetRow(activity, R.id.reason_six)
        // reason_six opens the info dialog, held in the static activeDialog.
        val dialog = ShowFolderActivity.activeDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("a.jpg", dialog.findViewById<TextView>(R.id.thirdText).text.toString())
        // fourthText shows the full path of the selected file.
        assertEquals(File(album, "a.jpg").path, dialog.findViewById<TextView>(R.id.fourthText).text.toString())
    }

    @Test
    fun moveAndCopyOpenTheAlbumPicker() {
        val activity = openAlbum()
        select(activity, "a.jpg")
        // reason_one starts MoveFolderActivity with move_copy set to "move". The selected paths
        // are saved under movelist in the currentData_list preferences.
        sheetRow(activity, R.id.reason_one)
        val move = shadowOf(activity).nextStartedActivity
        assertEquals(MoveFolderActivity::class.java.name, move.component!!.className)
        assertEquals("move", move.getStringExtra("move_copy"))
        assertTrue(app.getSharedPreferences("currentData_list", 0).getString("movelist", "")!!.contains("a.jpg"))
        select(activity, "b.jpg")
        // After b.jpg is selected, reason_four starts the same picker with move_copy set to
        // "copy".
        sheetRow(activity, R.id.reason_four)
        assertEquals("copy", shadowOf(activity).nextStartedActivity.getStringExtra("move_copy"))
    }
}
