package com.lanbetec.albums.photomanager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import com.android.providers.media.MediaProvider
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.DataFetch
import com.lanbetec.albums.photomanager.utilsClass.Utils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/* What the tests share of their host: the device's parts, the looper, the user's answers. */

/** Registers the media provider stand-in; [publicDirs]: the public folders (DCIM, Pictures, …) in the external storage root, as on a device. */
fun registerMedia(publicDirs: Boolean = false) {
    Robolectric.setupContentProvider(MediaProvider::class.java, "media")
    if (publicDirs) ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
}

/** The media permissions granted, and with [notifications] the notification one. */
fun grantMedia(notifications: Boolean = false) {
    val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*if (notifications) media + Manifest.permission.POST_NOTIFICATIONS else media)
}

/** Constant keeps the first app it was given; each test starts from its own. */
fun freshConstant() {
    Constant.constant = null
    Constant.init(RuntimeEnvironment.getApplication())
}

/** FileProvider keeps the first test's storage roots in a static cache; each test has its own. */
fun clearFileProviderCache() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Closes the database of this test's app and drops it, so the next test opens its own. */
fun dropDatabase() {
    VideoDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
    ReflectionHelpers.setStaticField(VideoDatabase::class.java, "instance", null)
}

/** A small JPEG named [name] in [dir], which is made if missing; dated [daysAgo] days back when given. */
fun photo(dir: File, name: String, daysAgo: Int? = null): File = File(dir, name).apply {
    dir.mkdirs()
    outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    if (daysAgo != null) setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper on with its clock advanced by [ms]. */
fun idleFor(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets the work the app hands to background threads finish and post back. */
fun settle() = repeat(20) {
    Thread.sleep(25)
    idle()
}

/** Runs the main looper until the condition holds, up to [tries] times [pause] ms; background work posts back to it. */
fun waitFor(tries: Int = 500, pause: Long = 20, condition: () -> Boolean) {
    repeat(tries) {
        idle()
        if (condition()) return
        Thread.sleep(pause)
    }
    throw AssertionError("condition not reached")
}

/** Measures and lays out [view] at the screen's size, so that a list binds its rows. */
fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

/** The screens a test starts, to close at its end. */
class Screens : ArrayList<ActivityController<out Activity>>() {
    fun <T : Activity> start(controller: ActivityController<T>): T {
        add(controller)
        return controller.setup().get()
    }

    fun closeAll() = forEach { it.pause().stop().destroy() }
}

/** The user's "Allow" on the system request [activity] launched last through its result registry. */
fun allow(activity: ComponentActivity) {
    val app = RuntimeEnvironment.getApplication()
    waitFor { shadowOf(activity).lastIntentSenderRequest != null }
    val request = shadowOf(activity).lastIntentSenderRequest
    request.send()
    MediaProvider.confirm(app, shadowOf(app).nextStartedActivity)
    activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
    idle()
}

/** The user's "Allow" on the system request [activity] started last, once its background work has settled. */
fun settleAndAllow(activity: ComponentActivity) {
    settle()
    val request = shadowOf(activity).lastIntentSenderRequest
    MediaProvider.confirm(RuntimeEnvironment.getApplication(), shadowOf(activity).nextStartedActivity)
    activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
    settle()
}

/** What an album's item tap (ClickHandler kind 10) writes and sends for the first of [files]: the viewer it opens. */
fun openPreview(album: File, files: List<File>): PreviewActivity {
    val app = RuntimeEnvironment.getApplication()
    Utils.writeDataToFile(File(app.cacheDir, "list.json"), files.map { DataFetch.getMediaItemSafe(app, it.path)!! })
    val intent = Intent(app, PreviewActivity::class.java).putExtra("mPosition", 0).putExtra("isList", "Folder")
        .putExtra("folderPath", album.path).putExtra("activitygallery", false)
    return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
}
