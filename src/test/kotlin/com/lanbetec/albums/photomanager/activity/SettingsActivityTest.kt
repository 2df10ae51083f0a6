/*
 * Exercises the settings screen under Robolectric. Each test resets Constant, opens a fresh
 * SettingsActivity and clicks binding views. It then checks either the default shared preferences
 * or the intents the shadow activity recorded. The theme test also relaunches the screen from its
 * recorded restart intent to see the stored choice read back. The last test walks the rows in a
 * fixed order, taking one started intent per click.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager
import android.view.View
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.freshConstant
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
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

/** The settings screen, opened from Home's menu, and what each of its rows does. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Default preferences of the test application, where the screen writes app_theme and
     * RecycleBoolean.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** The prefs singleton outlives a test's app; each test starts from its own, as a new process would. */
    @Before
    fun setUp() {
        freshConstant()
    }

    /**
     * Runs the activity through create, start and resume, so its binding, dialog and click
     * listeners are in place.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun themeChoiceIsStoredAndTheScreenRestarts() {
        val activity = open()
        // On this screen shareRow opens the theme dialog, and the dark choice takes effect only
        // when themeApply is tapped.
        activity.binding.shareRow.performClick()
        activity.dialog.findViewById<View>(R.id.themeDarkOption).performClick()
        activity.dialog.findViewById<View>(R.id.themeApply).performClick()
        assertEquals("dark", prefs.getString("app_theme", null))
        // Applying both stores the choice and finishes the activity, which starts itself again.
        assertTrue(activity.isFinishing)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, restart.component!!.className)
        // Launching that restart intent shows the stored theme read back: titleText shows the
        // theme_dark string.
        val again = Robolectric.buildActivity(SettingsActivity::class.java, restart).setup().get()
        assertEquals(app.getString(R.string.theme_dark), again.binding.titleText.text.toString())
    }

    @Test
    fun recycleBinToggleFlipsThePreference() {
        val activity = open()
        // The defaults differ on purpose. Defaulting to true, the middle check passes only if
        // false was stored. Defaulting to false, the last check passes only if true was stored, so
        // each click must write the value.
        assertTrue(prefs.getBoolean("RecycleBoolean", true))
        activity.binding.accountIcon.performClick()
        assertFalse(prefs.getBoolean("RecycleBoolean", true))
        activity.binding.accountIcon.performClick()
        assertTrue(prefs.getBoolean("RecycleBoolean", false))
    }

    @Test
    fun rowsOpenLanguageRateShareFeedbackAndPremium() {
        // Gives the package manager an activity that accepts plain-text ACTION_SEND, so a share
        // has a target to resolve to.
        val messenger = ComponentName("org.example.chat", "org.example.chat.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(messenger)
        shadowOf(app.packageManager).addIntentFilterForActivity(messenger, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain")
        })
        val activity = open()
        // The subtitle joins the version label string and the version name, 1.0 in this build.
        assertEquals(app.getString(R.string.button_version_label) + " 1.0", activity.binding.subtitleText.text.toString())
        // Each click records one started intent and nextStartedActivity consumes it, so every
        // check must follow its own click, in this order.
        val started = shadowOf(activity)
        activity.binding.notificationRow.performClick()
        val language = started.nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        // The language screen is opened with intentCheck set to 1.
        assertEquals(1, language.getIntExtra("intentCheck", 0))
        activity.binding.aboutRow.performClick()
        // aboutRow opens the store's details page for this app's own package.
        assertEquals("market://details?id=" + app.packageName, started.nextStartedActivity.dataString)
        activity.binding.rateRow.performClick()
        // rateRow starts a chooser whose wrapped intent carries text ending in the store details
        // query for this package.
        val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        // languageRow opens the feedback screen.
        activity.binding.languageRow.performClick()
        assertEquals(FeedbackActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // Not premium: the premium row shows and opens the purchase screen.
        assertEquals(View.VISIBLE, activity.binding.headerLayout.visibility)
        activity.binding.headerLayout.performClick()
        assertEquals(PurchaseGalleryActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // privacyRow opens the store's subscriptions page.
        activity.binding.privacyRow.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions", started.nextStartedActivity.dataString)
    }
}
