package com.lanbetec.albums.photomanager.activity

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.MediaScannerShadow
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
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

/** Creating an album from Home's more menu and moving a photo into it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class CreateMoveActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val trip = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Constant keeps the first app it was given; each test starts from its own.
        Constant.constant = null
        Constant.init(app)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        trip.mkdirs()
        File(trip, "a.jpg").outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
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

    @Test
    fun newAlbumReceivesThePickedPhoto() {
        val home = start(Robolectric.buildActivity(HomeActivity::class.java))
        waitFor { PhotoFragment.photoAdapter?.items?.isNotEmpty() == true }
        home.binding.imageViewSecond.performClick()
        home.popupWindow!!.contentView.findViewById<View>(R.id.moreSecondRow).performClick()
        home.promptDialog!!.findViewById<EditText>(R.id.etFolderName).setText("Holiday")
        home.promptDialog!!.findViewById<View>(R.id.createFolderButton).performClick()
        val intent = shadowOf(home).nextStartedActivity
        val album = File(intent.getStringExtra("folderName")!!)
        assertTrue(album.isDirectory)
        assertEquals("Holiday", album.name)

        val picker = start(Robolectric.buildActivity(CreateMoveActivity::class.java, intent))
        picker.binding.recyclerView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1", picker.binding.textView.text.toString())
        picker.binding.firstLayout.performClick()
        waitFor { shadowOf(picker).lastIntentSenderRequest != null }
        val request = shadowOf(picker).lastIntentSenderRequest
        request.send()
        MediaProvider.confirm(app, shadowOf(app).nextStartedActivity)
        picker.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        waitFor { picker.isFinishing }
        assertTrue(File(album, "a.jpg").exists())
        assertFalse(File(trip, "a.jpg").exists())
    }
}
