/*
 * Shows Home under Robolectric with the start counter already at one, so the rating dialog is up
 * once setup finishes, and checks where each rating leads. Tapping star view imageView48 and then
 * the card starts FeedbackActivity with star 2 and bumps fastGalleryRateCount in the default
 * preferences. A second dialog, built with Home's callback, sends star view imageView51 to the
 * store's market link.
 */
package com.lanbetec.albums.photomanager.dialoge

import android.preference.PreferenceManager
import android.view.View
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.FeedbackActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.showRatingDialogCallback
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rating dialog Home shows on the second start from the splash screen. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lowRatingOpensFeedbackAndHighRatingTheStore() {
        registerMedia()
        grantMedia()
        freshConstant()
        // The first start from the splash screen counted one; this is the second.
        Constant.getInstance().setInt(app, "showRatingDialog", 1)
        Constant.ismainclick = true
        // A new process: no reload is pending from a screen an earlier test left.
        HomeActivity.refreshPhotoOnResume = false
        // setup() runs create, start and resume, so the dialog is already showing when it is read.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val dialog = home.ratingDialog!!
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.imageView48).performClick()
        // The card submits the chosen rating: the dialog closes and the next screen starts.
        dialog.findViewById<View>(R.id.cardRemindLater).performClick()
        assertFalse(dialog.isShowing)
        val feedback = shadowOf(home).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertEquals(2, feedback.getIntExtra("star", 0))
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("fastGalleryRateCount", 0))

        // The first dialog is dismissed, so a new one is built with the same theme and Home's
        // callback to try the high rating.
        val again = RatingDialog(home, R.style.MyTransparentThemeDialog, showRatingDialogCallback(home))
        again.show()
        again.findViewById<View>(R.id.imageView51).performClick()
        again.findViewById<View>(R.id.cardRemindLater).performClick()
        assertEquals("market://details?id=" + app.packageName, shadowOf(home).nextStartedActivity.dataString)
        // Home is torn down and the looper drained so no pending work reaches a later test.
        controller.pause().stop().destroy()
        idle()
    }
}
