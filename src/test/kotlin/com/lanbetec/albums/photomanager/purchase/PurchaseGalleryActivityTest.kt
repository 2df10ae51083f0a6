package com.lanbetec.albums.photomanager.purchase

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.SplashActivity
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.registerMedia
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The premium screen on a host with no store: billing answers, and the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchaseGalleryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun plansRestoreAndLinksWithoutAStore() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Open")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val activity = Robolectric.buildActivity(PurchaseGalleryActivity::class.java).setup().get()
        // The user looks at the plans for a few seconds; restore ignores taps in its first two.
        idleFor(3000)

        activity.weekCard!!.performClick()
        assertEquals("oneweek", activity.defaultPlan)
        activity.yearlyCard!!.performClick()
        assertEquals("yearly", activity.defaultPlan)
        // No prices came from the store, so buying asks the user to wait.
        activity.restoreCard!!.performClick()
        assertEquals(app.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast())

        // Restore shows the progress, asks billing, and hides it again when billing answers.
        activity.restoreText!!.performClick()
        assertEquals(View.VISIBLE, activity.progressBar!!.visibility)
        idleFor(3000)
        assertEquals(View.GONE, activity.progressBar!!.visibility)
        assertFalse(MainApp.isPurchased)
        assertFalse(MainApp.getAppPref().getAppPurchasePremium())

        activity.privacyText!!.performClick()
        assertEquals("https", shadowOf(activity).nextStartedActivity.data!!.scheme)
        activity.closeImage!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Home, started from the splash screen after five counted starts, with media access granted. */
    @Test
    fun homeOffersPremiumOnTheSixthStart() {
        registerMedia()
        grantMedia()
        MainApp.getAppPref().setAppPutchaseCount(5, "LastTime")
        // What the splash's initView sets.
        SplashActivity.splashActive = true
        SplashActivity.splashStarted = true
        // A new process: no reload is pending from a screen an earlier test left.
        HomeActivity.refreshPhotoOnResume = false
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val dialog = home.premiumDialog!!
        assertTrue(dialog.isShowing)
        dialog.cardView!!.performClick()
        assertFalse(dialog.isShowing)
        val purchase = shadowOf(home).nextStartedActivity
        assertEquals(PurchaseGalleryActivity::class.java.name, purchase.component!!.className)
        assertFalse(purchase.getBooleanExtra("checkPurChase", true))
        controller.pause().stop().destroy()
        idle()
    }
}
