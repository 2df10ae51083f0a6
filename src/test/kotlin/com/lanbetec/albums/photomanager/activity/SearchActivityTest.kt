/*
 * Drives Home and then Search under Robolectric. Three photos are written into a DCIM album and
 * registered as media, and Home is polled until its photo adapter has items. Home's search icon
 * records the Search intent, which the test then launches. Typing narrows the adapter's filtered
 * items, and tapping a result must start the preview, write list.json and finish Search.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Environment
import android.view.View
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Search, opened from Home's search icon over the media Home loaded. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * The test application, whose cache folder holds the list.json that a tapped result writes.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun typingFiltersByNameAndTappingOpensThePreview() {
        registerMedia()
        val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
        listOf("beach.jpg", "forest.jpg", "beach2.jpg").forEach { photo(album, it) }
        grantMedia()
        // A new process: no reload is pending from a screen an earlier test left.
        HomeActivity.refreshPhotoOnResume = false
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        // Polls at most 200 times, idling the main looper and sleeping 20 ms in each round, which
        // allows about four seconds. Once items exist the remaining rounds do nothing. Search must
        // not open before Home's media is loaded.
        repeat(200) { if (PhotoFragment.photoAdapter?.items?.isNotEmpty() != true) { idle(); Thread.sleep(20) } }

        home.binding.searchIcon.performClick()
        // Search is built from the exact intent Home's click recorded, so it starts with whatever
        // extras Home put there.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        // With no query yet, all three photos are listed.
        assertEquals(3, search.photoAdapter!!.itemCount)
        search.binding.searchInput.setText("BEACH")
        // "BEACH" matches beach.jpg and beach2.jpg but not forest.jpg, so the filter ignores case.
        assertEquals(setOf("beach.jpg", "beach2.jpg"), search.photoAdapter!!.filteredItems.map { it.displayName }.toSet())
        search.binding.searchInput.setText("lake")
        // A query that matches nothing still leaves the search bar shown.
        assertEquals(View.VISIBLE, search.binding.searchBar.visibility)

        search.binding.searchInput.setText("forest")
        val list = search.binding.resultList
        // The list has no real window here. Measuring it and laying it out at 1080 by 1920 creates
        // its row views, so child 0, the only forest.jpg match, can be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val preview = shadowOf(search).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("Search", preview.getStringExtra("isList"))
        assertTrue(File(app.cacheDir, "list.json").readText().contains("forest.jpg"))
        assertTrue(search.isFinishing)
        // Home is torn down and idled so none of its work runs on into the next test.
        homeController.pause().stop().destroy()
        idle()
    }
}
