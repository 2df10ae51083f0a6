package com.lanbetec.albums.photomanager.activity

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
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
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun typingFiltersByNameAndTappingOpensThePreview() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip").apply { mkdirs() }
        listOf("beach.jpg", "forest.jpg", "beach2.jpg").forEach { name ->
            File(album, name).outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A new process: no reload is pending from a screen an earlier test left.
        HomeActivity.refreshPhotoOnResume = false
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        repeat(200) { if (PhotoFragment.photoAdapter?.items?.isNotEmpty() != true) { idle(); Thread.sleep(20) } }

        home.binding.searchIcon.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        assertEquals(3, search.photoAdapter!!.itemCount)
        search.binding.searchInput.setText("BEACH")
        assertEquals(setOf("beach.jpg", "beach2.jpg"), search.photoAdapter!!.filteredItems.map { it.displayName }.toSet())
        search.binding.searchInput.setText("lake")
        assertEquals(View.VISIBLE, search.binding.searchBar.visibility)

        search.binding.searchInput.setText("forest")
        val list = search.binding.resultList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val preview = shadowOf(search).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("Search", preview.getStringExtra("isList"))
        assertTrue(File(app.cacheDir, "list.json").readText().contains("forest.jpg"))
        assertTrue(search.isFinishing)
        homeController.pause().stop().destroy()
        idle()
    }
}
