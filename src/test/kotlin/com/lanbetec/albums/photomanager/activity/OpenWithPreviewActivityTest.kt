/*
 * Opens OpenWithPreviewActivity the way another app would, with an ACTION_VIEW intent that carries
 * a content or file URI and a read grant. Each test then presses one toolbar button or
 * options-sheet row. setUp writes c.jpg into Pictures/Chat after registering media and clearing
 * the file provider cache. contentUri looks that file up in the media provider, so the test holds
 * the same kind of URI an outside app has. open builds and sets up the activity and settles
 * pending work before any assertion runs. Static state on OpenWithPreviewActivity, such as
 * mediaItems and isPermissionGranted, is read directly.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.ContentUris
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.clearFileProviderCache
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.fragment.OpenWithVideoFragment
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.player.IjkVideoView
import com.lanbetec.albums.photomanager.player.VideoPlayActivity
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.settle
import com.lanbetec.albums.photomanager.settleAndAllow
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.RandomAccessFile

/**
 * The viewer another app opens with ACTION_VIEW on a photo (or a video), one test a job.
 */
@RunWith(RobolectricTestRunner::class)
class OpenWithPreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every test opens this file unless it builds its own URI.
     */
    private val photo = File(Environment.getExternalStorageDirectory(), "Pictures/Chat/c.jpg")

    @Before
    fun setUp() {
        registerMedia()
        clearFileProviderCache()
        grantMedia()
        photo(photo.parentFile!!, photo.name)
    }

    /** The content URI another app holds for the file (the photo unless named), as the media provider gives it. */
    private fun contentUri(file: File = photo, collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI): Uri = app.contentResolver.query(
        collection, arrayOf(MediaStore.MediaColumns._ID),
        MediaStore.MediaColumns.DATA + "=?", arrayOf(file.path), null
    )!!.use { it.moveToFirst(); ContentUris.withAppendedId(collection, it.getLong(0)) }

    private fun open(uri: Uri = contentUri(), type: String = "image/jpeg"): OpenWithPreviewActivity {
        // setDataAndType sets both values together, because setData and setType each clear the
        // other.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setClass(app, OpenWithPreviewActivity::class.java)
        // setup takes the activity through create, start and resume, and settle then runs the work
        // it queued, so the title and items are already filled.
        val activity = Robolectric.buildActivity(OpenWithPreviewActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /** Opens the options sheet and taps one of its rows. */
    private fun sheetRow(activity: OpenWithPreviewActivity, row: Int) {
        // In this screen imgPlay opens the options sheet, and the sheet is reached as the most
        // recent dialog shown.
        activity.binding.imgPlay.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
        idle()
    }

    @Test
    fun contentUriShowsThePhoto() {
        val activity = open()
        assertEquals("c.jpg", activity.binding.tvTitle.text.toString())
        // single also checks that the URI resolved to exactly one media item.
        assertEquals(photo.path, OpenWithPreviewActivity.mediaItems.single().data)
    }

    @Test
    fun videoContentUriPlaysInThePlayer() {
        // The file is only 64 zero bytes, so its duration and playback come from the Robolectric
        // shadows set up below.
        val video = File(photo.parentFile, "v.mp4").apply { writeBytes(ByteArray(64)) }
        val source = DataSource.toDataSource(video.path)
        // Both shadows look media up by DataSource, so both are keyed on the file path;
        // MediaInfo(5000, 0) means 5000 ms long with no preparation delay.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(5000, 0))
        val activity = open(contentUri(video, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), "video/mp4")
        assertEquals("v.mp4", activity.binding.tvTitle.text.toString())
        // The play button belongs to OpenWithVideoFragment, which is found by type; single also
        // checks that there is exactly one.
        activity.supportFragmentManager.fragments.filterIsInstance<OpenWithVideoFragment>().single().imgPlayPause.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(video.path, play.getStringExtra("videoPath"))
        // The player screen is built from the intent the viewer sent, and after idle the shared
        // IjkVideoView player must report that it is playing.
        Robolectric.buildActivity(VideoPlayActivity::class.java, play).setup()
        idle()
        assertTrue(IjkVideoView.ijkMediaPlayer.isPlaying)
    }

    @Test
    fun fileUriShowsThePhoto() {
        // Uri.fromFile gives a file: URI, so this path skips the media provider lookup.
        val activity = open(Uri.fromFile(photo))
        assertEquals("c.jpg", activity.binding.tvTitle.text.toString())
    }

    @Test
    fun infoShowsNameAndPath() {
        val activity = open()
        // btnMore opens the details dialog, kept in loadingDialog; thirdText shows the name and
        // fourthText the full path.
        activity.binding.btnMore.performClick()
        val dialog = activity.loadingDialog!!
        assertEquals("c.jpg", dialog.findViewById<TextView>(R.id.thirdText).text.toString())
        assertEquals(photo.path, dialog.findViewById<TextView>(R.id.fourthText).text.toString())
    }

    @Test
    fun shareSendsTheFile() {
        val activity = open()
        activity.binding.btnFavourite.performClick()
        // The button starts a chooser, and the ACTION_SEND it wraps sits in EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream is a URI, not a path, so only its ending is compared.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("c.jpg"))
    }

    @Test
    fun favouriteAddsTheRow() {
        val activity = open()
        // btnRename stores a favourite row keyed by the file's path.
        activity.binding.btnRename.performClick()
        assertNotNull(VideoDatabase.getInstance(app).videoDao().getFavoriteByUrl(photo.path))
    }

    @Test
    fun editOpensTheEditorWithTheImage() {
        val activity = open()
        // ivSlideShow starts ImageEditorActivity with the file path under the extra imguri.
        activity.binding.ivSlideShow.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ImageEditorActivity::class.java.name, edit.component!!.className)
        assertEquals(photo.path, edit.getStringExtra("imguri"))
    }

    @Test
    fun deleteRemovesTheFile() {
        val activity = open()
        activity.binding.llDelete.performClick()
        // After settleAndAllow the file must be gone from disk and the viewer finishing.
        settleAndAllow(activity)
        assertFalse(photo.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockMovesTheFileIntoThePrivateFolder() {
        // A password and security answer are stored before the viewer opens; the file is then
        // expected in getPrivacyPath and no longer in Pictures/Chat.
        MainApp.setPassword("1234")
        MainApp.setSecurityAnswer("blue")
        val activity = open()
        activity.binding.rlMove.performClick()
        settleAndAllow(activity)
        assertTrue(File(getPrivacyPath(app), "c.jpg").exists())
        assertFalse(photo.exists())
    }

    @Test
    fun renameRenamesTheFile() {
        val activity = open()
        // Row ll9 opens the rename sheet kept in bottomSheet, with the field etFolderName and the
        // button btnCreate.
        sheetRow(activity, R.id.ll9)
        val sheet = activity.bottomSheet!!
        // The new name is given without an extension, and the assertion expects trip.jpg, so the
        // old .jpg is kept.
        sheet.findViewById<EditText>(R.id.etFolderName)!!.setText("trip")
        sheet.findViewById<View>(R.id.btnCreate)!!.performClick()
        idle()
        settleAndAllow(activity)
        assertTrue(File(photo.parentFile, "trip.jpg").exists())
        assertFalse(photo.exists())
    }

    @Test
    fun setAsWallpaperRefusesTooLargeFiles() {
        // setLength grows the file to 51 × 1024 × 1024 = 53,477,376 bytes without writing image
        // data.
        RandomAccessFile(photo, "rw").use { it.setLength(51L * 1024 * 1024) }
        val activity = open()
        // Row ll6 opens the wallpaper sheet; lin_option_lock and then heading_to_set_wallpaper
        // pick the target.
        sheetRow(activity, R.id.ll6)
        val sheet = activity.bottomSheetDialog!!
        sheet.findViewById<View>(R.id.lin_option_lock)!!.performClick()
        sheet.findViewById<View>(R.id.heading_to_set_wallpaper)!!.performClick()
        idle()
        // This viewer refuses with the something_went_wrong_video text and closes the sheet.
        assertEquals(app.getString(R.string.something_went_wrong_video), ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
    }

    @Test
    fun moveAndCopyOpenTheAlbumPicker() {
        val activity = open()
        // Row ll8 starts the album picker with move_copy set to "move", and row ll1 starts it with
        // "copy".
        sheetRow(activity, R.id.ll8)
        val move = shadowOf(activity).nextStartedActivity
        assertEquals(MoveFolderActivity::class.java.name, move.component!!.className)
        assertEquals("move", move.getStringExtra("move_copy"))
        sheetRow(activity, R.id.ll1)
        assertEquals("copy", shadowOf(activity).nextStartedActivity.getStringExtra("move_copy"))
    }

    @Test
    fun openWithOffersOtherApps() {
        val activity = open()
        sheetRow(activity, R.id.ll5)
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
    }

    @Test
    fun printDecodesTheImageForThePrintManager() {
        val activity = open()
        sheetRow(activity, R.id.ll7)
        // A file that can't be printed (missing, too large, undecodable) ends in a toast instead.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun slideshowRunsAndEnds() {
        val activity = open()
        // Row ll10 starts the slideshow, and isPermissionGranted is read as its running flag: true
        // while it runs.
        sheetRow(activity, R.id.ll10)
        assertTrue(OpenWithPreviewActivity.isPermissionGranted)
        // The sleep waits 3.5 s of real time, then settle runs what is due; with a single item the
        // slideshow ends with the slide_show_end toast and the flag goes back to false.
        Thread.sleep(3500)
        settle()
        assertEquals(app.getString(R.string.slide_show_end), ShadowToast.getTextOfLatestToast())
        assertFalse(OpenWithPreviewActivity.isPermissionGranted)
    }
}
