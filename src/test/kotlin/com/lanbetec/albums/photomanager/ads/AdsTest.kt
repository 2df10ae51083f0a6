package com.lanbetec.albums.photomanager.ads

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.grantMedia
import com.lanbetec.albums.photomanager.idle
import com.lanbetec.albums.photomanager.idleFor
import com.lanbetec.albums.photomanager.registerMedia
import com.sun.net.httpserver.HttpServer
import localserver.MoreAppsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Home's ads on a device where none is filled, with the more-apps list from the more-apps server
 * on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null

    /** The ad settings and the list are the process's; the next test starts without them. */
    @After
    fun tearDown() {
        server?.stop(0)
        GalleryRemoteConfigManager.moreapp_list = ArrayList()
        Gallery_Googlinterads.ginter_max_inter_ads_show = 0
    }

    @Test
    fun noFillFallsBackToMoreAppsAndHomeGoesOn() {
        // A new process: no interstitial asked for yet.
        GalleryGlob.issplash_intercall = false
        Gallery_Googlinterads.aderror = false
        val data = File(app.cacheDir, "moreapps.json").apply {
            writeText("""{"${GalleryGlob.UG_more_app_ac_name}": [{"appName": "Notes", "appDescription": "Quick notes",
                "appIcon": "", "appBanner": "", "appLink": "https://play.google.com/store/apps/details?id=org.example.notes"}]}""")
        }
        server = MoreAppsServer.start(0, data)
        // What the remote config sets: the server's address and an interstitial cap.
        GalleryGlob.UG_more_app_url = "http://127.0.0.1:${server!!.address.port}/"
        Gallery_Googlinterads.ginter_max_inter_ads_show = 3
        GalleryRemoteConfigManager.Load_moredata()
        repeat(200) { if (GalleryRemoteConfigManager.moreapp_list.isEmpty()) { idle(); Thread.sleep(20) } }
        assertEquals("Notes", GalleryRemoteConfigManager.moreapp_list[0].appName)

        registerMedia()
        grantMedia()
        // A new process: no reload is pending from a screen an earlier test left.
        HomeActivity.refreshPhotoOnResume = false
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        idleFor(1000)

        // Interstitial and app open ad: asked for, not filled.
        assertTrue(Gallery_Googlinterads.aderror)
        assertNull(Gallery_Googlinterads.admobINter)
        assertNull(AppOpenAdManager.appOpenAd)
        // Native ad on Home and in the exit sheet: the more-apps card stands in.
        val card = home.binding.frameLayout.getChildAt(0)
        assertEquals("Notes", card.findViewById<TextView>(R.id.text_view).text.toString())
        assertEquals("Notes", home.moreAppAdContainer!!.findViewById<TextView>(R.id.native_title).text.toString())
        card.findViewById<Button>(R.id.buttons_et).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=org.example.notes", shadowOf(home).nextStartedActivity.dataString)

        // The screen going off keeps the app open ad away when the user comes back.
        AppOpenAdManager.isShowingAd = false
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertTrue(AppOpenAdManager.isShowingAd)
        controller.pause().stop().destroy()
        idle()
    }
}
