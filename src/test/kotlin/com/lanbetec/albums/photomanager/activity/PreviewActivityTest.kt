/*
 * Exercises PreviewActivity, the pager viewer, with a.jpg and b.jpg written into DCIM/Trip before
 * each test. Most tests open it through openPreview on the first photo, press a bottom bar button
 * or an options-sheet row, then check the disk, the favourites table, the started intent or a
 * toast. WallpaperShadow and PrintShadow record what reaches the wallpaper and print services, and
 * the tests read the single entry each one records. One test goes through HomeActivity instead: it
 * taps a photo in the Home list and feeds the resulting intent to the viewer.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.WallpaperManager
import android.content.Intent
import android.print.PrintDocumentInfo
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.adapter.PhotoAdapter
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.moregetdata.Gallrey_Moreapp_data
import com.lanbetec.albums.photomanager.clearFileProviderCache
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.openPreview
import com.lanbetec.albums.photomanager.PrintShadow
import com.lanbetec.albums.photomanager.WallpaperShadow
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.photo
import com.lanbetec.albums.photomanager.registerMedia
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

/**
 * The pager viewer opened from a photo tapped on Home or in an album, one test a job; the album
 * ones start with what the album's item tap writes and sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperShadow::class, PrintShadow::class])
class PreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip")
    /**
     * Filled in setUp in the order a.jpg, b.jpg; photos[0] is the photo openAlbum shows first.
     */
    private lateinit var photos: List<File>

    @Before
    fun setUp() {
        registerMedia()
        clearFileProviderCache()
        photos = listOf("a.jpg", "b.jpg").map { photo(album, it) }
    }

    /** The viewer as the album's item tap opens it on its first photo. */
    private fun openAlbum() = openPreview(album, photos)

    /** Opens the options sheet and taps one of its rows. */
    private fun sheetRow(activity: PreviewActivity, row: Int) {
        // fifthBar opens the options sheet, kept in bottomDialog, and the row is looked up inside
        // it by id.
        activity.binding.fifthBar.performClick()
        activity.bottomDialog!!.findViewById<View>(row)!!.performClick()
        idle()
    }

    @Test
    fun photoTappedOnHomeOpensThePagerThere() {
        // 86,400,000 ms is one day, so b.jpg falls on yesterday while a.jpg stays on today.
        photos[1].setLastModified(System.currentTimeMillis() - 86_400_000L)
        grantMedia(notifications = true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Polls up to 200 times, idling and sleeping 20 ms each round, until the list holds its 4
        // rows; the loop itself does not fail, so a list that never fills shows up as a failure at
        // the cast below.
        repeat(200) { if (PhotoFragment.photoAdapter?.items?.size != 4) { idle(); Thread.sleep(20) } }
        // measure and then layout at 1080×1920 create the view holders, so the row at position 3
        // can be fetched.
        val list = PhotoFragment.fragmentBinding!!.photoList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Newest day first: [today, a.jpg, yesterday, b.jpg].
        (list.findViewHolderForAdapterPosition(3) as PhotoAdapter.RecentViewHolder).binding.containerLayout.performClick()
        val tap = shadowOf(home.get()).nextStartedActivity
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, tap).setup().get()
        // The title shows b.jpg, not the first photo, so the pager opened on the photo that was
        // tapped.
        assertEquals("b.jpg", activity.binding.secondText.text.toString())
        // Home is not tracked anywhere else, so the test takes it down itself.
        home.pause().stop().destroy()
    }

    @Test
    fun swipeShowsTheNextItem() {
        val activity = openAlbum()
        assertEquals("a.jpg", activity.binding.secondText.text.toString())
        // Setting currentItem and then idling lets the page change update the title.
        activity.binding.viewPager.currentItem = 1
        idle()
        assertEquals("b.jpg", activity.binding.secondText.text.toString())
    }

    @Test
    fun shareSendsTheFile() {
        val activity = openAlbum()
        // sixthBar sends a chooser, and the ACTION_SEND it wraps sits in EXTRA_INTENT.
        activity.binding.sixthBar.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith("a.jpg"))
    }

    @Test
    fun deleteRemovesTheFileFromStorageAndPager() {
        val activity = openAlbum()
        // eighthBar deletes the current photo; afterwards mediaItems drops from 2 to 1 and the
        // pager shows b.jpg.
        activity.binding.eighthBar.performClick()
        settleAndAllow(activity)
        assertFalse(photos[0].exists())
        assertEquals(1, activity.mediaItems.size)
        assertEquals("b.jpg", activity.binding.secondText.text.toString())
    }

    @Test
    fun favouriteAddsAndRemovesTheRow() {
        val activity = openAlbum()
        val dao = VideoDatabase.getInstance(app).videoDao()
        // thirdBar toggles: the first press adds the row keyed by the path, and the second press
        // removes it again.
        activity.binding.thirdBar.performClick()
        assertNotNull(dao.getFavoriteByUrl(photos[0].path))
        activity.binding.thirdBar.performClick()
        assertEquals(null, dao.getFavoriteByUrl(photos[0].path))
    }

    @Test
    fun infoShowsNameAndPath() {
        val activity = openAlbum()
        // thirdIcon opens the details dialog kept in loadingDialog, with the name in thirdText and
        // the path in fourthText.
        activity.binding.thirdIcon.performClick()
        val dialog = activity.loadingDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("a.jpg", dialog.findViewById<TextView>(R.id.thirdText).text.toString())
        assertEquals(photos[0].path, dialog.findViewById<TextView>(R.id.fourthText).text.toString())
    }

    @Test
    fun renameRenamesTheFile() {
        val activity = openAlbum()
        // The copyLayout row opens the rename dialog kept in menuDialog; "holiday" is given
        // without an extension, and holiday.jpg is expected.
        sheetRow(activity, R.id.copyLayout)
        val dialog = activity.menuDialog!!
        dialog.findViewById<EditText>(R.id.CreateFileNameEt)!!.setText("holiday")
        dialog.findViewById<View>(R.id.saveBtn)!!.performClick()
        idle()
        settleAndAllow(activity)
        assertTrue(File(album, "holiday.jpg").exists())
        assertFalse(photos[0].exists())
    }

    @Test
    fun setAsWallpaperSetsTheHomeScreen() {
        val activity = openAlbum()
        // The renameLayout row opens moreOptionsDialog, and moreOptionsLayout and then
        // wallpaperText choose the home screen.
        sheetRow(activity, R.id.renameLayout)
        val sheet = activity.moreOptionsDialog!!
        sheet.findViewById<View>(R.id.moreOptionsLayout)!!.performClick()
        sheet.findViewById<View>(R.id.wallpaperText)!!.performClick()
        idleFor(300)
        // WallpaperShadow.set holds one pair of the bitmap and flags; 40×30 is the photo's own
        // size, and FLAG_SYSTEM alone means the home screen only.
        val (bitmap, screens) = WallpaperShadow.set.single()
        assertEquals(40 to 30, bitmap.width to bitmap.height)
        assertEquals(WallpaperManager.FLAG_SYSTEM, screens)
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setAsWallpaperRefusesTooLargeFiles() {
        // The file becomes 51 × 1024 × 1024 = 53,477,376 bytes, and this viewer answers with the
        // unsupported_to_wall text and closes the sheet.
        RandomAccessFile(photos[0], "rw").use { it.setLength(51L * 1024 * 1024) }
        val activity = openAlbum()
        sheetRow(activity, R.id.renameLayout)
        val sheet = activity.moreOptionsDialog!!
        sheet.findViewById<View>(R.id.moreOptionsLayout)!!.performClick()
        sheet.findViewById<View>(R.id.wallpaperText)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.unsupported_to_wall), ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
    }

    @Test
    fun slideshowMovesToTheNextPhoto() {
        val activity = openAlbum()
        // The deleteFileLayout row starts the slideshow, and isWriteInProgress is read as its
        // running flag.
        sheetRow(activity, R.id.deleteFileLayout)
        assertTrue(PreviewActivity.isWriteInProgress)
        Thread.sleep(3500)
        idle()
        // After 3.5 s of real time and an idle, the pager has moved from page 0 to page 1; the
        // back press then stops the slideshow and clears the flag.
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(PreviewActivity.isWriteInProgress)
    }

    @Test
    fun printDecodesTheImageForThePrintManager() {
        val activity = openAlbum()
        // The removeFileLayout row prints, and PrintShadow.printed holds one pair of document info
        // and print attributes.
        sheetRow(activity, R.id.removeFileLayout)
        val (document, attributes) = PrintShadow.printed.single()
        assertEquals("Print Image", document.name)
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_PHOTO, document.contentType)
        assertEquals(1, document.pageCount)
        // The 40x30 photo is wider than tall.
        assertFalse(attributes.mediaSize!!.isPortrait)
    }

    @Test
    fun openWithOffersOtherApps() {
        val activity = openAlbum()
        sheetRow(activity, R.id.moveLay)
        val chooser = shadowOf(activity).nextStartedActivity
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
    }

    @Test
    fun moveAndCopyOpenTheAlbumPicker() {
        val activity = openAlbum()
        // The shareLayout row starts the picker with move_copy set to "move" and writes the
        // selection as text under movelist in the currentData_list preferences; the recoveryLayout
        // row starts it with "copy".
        sheetRow(activity, R.id.shareLayout)
        val move = shadowOf(activity).nextStartedActivity
        assertEquals(MoveFolderActivity::class.java.name, move.component!!.className)
        assertEquals("move", move.getStringExtra("move_copy"))
        assertTrue(app.getSharedPreferences("currentData_list", 0).getString("movelist", "")!!.contains("a.jpg"))
        sheetRow(activity, R.id.recoveryLayout)
        assertEquals("copy", shadowOf(activity).nextStartedActivity.getStringExtra("move_copy"))
    }

    @Test
    fun lockMovesTheFileIntoThePrivateFolder() {
        MainApp.setPassword("1234")
        MainApp.setSecurityAnswer("blue")
        val activity = openAlbum()
        // fourthBar locks the photo, moving it into the folder that getPrivacyPath gives, after
        // the stored password and answer.
        activity.binding.fourthBar.performClick()
        settleAndAllow(activity)
        assertTrue(File(getPrivacyPath(app), "a.jpg").exists())
        assertFalse(photos[0].exists())
    }

    @Test
    fun editOpensTheEditorWithTheImage() {
        val activity = openAlbum()
        // secondBar starts the editor with the path under imguri and "Folder" under from.
        activity.binding.secondBar.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ImageEditorActivity::class.java.name, edit.component!!.className)
        assertEquals(photos[0].path, edit.getStringExtra("imguri"))
        assertEquals("Folder", edit.getStringExtra("from"))
    }

    @Test
    fun bannerNotFilledGivesWayToTheMoreAppsBanner() {
        val link = "https://play.google.com/store/apps/details?id=org.example.notes"
        // moreapp_list is static, so the entry parsed here is seen by the viewer's banner when its
        // own banner is not filled.
        GalleryRemoteConfigManager.moreapp_list =
            Gson().fromJson("""[{"appName": "Notes", "appLink": "$link"}]""", object : TypeToken<ArrayList<Gallrey_Moreapp_data>>() {}.type)
        val activity = openAlbum()
        idle()
        val banner = activity.findViewById<FrameLayout>(R.id.adContainer)
        assertEquals("Notes", banner.findViewById<TextView>(R.id.ad_title).text.toString())
        // The more-apps banner shows the entry's name, the shimmer placeholder is hidden, and a
        // tap on the banner opens the entry's link as the intent data.
        assertFalse(activity.shimmerFrameLayout!!.isVisible)
        banner.getChildAt(0).performClick()
        assertEquals(link, shadowOf(activity).nextStartedActivity.dataString)
        // The list is emptied again so later tests do not see this entry.
        GalleryRemoteConfigManager.moreapp_list = ArrayList()
    }
}
