/*
 * Checks the favourites screen against rows put into the Room favourites table before it opens:
 * their order, opening the viewer, removing a row, unfavouriting in the viewer, and the error
 * toast for a link nothing can open. setUp writes two photos of one album, b.jpg two days old and
 * a.jpg one day old, and adds each to favourites. tearDown closes the screen and drops the
 * database instance, so the next test's app opens its own. open waits until the adapter's differ
 * holds both rows, then lays the list out so rows exist to tap.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Environment
import android.view.View
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dropDatabase
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.layOut
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.DataFetch
import com.lanbetec.albums.photomanager.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The favourites screen over Room's favorite_media, holding two photos of an album. */
@RunWith(RobolectricTestRunner::class)
class FavouriteActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    /**
     * A getter, so each use asks VideoDatabase for the current instance instead of holding one
     * across dropDatabase.
     */
    private val dao get() = VideoDatabase.getInstance(app).videoDao()
    private var controller: ActivityController<FavouriteActivity>? = null

    @Before
    fun setUp() {
        freshConstant()
        registerMedia()
        // The dates differ by a day, which gives the newest-first check a definite order: a.jpg
        // (one day back) before b.jpg (two days back).
        for ((name, daysAgo) in listOf("b.jpg" to 2, "a.jpg" to 1)) {
            val file = photo(album, name, daysAgo)
            dao.addToFavorites(dao, DataFetch.getMediaItemSafe(app, file.path)!!)
        }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        dropDatabase()
    }

    /**
     * Reads the differ's current list, which is what the adapter shows once its update has been
     * applied.
     */
    private fun names(activity: FavouriteActivity) = activity.favoriteAdapter.differ.currentList.map { it.displayName }

    /** Opens the screen as Home's menu does and waits for the list. */
    private fun open(): FavouriteActivity {
        controller = Robolectric.buildActivity(FavouriteActivity::class.java).setup()
        val activity = controller!!.get()
        // The rows arrive after the screen starts, so waitFor runs the looper until both are in.
        waitFor { activity.favoriteAdapter.differ.currentList.size == 2 }
        layOut(activity.binding.recyclerView)
        return activity
    }

    private fun row(activity: FavouriteActivity, position: Int) =
        activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheFavouritesNewestFirst() {
        val activity = open()
        assertEquals(listOf("a.jpg", "b.jpg"), names(activity))
        assertEquals(View.GONE, activity.binding.emptyView.visibility)
    }

    @Test
    fun tapOpensThePreviewOfTheFavourites() {
        val activity = open()
        // Row 1 is b.jpg. The viewer is told to start at position 1, and the favourites are
        // written to list.json for it.
        row(activity, 1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        assertEquals("Favorite", intent.getStringExtra("isList"))
        assertEquals(1, intent.getIntExtra("mPosition", -1))
        assertEquals(true, File(app.cacheDir, "list.json").readText().contains("b.jpg"))
    }

    @Test
    fun removeDeletesTheRow() {
        val activity = open()
        // The row's thumbOverlay acts as its remove control. Tapping it deletes a.jpg's row from
        // the table, and the shown list drops to b.jpg alone.
        row(activity, 0).findViewById<View>(R.id.thumbOverlay).performClick()
        waitFor { names(activity) == listOf("b.jpg") }
        assertEquals(null, dao.getFavoriteByUrl(File(album, "a.jpg").path))
    }

    @Test
    fun unfavouriteInThePreviewKeepsTheOtherFavourite() {
        val activity = open()
        row(activity, 0).performClick()
        // Built from the intent the row tap started, so the viewer reads the favourites list
        // written for it.
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        preview.get().binding.thirdBar.performClick()
        idle()
        // The unfavourited a.jpg leaves the viewer's pager, leaving only b.jpg.
        assertEquals(1, preview.get().sliderAdapter!!.count)
        assertEquals(null, dao.getFavoriteByUrl(File(album, "a.jpg").path))
        preview.pause().stop().destroy()
    }

    @Test
    fun linkWithNoAppToOpenItSaysSo() {
        val activity = open()
        // With activity checking on, starting an intent that no activity resolves throws, and
        // openUrl answers that with the error toast.
        shadowOf(app).checkActivities(true)
        activity.openUrl(activity, "https://example.com")
        idle()
        assertEquals(app.getString(R.string.some_error_occurred), ShadowToast.getTextOfLatestToast())
    }
}
