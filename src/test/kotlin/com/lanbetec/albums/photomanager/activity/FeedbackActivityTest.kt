/*
 * Runs the feedback screen opened with a two-star rating and checks its send button. A message
 * that is too short only raises a toast. A long enough one starts a chooser around a mail intent
 * and closes the screen. A mail app is registered first, so the send intent resolves.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.lanbetec.albums.photomanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The feedback screen as the rating dialog opens it for two stars, with a mail app installed. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sendMailsTheRatingMessageAndReasons() {
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        // The filter matches a SEND of type message/rfc822, the type the screen's mail intent
        // carries.
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("message/rfc822") })
        val intent = Intent(app, FeedbackActivity::class.java).putExtra("star", 2)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()

        // Too short: a toast, and nothing is sent.
        activity.binding.firstTextView.performClick()
        activity.binding.editText.setText("slow")
        activity.binding.sixthTextView.performClick()
        assertEquals(app.getString(R.string.feedback_too_short), ShadowToast.getTextOfLatestToast())

        activity.binding.editText.setText("Scrolling is slow")
        // Full alpha marks the button as active once the message is long enough.
        assertEquals(1.0f, activity.binding.sixthTextView.alpha)
        activity.binding.sixthTextView.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("message/rfc822", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body starts with the star count, then the message, then each picked reason as a
        // bullet; the app version follows further on.
        assertTrue(text.startsWith("2\nScrolling is slow\n• " + app.getString(R.string.feedback_reason_ads)))
        assertTrue(text.contains("App Version : 1.0"))
        // Sending also finishes the screen.
        assertTrue(activity.isFinishing)
    }
}
