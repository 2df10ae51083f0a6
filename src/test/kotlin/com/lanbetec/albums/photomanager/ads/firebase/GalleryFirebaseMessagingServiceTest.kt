/*
 * Builds a RemoteMessage from a Bundle holding FCM notification keys and one data pair, and hands
 * it to GalleryFirebaseMessagingService. It then reads back what the shadow NotificationManager
 * posted. The notification must carry the title and body. Its content intent must open
 * HomeActivity with the data pair split into "key" and "value" extras.
 */
package com.lanbetec.albums.photomanager.ads.firebase

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.lanbetec.albums.photomanager.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push with a notification payload, as FCM hands it to the declared messaging service. */
@RunWith(RobolectricTestRunner::class)
class GalleryFirebaseMessagingServiceTest {
    @Test
    fun notificationOpensHomeWithTheMessageData() {
        val app = RuntimeEnvironment.getApplication()
        val message = RemoteMessage(Bundle().apply {
            // gcm.n.e set to "1" marks the bundle as a notification message, so the gcm.n. entries
            // become its title and body while "screen" stays data.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New album")
            putString("gcm.n.body", "Your trip photos are ready")
            putString("screen", "photos")
        })
        Robolectric.setupService(GalleryFirebaseMessagingService::class.java).onMessageReceived(message)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The service posts under id 0; no other id is looked up.
        val notification = manager.getNotification(0)
        assertEquals("New album", shadowOf(notification).contentTitle.toString())
        assertEquals("Your trip photos are ready", shadowOf(notification).contentText.toString())
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, open.component!!.className)
        // The single data entry arrives as key "screen" and value "photos".
        assertEquals("screen", open.getStringExtra("key"))
        assertEquals("photos", open.getStringExtra("value"))
    }
}
