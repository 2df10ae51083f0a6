package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.MediaScannerShadow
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
import java.io.File

/** The recycle bin of API 30 and above: what MediaStore holds as trashed, opened from Home's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class RecycleBinActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val opened = ArrayList<ActivityController<out Activity>>()

    /** Files the device's trash holds: renamed ".trashed-<expiry>-<name>" in their folder. */
    private fun trashed(name: String) = File(album, ".trashed-1900000000-$name")

    @Before
    fun setUp() {
        // Constant keeps the first app it was given; each test starts from its own.
        Constant.constant = null
        Constant.init(app)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        album.mkdirs()
        for (file in listOf(trashed("a.jpg"), trashed("b.jpg"), File(album, "c.jpg"))) {
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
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

    private fun openBin(): RecycleBinActivity {
        val bin = start(Robolectric.buildActivity(RecycleBinActivity::class.java))
        waitFor { bin.trashAdapter.items.size == 2 }
        bin.binding.recycleList.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return bin
    }

    private fun item(bin: RecycleBinActivity, name: String): View {
        val position = bin.trashAdapter.items.indexOfFirst { it.filePath.endsWith(name) }
        return bin.binding.recycleList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The user's "Allow" on the system request [activity] launched last. */
    private fun allow(activity: Activity) {
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
        val request = shadowOf(activity).lastIntentSenderRequest
        request.send()
        MediaProvider.confirm(app, shadowOf(app).nextStartedActivity)
        (activity as androidx.activity.ComponentActivity).activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        idle()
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
        bin.binding.deleteIcon.performClick()
        allow(bin)
        assertFalse(trashed("b.jpg").exists())
        assertTrue(trashed("a.jpg").exists())
        assertEquals(listOf(trashed("a.jpg").path), bin.trashAdapter.items.map { it.filePath })
    }

    @Test
    fun emptyDeletesEveryTrashedItem() {
        val bin = openBin()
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
        val viewer = start(Robolectric.buildActivity(RecycleBinViewActivity::class.java, intent))
        val shown = viewer.binding.titleText.text.toString()
        viewer.binding.rightPanel.performClick()
        allow(viewer)
        assertTrue(File(album, shown.substringAfterLast('-')).exists())
        assertFalse(File(album, shown).exists())
    }
}
