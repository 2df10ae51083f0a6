/*
 * Puts two trashed videos into a DCIM album and registers playback info for their content URIs
 * with ShadowMediaPlayer. It hands them to RecycleBinViewActivity through that activity's static
 * list and position, then follows the play button on the first video's page to
 * TrashVideoPlayActivity. The tests check the title, playback, stepping to the next video, the
 * background-play button and picture-in-picture, reading the static IjkVideoView player.
 */
package com.lanbetec.albums.photomanager.player

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.fragment.RecycleVideoFragment
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import com.lanbetec.albums.photomanager.registerMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The recycle bin's player as the bin viewer's play button opens it on the first of two trashed
 * videos.
 */
@RunWith(RobolectricTestRunner::class)
class TrashVideoPlayActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var items: List<TrashedMediaItem>

    @Before
    fun setUp() {
        registerMedia()
        val album = File(Environment.getExternalStorageDirectory(), "DCIM/Clips").apply { mkdirs() }
        items = listOf("one.mp4", "two.mp4").mapIndexed { i, name ->
            val file = File(album, ".trashed-1900000000-$name").apply { writeBytes(ByteArray(64)) }
            val uri = "content://media/external/video/media/${i + 1}"
            // Keyed by the item's content URI, so a player opened on that URI has a 5000 ms
            // duration and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)), ShadowMediaPlayer.MediaInfo(5000, 0))
            TrashedMediaItem(i + 1L, File(album, name).path, "video/mp4", uri, 5000, 0, file.path)
        }
    }

    /** The bin's item tap on the first video, the viewer's play button, and the player it starts. */
    private fun openPlayer(): TrashVideoPlayActivity {
        // Both statics are set before the viewer is built, so it opens on item 0.
        RecycleBinViewActivity.trashedItems = items
        RecycleBinViewActivity.currentPosition = 0
        val viewer = Robolectric.buildActivity(RecycleBinViewActivity::class.java).setup().get()
        idleFor()
        // The pager may keep more than one page alive, so the page is picked by position.
        viewer.supportFragmentManager.fragments.filterIsInstance<RecycleVideoFragment>()
            .first { it.position == 0 }.imgPlayPause.performClick()
        val player = Robolectric.buildActivity(TrashVideoPlayActivity::class.java, shadowOf(viewer).nextStartedActivity).setup().get()
        idleFor()
        return player
    }

    private fun title(activity: TrashVideoPlayActivity) = activity.findViewById<TextView>(R.id.app_video_title).text.toString()

    @Test
    fun playsAndStepsThroughTheTrashedVideos() {
        val activity = openPlayer()
        assertEquals("one.mp4", title(activity))
        assertTrue(IjkVideoView.ijkMediaPlayer.isPlaying)
        activity.findViewById<View>(R.id.app_video_next).performClick()
        assertEquals("two.mp4", title(activity))
        // The background-play button closes the player.
        activity.findViewById<View>(R.id.imgBgPlay).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun miniPlayerGoesPictureInPicture() {
        val activity = openPlayer()
        activity.findViewById<View>(R.id.img_mini).performClick()
        assertTrue(activity.isInPictureInPictureMode)
        // What the system then tells the activity (Robolectric doesn't).
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_video_play).visibility)
    }
}
