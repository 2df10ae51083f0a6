/*
 * Builds an album of two 64-byte files whose paths carry a 5 s duration and a 1920×1080 size in
 * ShadowMediaPlayer and ShadowMediaMetadataRetriever. openPlayer goes from ShowFolderActivity
 * through PreviewActivity to VideoPlayActivity, building each screen from the intent the screen
 * before it started, and each test then works one control. Assertions read the shared static
 * IjkVideoView.ijkMediaPlayer, and platformPlayer reaches the MediaPlayer inside it by reflection
 * when a volume has to be read.
 */
package com.lanbetec.albums.photomanager.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.fragment.PreviewVideoFragment
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.layOut
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.waitFor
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The player as the viewer's play button opens it on the first of an album's two videos (5 s
 * each, the first one wide), the album opened as the Albums tab opens it, one test a job.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Clips")
    private lateinit var videos: List<File>

    @Before
    fun setUp() {
        registerMedia()
        album.mkdirs()
        freshConstant()
        // the album sorted by name from A to Z, as a user chose it
        Constant.getInstance().SetBoolean(app, "prefSortOrderShowFolder", true)
        videos = listOf("one.mp4", "two.mp4").map { name ->
            File(album, name).apply {
                writeBytes(ByteArray(64))
                // Both shadows are keyed by the file path, so a player or retriever given this
                // path finds these values.
                val source = DataSource.toDataSource(path)
                ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(5000, 0))
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
                // At 1920 wide by 1080 high the video is landscape, which the rotate test waits
                // for.
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
            }
        }
    }

    /** The album as the Albums tab opens it, a tap on its first video, the viewer's play button, and the player it starts. */
    private fun openPlayer(): VideoPlayActivity {
        val intent = Intent(app, ShowFolderActivity::class.java).putExtra("FolderPath", album.path)
        val folder = Robolectric.buildActivity(ShowFolderActivity::class.java, intent).setup().get()
        // The folder's list loads after setup, so this polls until both videos are in the adapter.
        waitFor { folder.adapter!!.mediaItems.size == 2 }
        // Lays out the list so view holders exist for the click.
        layOut(folder.binding.recyclerView)
        // The row is found by name rather than assumed to be at position 0.
        val position = folder.adapter!!.mediaItems.indexOfFirst { it.displayName == "one.mp4" }
        folder.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val opened = shadowOf(folder).nextStartedActivity
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, opened).setup().get()
        idleFor()
        preview.supportFragmentManager.fragments.filterIsInstance<PreviewVideoFragment>()
            .first { it.videoPath == videos[0].path }.imgPlayPause.performClick()
        val play = shadowOf(preview).nextStartedActivity
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, play).setup().get()
        idleFor()
        return player
    }

    /** The platform player the stand-in for ijkplayer plays through. */
    private fun platformPlayer() = IjkVideoView.ijkMediaPlayer.javaClass.getDeclaredField("mediaPlayer")
        .apply { isAccessible = true }.get(IjkVideoView.ijkMediaPlayer) as MediaPlayer

    private fun title(activity: VideoPlayActivity) = activity.findViewById<TextView>(R.id.app_video_title).text.toString()

    /** A touch on the bar at the given share of its width, as a finger puts it down and lifts it. */
    private fun touch(bar: View, share: Float) {
        // x is the share of the width, so 0.5 on a 200-pixel bar gives 100, and the finger sits at
        // mid height; the down and up events come 10 ms apart, like a tap.
        val x = bar.width * share
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
    }

    @Test
    fun playPauseAndSeek() {
        val activity = openPlayer()
        assertEquals("one.mp4", title(activity))
        assertTrue(IjkVideoView.ijkMediaPlayer.isPlaying)
        activity.findViewById<View>(R.id.app_video_play).performClick()
        assertFalse(IjkVideoView.ijkMediaPlayer.isPlaying)
        touch(activity.findViewById<SeekBar>(R.id.app_video_seekBar), 0.5f)
        idleFor()
        // Half of the 5000 ms video is 2500 ms, and the position may be off by up to 200.
        assertEquals(2500.0, IjkVideoView.ijkMediaPlayer.currentPosition.toDouble(), 200.0)
        activity.findViewById<View>(R.id.app_video_play).performClick()
        assertTrue(IjkVideoView.ijkMediaPlayer.isPlaying)
    }

    @Test
    fun nextAndPrevious() {
        val activity = openPlayer()
        activity.findViewById<View>(R.id.app_video_next).performClick()
        assertEquals("two.mp4", title(activity))
        activity.findViewById<View>(R.id.app_video_previous).performClick()
        assertEquals("one.mp4", title(activity))
    }

    @Test
    fun theEndOfAVideoPlaysTheNext() {
        val activity = openPlayer()
        // Advances the clock past the 5000 ms length so the first video completes.
        idleFor(5500)
        assertEquals("two.mp4", title(activity))
        assertTrue(IjkVideoView.ijkMediaPlayer.isPlaying)
    }

    @Test
    fun speedScrollerChangesTheSpeed() {
        val activity = openPlayer()
        activity.findViewById<View>(R.id.audioTrack).performClick()
        idleFor()
        val scroller = activity.findViewById<ValueScrollerView>(R.id.speedScroller).scroller
        val start = activity.findViewById<ValueScrollerView>(R.id.speedScroller).scrollXForStartingValue
        // Scrolls to 1.4 times the offset of the starting value, taps the scroller and waits 300
        // ms before the speed label is read.
        scroller.scrollTo((start * 1.4f).toInt(), 0)
        touch(scroller, 0.5f)
        idleFor(300)
        assertEquals("1.5x", activity.findViewById<TextView>(R.id.resetSpeed).text.toString())
    }

    @Test
    fun muteSilencesThePlayer() {
        val activity = openPlayer()
        val button = activity.findViewById<View>(R.id.img_volume)
        button.performClick()
        assertEquals(R.drawable.ic_volume_off, shadowOf(button.background).createdFromResId)
        // The mute button swaps its background and sets the platform player's left volume to 0.
        assertEquals(0f, shadowOf(platformPlayer()).leftVolume)
    }

    @Test
    fun lockHidesTheControlsAndBack() {
        val activity = openPlayer()
        activity.findViewById<View>(R.id.img_lock).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_video_play).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.img_unlock).visibility)
        // While the controls are locked, back does not close the player.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.img_unlock).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_video_play).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgBgPlay).visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rotateFollowsTheVideoAndTheButtonAndResizeCyclesTheAspect() {
        val activity = openPlayer()
        // The video's size is read off the main thread.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls the main looper every 10 ms for up to 5 s of real time, until the orientation
        // follows the wide video.
        while (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idleFor()
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // The resize button turns the requested orientation to portrait.
        activity.findViewById<View>(R.id.app_video_resize).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
        // The toggle steps through the aspect modes, and its first step shows the fill label.
        activity.findViewById<View>(R.id.img_toggle).performClick()
        assertEquals(app.getString(R.string.aspect_fill), activity.findViewById<TextView>(R.id.resolution_change).text.toString())
    }

    @Test
    fun equaliserPanelKeepsABandSetting() {
        // Bands a user set before; Robolectric's equaliser reports no level it was not given.
        (0..4).forEach { AppPref(app).setSeekValue(it, 1000) }
        val activity = openPlayer()
        activity.findViewById<View>(R.id.audioTrack).performClick()
        idleFor()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.visualLinearLayout).visibility)
        val band = activity.findViewById<SeekBar>(R.id.seekBar1)
        // A touch at three quarters of the bar moves band 0, and the value saved for band 0 must
        // equal the bar's new progress.
        touch(band, 0.75f)
        assertEquals(band.progress, AppPref(activity).getSeekValue(0, -1))
        // The finish button hides the equaliser panel again.
        activity.findViewById<View>(R.id.eq_app_video_finish).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.visualLinearLayout).visibility)
    }
}
