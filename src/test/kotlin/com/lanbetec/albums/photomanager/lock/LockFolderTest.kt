/*
 * Drives the PIN lock and the private folder through real activities under Robolectric, each test
 * following the intent one screen starts into the next screen built from it. PIN tests begin at
 * Home's lock icon through fromHome and check the password, question and answer that MainApp
 * stores. Folder tests write files into the private path, grant a document tree over it through
 * openFolder, and then work the folder's menus, selection and preview. The documents provider
 * registered before every test resolves that tree, and the Home controller kept in home is torn
 * down after every test that built one.
 */
package com.lanbetec.albums.photomanager.lock

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.android.externalstorage.ExternalStorageProvider
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import com.lanbetec.albums.photomanager.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast

/**
 * The private folder's jobs, each from the screen a user starts it on: PIN and security question,
 * then the folder over the document tree the user grants for it.
 */
@RunWith(RobolectricTestRunner::class)
class LockFolderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Resolved on first use inside a test, so only tests that open the folder compute the private
     * path.
     */
    private val privateDir by lazy { File(getPrivacyPath(app)) }

    @Before
    fun providers() {
        registerMedia()
        // Registers the platform's external storage documents provider under its own authority, so
        // the tree URI that openFolder builds resolves to files on the shadow storage.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, "com.android.externalstorage.documents")
    }

    /**
     * Each call removes the intent it returns, so a second call gets the next one; a screen that
     * started nothing gives null.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * visible() attaches the window so clicks on the PIN pad reach its views.
     */
    private fun pinScreen(intent: Intent) =
        Robolectric.buildActivity(LockPasswordActivity::class.java, intent).setup().visible().get()

    /**
     * Stays null in tests that begin at the folder, and the safe calls in closeHome then skip the
     * teardown.
     */
    private var home: ActivityController<HomeActivity>? = null

    /** Closes Home; an unlock asks the next Home to reload, which a fresh Home can't before its tabs exist. */
    @After
    fun closeHome() {
        home?.pause()?.stop()?.destroy()
        HomeActivity.refreshPhotoOnResume = false
    }

    /** The PIN screen that Home's lock icon opens. */
    private fun fromHome(): LockPasswordActivity {
        grantMedia()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home!!.get().binding.lockIcon.performClick()
        return pinScreen(started(home!!.get()))
    }

    private fun LockPasswordActivity.enter(pin: String) {
        // Idling first lets the pad's list lay out, since findViewHolderForAdapterPosition returns
        // null for rows not yet bound.
        idle()
        for (digit in pin) {
            // Digits '1' to '9' map to pad positions 0 to 8 and '0' maps to position 10, so "1234"
            // clicks positions 0, 1, 2 and 3, and position 9 is never clicked.
            binding.pinLockView.findViewHolderForAdapterPosition(if (digit == '0') 10 else digit - '1')!!.itemView.performClick()
        }
    }

    /**
     * Puts the app in a locked state with PIN 1234, question "1" and the given answer, as a user
     * who set them earlier.
     */
    private fun protect(answer: String = "Rex") {
        MainApp.setPassword("1234")
        MainApp.setSecurityQuestion("1")
        MainApp.setSecurityAnswer(answer)
    }

    /** Opens the folder holding the given files (name to size), granting it through the picker. */
    private fun openFolder(vararg files: Pair<String, Int>): LockFolderActivity {
        privateDir.mkdirs()
        files.forEachIndexed { i, (name, size) ->
            File(privateDir, name).apply { writeBytes(ByteArray(size)); setLastModified(1_000_000L * (i + 1)) }
        }
        val folder = Robolectric.buildActivity(LockFolderActivity::class.java).setup().visible().get()
        // The folder's first sheet starts the tree picker, whose intent is checked next.
        folder.bottomSheetDialog!!.findViewById<View>(R.id.deleteFirstButton)!!.performClick()
        val picker = started(folder)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        // Answers the picker as a user would, with a tree rooted at folder.privacyPath under the
        // provider's authority and read access granted; the result reaches the folder as an
        // activity result.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", folder.privacyPath)
        shadowOf(folder).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        // The listing fills in after the result, so this polls until the adapter holds one entry
        // per file written.
        waitFor(200, 10) { folder.showFolderAdapter?.itemCount == files.size }
        return folder
    }

    /**
     * Names in the adapter's current order, which follows the chosen sort.
     */
    private fun LockFolderActivity.names() = showFolderAdapter!!.items.map { it.name }

    private fun LockFolderActivity.select(position: Int) {
        idle()
        // A long press selects the row, and the share, unlock and delete tests then act on it.
        binding.albumList.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    }

    @Test
    fun createPinThenSecurityQuestion() {
        val pin = fromHome()
        // Entering the same PIN twice sets it.
        pin.enter("1234")
        pin.enter("1234")
        assertEquals("1234", MainApp.getPassword())
        val question = Robolectric.buildActivity(SecurityQuestionActivity::class.java, started(pin)).setup().get()
        // The stored question is the spinner position as text, so position 2 is saved as "2".
        question.binding.questionSpinner.setSelection(2)
        // Lets the spinner's selection callback run before the answer is typed.
        idle()
        question.binding.answerInput.setText("Paris")
        question.binding.submitButton.performClick()
        assertEquals("2", MainApp.getSecurityQuestion())
        assertEquals("Paris", MainApp.getSecurityAnswer())
        assertEquals(LockFolderActivity::class.java.name, started(question).component!!.className)
    }

    @Test
    fun backingOutOfANewPinStartsTheNextOneAfresh() {
        val first = fromHome()
        first.enter("1234")
        // Leaving after one entry must drop it: the next screen's two entries of 5678 set that PIN
        // instead of being checked against 1234.
        first.onBackPressed()
        home!!.get().binding.lockIcon.performClick()
        val pin = pinScreen(started(home!!.get()))
        pin.enter("5678")
        pin.enter("5678")
        assertEquals("5678", MainApp.getPassword())
    }

    @Test
    fun unlockRefusesAWrongPin() {
        protect()
        val pin = fromHome()
        pin.enter("9999")
        // A wrong PIN starts nothing and shows the incorrect-password toast; the correct one then
        // opens the folder.
        assertNull(shadowOf(pin).nextStartedActivity)
        assertEquals(app.getString(R.string.incorrect_password1), ShadowToast.getTextOfLatestToast())
        pin.enter("1234")
        assertEquals(LockFolderActivity::class.java.name, started(pin).component!!.className)
    }

    @Test
    fun forgotPinIsResetThroughTheSecurityAnswer() {
        protect(answer = "Rex")
        val pin = fromHome()
        // After three wrong PINs, the PIN screen starts the security question, which is read from
        // the next intent.
        repeat(3) { pin.enter("9999") }
        val question = Robolectric.buildActivity(SecurityQuestionActivity::class.java, started(pin)).setup().get()
        question.binding.answerInput.setText("Rex")
        question.binding.submitButton.performClick()
        // A matching answer starts a PIN screen that takes a new PIN twice, replacing 1234.
        val reset = pinScreen(started(question))
        reset.enter("4321")
        reset.enter("4321")
        assertEquals("4321", MainApp.getPassword())
    }

    @Test
    fun changePinFromTheFolderMenu() {
        protect()
        val folder = openFolder("a.jpg" to 2)
        folder.binding.addImage.performClick()
        // The first row of the add button's popup opens the PIN screen for a change; afterwards
        // the folder is started again.
        folder.popupWindow!!.contentView.findViewById<View>(R.id.moreFirstRow).performClick()
        val pin = pinScreen(started(folder))
        pin.enter("5678")
        pin.enter("5678")
        assertEquals("5678", MainApp.getPassword())
        assertEquals(LockFolderActivity::class.java.name, started(pin).component!!.className)
    }

    @Test
    fun folderListsTheLockedItemsOfTheGrantedTree() {
        val folder = openFolder("a.jpg" to 2, "b.mp4" to 3)
        // Sorted before comparing, since the adapter's order follows the current sort setting.
        assertEquals(listOf("a.jpg", "b.mp4"), folder.names().sorted())
        assertEquals(View.GONE, folder.binding.emptyLayout.visibility)
        // The granted tree is kept as WpUri in the preferences named after the package.
        assertFalse(app.getSharedPreferences(app.packageName, 0).getString("WpUri", "").isNullOrEmpty())
    }

    @Test
    fun sortBySizeDescending() {
        val folder = openFolder("a.jpg" to 2, "b.jpg" to 5, "c.jpg" to 3)
        folder.binding.moreIcon.performClick()
        folder.popupWindow!!.contentView.findViewById<View>(R.id.moreSecondRow).performClick()
        val dialog = LockFolderActivity.loadingDialog!!
        // The dialog's three taps leave the list ordered by size, largest first: sizes 2, 5 and 3
        // give b, c, a. The choice is saved as 2 under LockSortShowFolder.
        dialog.findViewById<View>(R.id.sixthRow).performClick()
        dialog.findViewById<View>(R.id.optionSecond).performClick()
        dialog.findViewById<View>(R.id.eighthText).performClick()
        assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), folder.names())
        assertEquals(2, Constant.getInstance().getInt(app, "LockSortShowFolder"))
    }

    @Test
    fun viewAsTwoColumns() {
        val folder = openFolder("a.jpg" to 2)
        folder.binding.moreIcon.performClick()
        folder.popupWindow!!.contentView.findViewById<View>(R.id.moreFirstRow).performClick()
        val dialog = LockFolderActivity.loadingDialog!!
        // The choice changes the list's grid span at once and is saved under LockViewAsShowFolder.
        dialog.findViewById<View>(R.id.columnTwoRow).performClick()
        dialog.findViewById<View>(R.id.columnTitle).performClick()
        assertEquals(2, (folder.binding.albumList.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, Constant.getInstance().getCountPhoto(app, "LockViewAsShowFolder"))
    }

    @Test
    fun shareSendsTheSelectedItem() {
        val folder = openFolder("a.jpg" to 2)
        folder.select(0)
        folder.binding.menuLayout.performClick()
        // The share starts its chooser only after some work, so this waits for it with peek, which
        // leaves the intent for started() to take.
        waitFor(200, 10) { shadowOf(folder).peekNextStartedActivity() != null }
        val chooser = started(folder)
        // The chooser wraps the send intent, whose stream list must hold exactly the selected
        // item's uri.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals(folder.showFolderAdapter!!.items[0].uri, streams.single())
    }

    @Test
    fun unlockMovesTheItemBackIntoTheGallery() {
        val folder = openFolder("a.jpg" to 2)
        folder.select(0)
        folder.binding.gridLayout.performClick()
        // Confirms the unlock; the item leaves the adapter, and the file moves with its 2 bytes
        // into DCIM under a folder named after the app.
        LockFolderActivity.loadingDialog!!.findViewById<View>(R.id.deleteFirstButton).performClick()
        waitFor(200, 10) { folder.showFolderAdapter!!.itemCount == 0 }
        assertFalse(File(privateDir, "a.jpg").exists())
        val restored = File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name) + "/a.jpg")
        assertEquals(2L, restored.length())
    }

    @Test
    fun rotatingWhileUnlockingStillUnlocksTheItem() {
        val folder = openFolder("a.jpg" to 2)
        folder.select(0)
        folder.binding.gridLayout.performClick()
        val background = ArrayList<Runnable>()
        // Holds every AsyncTask body instead of running it, so the unlock's work runs only after
        // the activity has been recreated; the file must still land in the gallery.
        ShadowPausedAsyncTask.overrideExecutor { background.add(it) }
        LockFolderActivity.loadingDialog!!.findViewById<View>(R.id.deleteFirstButton).performClick()
        folder.recreate()
        idle()
        background.forEach { it.run() }
        idle()
        val restored = File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name) + "/a.jpg")
        assertEquals(2L, restored.length())
    }

    @Test
    fun deleteRemovesTheItem() {
        val folder = openFolder("a.jpg" to 2, "b.jpg" to 2)
        folder.select(0)
        // Read after selecting, since the adapter's order need not match the order in which the
        // files were written.
        val name = folder.names()[0]
        folder.binding.contentLayout.performClick()
        LockFolderActivity.loadingDialog!!.findViewById<View>(R.id.deleteFirstButton).performClick()
        // Only the deleted file is gone; the file of the remaining entry is still in the private
        // folder.
        waitFor(200, 10) { folder.showFolderAdapter!!.itemCount == 1 }
        assertFalse(File(privateDir, name).exists())
        assertTrue(File(privateDir, folder.names()[0]).exists())
    }

    @Test
    fun previewOpensTheTappedItem() {
        val folder = openFolder("a.jpg" to 2, "b.jpg" to 2)
        idle()
        // A plain tap on the second row opens the preview on that item, whose name the preview
        // shows.
        folder.binding.albumList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = Robolectric.buildActivity(LockPreviewActivity::class.java, started(folder)).setup().get()
        assertEquals(folder.names()[1], preview.binding.secondText.text.toString())
    }

    @Test
    fun lockedVideoPlaysInTheLockPlayer() {
        val folder = openFolder("clip.mp4" to 3)
        idle()
        folder.binding.albumList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = Robolectric.buildActivity(LockPreviewActivity::class.java, started(folder)).setup().visible().get()
        // Polls until the preview's shared video list is filled before tapping play.
        waitFor(200, 10) { LockPreviewActivity.videoList.isNotEmpty() }
        preview.findViewById<View>(R.id.playPauseOverlay).performClick()
        val player = Robolectric.buildActivity(LockVideoPlayActivity::class.java, started(preview)).setup().get()
        // The player stays open and shows the locked file's name as its title.
        assertFalse(player.isFinishing)
        assertEquals("clip.mp4", player.findViewById<TextView>(R.id.app_video_title).text.toString())
    }
}
