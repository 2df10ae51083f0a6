package com.lanbetec.albums.photomanager

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.SharedPref
import com.sun.net.httpserver.HttpServer
import localserver.MoreAppsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Properties
import java.util.concurrent.TimeUnit

/**
 * The app's start in its host: MainApp is created, SplashActivity launched by the launcher intent
 * and the looper run on, screen after screen, to the one the app stays on, which is printed (class
 * and visible texts) and saved as a PNG in the build directory. Remote config and the more-apps
 * list come from files and a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var moreApps: HttpServer

    @Before
    fun host() {
        registerMedia()
        // A device has an ANDROID_ID; the splash hashes it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val apps = File.createTempFile("moreapps", ".json").apply {
            writeText("""{"DemoAccount": [{"appName": "Notes", "appDescription": "Quick notes and lists", "appLink": "market://details?id=example.notes"}]}""")
        }
        moreApps = MoreAppsServer.start(0, apps)
        val url = "http://127.0.0.1:${moreApps.address.port}/"
        val config = File.createTempFile("remote-config", ".json").apply {
            writeText("""{"UG_more_app_url": "$url", "updatenow": "no"}""")
        }
        System.setProperty("remote.config", config.path)
        // The splash asks for the more-apps list before remote config has answered.
        GalleryGlob.UG_more_app_url = url
    }

    @After
    fun stop() {
        moreApps.stop(0)
        System.clearProperty("remote.config")
        // Each test is a new install: the app's preference singletons keep their first context.
        Constant.constant = null
        GalleryGlob.sIntance = null
        SharedPref::class.java.getDeclaredField("sharedPref").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun freshInstallShowsLanguage() {
        assertTrue(startApp("start-fresh-install") is LanguageActivity)
    }

    @Test
    fun languageChosenShowsPermission() {
        languageChosen()
        assertTrue(startApp("start-language-chosen") is PermissionActivity)
    }

    @Test
    fun permissionGrantedShowsHome() {
        languageChosen()
        grantMedia()
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        listOf("IMG_1.jpg", "IMG_2.jpg", "IMG_3.jpg").forEachIndexed { i, name ->
            File(camera, name).outputStream().use {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2060A0.toInt() + i * 0x3000) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        assertTrue(startApp("start-permission-granted") is HomeActivity)
    }

    @Test
    fun chooseLanguage() {
        val screen = startApp(null) as LanguageActivity
        val list = screen.binding.languageList
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as LanguageActivity.LanguageAdapter.ViewHolder? }
            .first { it.titleText.text == "Deutsch" }
        row.rootLayout.performClick()
        screen.binding.doneIcon.performClick()

        assertEquals("de", Constant.getInstance().GetLanguage(app, "galleryAppLocale"))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, next).setup().get()
        assertEquals("de", permission.resources.configuration.locales[0].language)
    }

    @Test
    fun grantMediaPermission() {
        languageChosen()
        val screen = startApp(null) as PermissionActivity
        screen.binding.titleText.performClick()
        // The system's dialogs: the media permissions, then notifications, each allowed.
        repeat(2) {
            val request = shadowOf(screen).lastRequestedPermission
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            screen.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            )
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** What LanguageActivity's Done stores. */
    private fun languageChosen() {
        Constant.getInstance().Setstring(app, "galleryAppLocale", "en")
        GalleryGlob.getInstance().SetBoolean(app, "check_languagee", true)
    }

    /**
     * Launches the app by its launcher intent and follows the screens it starts until one stays;
     * prints that screen and saves it as name.png when a name is given.
     */
    private fun startApp(name: String?): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        var screen = launch(Intent(launcher).setComponent(ComponentName(info.packageName, info.name)))
        while (true) {
            runFor(6)
            val next = shadowOf(screen.get()).nextStartedActivity ?: break
            if (screen.get().isFinishing) screen.pause().stop().destroy()
            screen = launch(next)
        }
        val activity = screen.get()
        if (name != null) {
            println("Screen: ${activity.javaClass.name}")
            println("Texts: ${texts(activity.window.decorView)}")
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val png = File(buildDir, "$name.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $png")
        }
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** The app's delays pass on the looper's clock while the network replies arrive in real time. */
    private fun runFor(seconds: Int) {
        repeat(seconds * 10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The directory the build writes to (the resource APK's). */
    private val buildDir: File by lazy {
        val config = Properties()
        javaClass.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { config.load(it) }
        File(config.getProperty("android_resource_apk")).parentFile
    }
}
