package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.DataFetch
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
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The favourites screen over Room's favorite_media, holding two photos of an album. */
@RunWith(RobolectricTestRunner::class)
class FavouriteActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val dao get() = VideoDatabase.getInstance(app).videoDao()
    private var controller: ActivityController<FavouriteActivity>? = null

    @Before
    fun setUp() {
        // Constant keeps the first app it was given; each test starts from its own.
        Constant.constant = null
        Constant.init(app)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        album.mkdirs()
        for ((name, daysAgo) in listOf("b.jpg" to 2, "a.jpg" to 1)) {
            val file = File(album, name)
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L)
            dao.addToFavorites(dao, DataFetch.getMediaItemSafe(app, file.path)!!)
        }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        VideoDatabase.getInstance(app).close()
        ReflectionHelpers.setStaticField(VideoDatabase::class.java, "instance", null)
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

    private fun names(activity: FavouriteActivity) = activity.favoriteAdapter.differ.currentList.map { it.displayName }

    /** Opens the screen as Home's menu does and waits for the list. */
    private fun open(): FavouriteActivity {
        controller = Robolectric.buildActivity(FavouriteActivity::class.java).setup()
        val activity = controller!!.get()
        waitFor { activity.favoriteAdapter.differ.currentList.size == 2 }
        activity.binding.recyclerView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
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
        row(activity, 0).findViewById<View>(R.id.thumbOverlay).performClick()
        waitFor { names(activity) == listOf("b.jpg") }
        assertEquals(null, dao.getFavoriteByUrl(File(album, "a.jpg").path))
    }
}
