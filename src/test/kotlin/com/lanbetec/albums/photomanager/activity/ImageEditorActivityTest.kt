/*
 * Drives the image editor as the viewer starts it for result on a 40 × 30 PNG with known colour
 * regions, applying one edit per test and checking the saved file. openEditor opens the viewer
 * over the album through openPreview, taps its edit bar, and builds the editor from the intent the
 * viewer started for result. save presses the save card, runs the looper until the editor
 * finishes, and hands its result back to the viewer, which must then list the new path. Native
 * graphics mode makes bitmaps really decode, draw and compress, so pixel checks are meaningful.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.openPreview
import com.lanbetec.albums.photomanager.registerMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The editor as the viewer's edit action opens it on an album's photo, one test a job; each saves
 * through the save button and checks the new file's pixels and that the viewer lists it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorActivityTest {
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    private val photo = File(album, "a.png")
    /**
     * Kept so save can return the editor's result to the same viewer that started it.
     */
    private lateinit var preview: PreviewActivity
    /**
     * The very intent the viewer launched for result; receiveResult is given this intent to
     * deliver the editor's result to the viewer.
     */
    private lateinit var editIntent: Intent

    @Before
    fun setUp() {
        registerMedia()
        album.mkdirs()
        // 40 x 30: red, the right half blue, the top-left quarter green.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.RED)
            drawRect(20f, 0f, 40f, 30f, Paint().apply { color = Color.BLUE })
            drawRect(0f, 0f, 20f, 15f, Paint().apply { color = Color.GREEN })
        }
        // PNG is lossless, so each region's colour stays exact for the pixel checks.
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The album's photo in the viewer, its edit action, and the editor that action starts. */
    private fun openEditor(): ImageEditorActivity {
        preview = openPreview(album, listOf(photo))
        preview.binding.secondBar.performClick()
        // The edit action starts its screen for result, so the intent comes from the for-result
        // record rather than nextStartedActivity.
        editIntent = shadowOf(preview).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, editIntent).setup().get()
        idleFor()
        return editor
    }

    private fun tapItem(list: RecyclerView, position: Int) {
        // Scrolls first so the row at that position is bound even when it lies further along the
        // list.
        list.scrollToPosition(position)
        idleFor()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Saves, waits for the editor to finish, hands its result to the viewer; returns the new picture. */
    private fun save(editor: ImageEditorActivity): Bitmap {
        editor.binding.saveCard.performClick()
        // The editor finishes some time after the save tap; this loop allows up to ten seconds,
        // sleeping 10 ms and running the looper each turn.
        val deadline = System.currentTimeMillis() + 10_000
        while (!editor.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idleFor()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = shadowOf(editor).resultIntent
        val path = result.getStringExtra("path")!!
        shadowOf(preview).receiveResult(editIntent, Activity.RESULT_OK, result)
        idleFor()
        assertTrue(preview.mediaItems.any { it.data == path })
        // The original keeps its 40 px width: the edit is saved to a new file and the source is
        // left untouched.
        assertEquals(40, BitmapFactory.decodeFile(photo.path).width)
        return BitmapFactory.decodeFile(path)
    }

    @Test
    fun cropToAnAspectRatio() {
        val editor = openEditor()
        editor.binding.cropOption.performClick()
        tapItem(editor.binding.colorList, 1) // 1:1
        editor.binding.resizeCard.performClick()
        val saved = save(editor)
        // A 1:1 crop of a 40 × 30 picture keeps the full height, giving 30 × 30.
        assertEquals(30, saved.width)
        assertEquals(30, saved.height)
    }

    @Test
    fun rotateAndFlip() {
        val editor = openEditor()
        editor.binding.cropOption.performClick()
        editor.binding.rotateCard.performClick()
        editor.binding.flipCard.performClick()
        editor.binding.resizeCard.performClick()
        val saved = save(editor)
        // A quarter turn swaps the sides, 40 × 30 to 30 × 40, and the flip keeps them.
        assertEquals(30, saved.width)
        assertEquals(40, saved.height)
        // Turned clockwise the green quarter is at the top right; mirrored, at the top left.
        assertEquals(Color.GREEN, saved.getPixel(3, 3))
        // The red lower-left quarter ends at the top right after both steps, and the blue right
        // half becomes the bottom half, rows 20 to 39.
        assertEquals(Color.RED, saved.getPixel(26, 3))
        assertEquals(Color.BLUE, saved.getPixel(15, 36))
    }

    @Test
    fun filterTurnsThePictureGrey() {
        val editor = openEditor()
        editor.binding.filterOption.performClick()
        tapItem(editor.binding.filterList, 8) // grey scale
        editor.binding.filterDone.performClick()
        val pixel = save(editor).getPixel(30, 20)
        // Grey means equal red, green and blue; (30, 20) lies in the blue right half.
        assertEquals(Color.red(pixel), Color.green(pixel))
        assertEquals(Color.green(pixel), Color.blue(pixel))
    }

    @Test
    fun brightnessBarLightensThePicture() {
        val editor = openEditor()
        editor.binding.adjustOption.performClick()
        editor.binding.cropCard.performClick()
        editor.binding.seekBar.progress = 100
        editor.binding.adjustDone.performClick()
        // At full brightness, 100, the pixel at (10, 25), red in the source, saves as white.
        assertEquals(Color.WHITE, save(editor).getPixel(10, 25))
    }

    @Test
    fun backLeavesWithoutSaving() {
        val editor = openEditor()
        editor.binding.cropOption.performClick()
        editor.binding.rotateCard.performClick()
        editor.binding.resizeCard.performClick()
        // Back after an unsaved rotation asks for confirmation before leaving.
        editor.binding.backIcon.performClick()
        assertTrue(editor.backDialog.isShowing)
        // The dialog's second button leaves without saving: the result is RESULT_CANCELED, and the
        // album holds no file besides a.png.
        editor.backDialog.findViewById<View>(R.id.deleteSecondButton).performClick()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        assertFalse(album.list()!!.any { it != "a.png" })
    }
}
