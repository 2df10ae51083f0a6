/*
 * Collects the app's static helpers for system-bar appearance, stored settings, external links,
 * toasts and media files. `init` creates one shared `Constant` that holds the default
 * `SharedPreferences` and stores its `Context` in a static field. The theme helpers,
 * `getDocumentFile` and the last-modified helpers reach that shared instance or context, so `init`
 * must run before them. The show and hide methods first replace the window's visibility flags,
 * then `applyTheme` reads the stored `app_theme` value and adds or removes the light-bar flags.
 * The file helpers pair `java.io` work with `MediaStore` queries and `MediaScannerConnection`
 * scans, and `getDocumentFile` goes through the Storage Access Framework for removable volumes.
 */
package com.lanbetec.albums.photomanager.utilsClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.lanbetec.albums.photomanager.MixedUtilityFactory;
import com.lanbetec.albums.photomanager.PlatformApiHelper;
import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.TaggedRunnable;
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Constant {
    /**
     * Asks for layout behind both the status and navigation bars while leaving them visible;
     * `showSystemBars` installs exactly this set.
     */
    private static final int STABLE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /**
     * Stays null until `init` runs; `getInstance` returns it without creating it.
     */
    public static Constant constant;
    /**
     * Overwritten by each constructor call, but `init` constructs only once, so through `init` the
     * first caller's context is the one kept here; the last-modified helpers read their fallback
     * text through it.
     */
    public static Context context;
    /**
     * Process-wide static state that any caller can read or write; it returns to its default
     * values only when the process starts again.
     */
    public static Bitmap tempbitmap;
    public static boolean checkStart;
    public static boolean submitFeedback;
    public static boolean ismainloadershow , ismainclick , isImageEditDone;
    public static int clickInt;
    public SharedPreferences sharedPreferences;
    /**
     * Public, so calling it directly makes a separate instance and still replaces the static
     * `context` seen by every static helper.
     */
    public Constant(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Constant.context = context;
    }

    /**
     * Only the first call builds the instance; later calls ignore their argument and return the
     * existing one.
     */
    public static Constant init(Context context) {
        if (constant == null) constant = new Constant(context);
        return constant;
    }

    /**
     * Returns null before `init`, and `applyTheme`, `applypviewTheme` and `getDocumentFile` call
     * methods on the result without a check.
     */
    public static Constant getInstance() {
        return constant;
    }

    /**
     * Resolves a theme attribute with references followed, so an attribute that points at a color
     * resource ends up as the color itself.
     */
    public static int getResourceFromAttr(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        // Types 28 to 31 are the `TypedValue` color-integer types, so a resolved color returns its
        // ARGB value in `data`; any other type returns the resource id, which is 0 when nothing
        // resolved.
        if (typedValue.type < 28 || typedValue.type > 31) {
            return typedValue.resourceId;
        }
        return typedValue.data;
    }

    /**
     * Edits the current flags bit by bit instead of replacing them, so the immersive or layout
     * flags set just before by the show or hide methods survive; true gives dark icons on light
     * bars.
     */
    public static void setSystemBarTheme(Window window, boolean visibility) {
        View decorView = window.getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();
        window.setStatusBarColor(Color.TRANSPARENT);
        if (visibility) {
            uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            uiVisibility &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        decorView.setSystemUiVisibility(uiVisibility);
    }

    /**
     * Unlike `setSystemBarTheme`, this uses `WindowInsetsController` on API 30 and above and the
     * deprecated flags only below that; the status bar is made transparent only on the light path.
     */
    public static void setSystemBarpviewTheme(Window window, boolean lighStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = window.getInsetsController();
            // The controller can be null before the window has a decor view, in which case the
            // call changes nothing.
            if (insetsController == null) {
                return;
            }
            if (lighStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
                PlatformApiHelper.enableLightSystemBars(insetsController);
            } else {
                PlatformApiHelper.clearLightSystemBars(insetsController);
            }
        } else {
            View decorView = window.getDecorView();
            int uiVisibility = decorView.getSystemUiVisibility();
            if (lighStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
                uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                uiVisibility &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            decorView.setSystemUiVisibility(uiVisibility);
        }
    }

    /**
     * Maps the stored theme onto the bar style: "dark" gives light icons, "light" gives dark
     * icons, and any other value follows the system night mode.
     */
    private static void applyTheme(Context context, Window window) {
        String str = getInstance().check_theme();
        // Throws `NullPointerException` at once if a null theme was stored, before any window
        // change.
        str.getClass();
        if (str.equals("dark")) {
            setSystemBarTheme(window, false);
        } else if (!str.equals("light")) {
            // `uiMode & 48` isolates the night-mode bits and 32 means night mode is on, so light
            // bars are used in every other case, including when the night mode is undefined.
            setSystemBarTheme(window, (context.getResources().getConfiguration().uiMode & 48) != 32);
        } else {
            setSystemBarTheme(window, true);
        }
    }
    /**
     * Same theme mapping as `applyTheme`, but routed through the insets-controller path for API 30
     * and above.
     */
    private static void applypviewTheme(Context context, Window window) {
        String str = getInstance().check_theme();
        str.getClass();
        if (str.equals("dark")) {
            setSystemBarpviewTheme(window, false);
        } else if (!str.equals("light")) {
            setSystemBarpviewTheme(window, (context.getResources().getConfiguration().uiMode & 48) != 32);
        } else {
            setSystemBarpviewTheme(window, true);
        }
    }

    /**
     * Replaces every flag at once, so the light-bar flags are cleared and content is laid out
     * under a transparent status bar.
     */
    public static void setDarkStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Same full replacement as `setDarkStatusBar`, with the two light-bar flags added so the bar
     * icons are drawn dark.
     */
    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int decorFitsSystemWindows = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(decorFitsSystemWindows);
    }

    /**
     * Keeps the status bar while hiding the navigation bar under sticky immersive mode, except
     * with gesture navigation, where only the sticky flag is set.
     */
    public static void showStatusHideNavigation(Context context, Window window) {
        if (window == null || context == null) {
            return;
        }
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                (isGestureNavigationEnabled(context) ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // This call replaces the whole flag set, dropping any earlier layout flags on this window.
        decorView.setSystemUiVisibility(uiOptions);

        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Must come after the flag replacement, because `setSystemBarTheme` reads the current
        // flags and edits them; run earlier, its light-bar bits would be wiped by the replacement.
        applyTheme(context, window);
    }

    public static void showStatuspviewHideNavigation(Context context, Window window) {
        if (window == null || context == null) {
            return;
        }
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                (isGestureNavigationEnabled(context) ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        applypviewTheme(context, window);
    }

    /**
     * Hides the status bar always and the navigation bar only without gesture navigation. No
     * layout flags are set, so content may move when the bars come back.
     */
    public static void hideSystemBars(Context context, Window window) {
        if (window == null || context == null) {
            return;
        }
        // With gesture navigation the navigation bar is left alone
        int navigationHiddenFlag = isGestureNavigationEnabled(context) ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        int statusHiddenFlag = View.SYSTEM_UI_FLAG_FULLSCREEN;

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | navigationHiddenFlag | statusHiddenFlag);
        applyTheme(context, window);
    }

    /**
     * Adds the three layout flags to the hidden state, so content is drawn behind the bars and
     * does not shift when a swipe brings them back under sticky immersive mode.
     */
    public static void hideSystemBarsLockScreen(Context context, Window window) {
        if (window == null || context == null) {
            return;
        }
        int navigationHiddenFlag = isGestureNavigationEnabled(context) ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        int statusHiddenFlag = View.SYSTEM_UI_FLAG_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        navigationHiddenFlag | statusHiddenFlag);

        applyTheme(context, window);
    }

    /**
     * Brings both bars back but keeps the full-screen layout, so content still extends under the
     * bars.
     */
    public static void showSystemBars(Context context, Window window) {
        if (window == null || context == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(STABLE_FLAGS);
        applyTheme(context, window);
    }

    /**
     * Reads the secure `navigation_mode` setting on Android 10 and above and treats the value 2 as
     * gesture navigation; older versions always report false.
     */
    public static boolean isGestureNavigationEnabled(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Throws `SettingNotFoundException` when the key is absent; the catch below turns
                // that, or any other failure, into false.
                int navMode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode");
                return navMode == 2;
            }
            return false;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }
    /**
     * `getIdentifier` returns 0 when the platform has no such dimension, and the method then
     * reports a height of 0 pixels.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");

        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    /**
     * Get the height of navigation bar.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");

        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }


    /**
     * Builds a sortable 15-character stamp, eight date digits, an underscore and six time digits,
     * in the device's default time zone.
     */
    public static String getTimeNow() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Each accessor re-creates the preferences from the given context if the field is null, so
     * these work even on an instance whose field was cleared; a missing key reads back as the
     * empty string here.
     */
    public String getString(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

    public void setString(Context context, String key, String value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        // `commit` writes to disk on the calling thread before returning, so a read that follows
        // at once sees the value; the int setters below use asynchronous `apply` instead.
        edit.commit();
    }

    /**
     * Reads the same default preferences and key as `getString`, so both spellings return the same
     * value.
     */
    public String Getstring(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

    public void Setstring(Context context, String key, String value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public void SetRecycleBoolean(Context context, boolean value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("RecycleBoolean", value);
        edit.commit();
    }
    /**
     * Unlike `GetBoolean`, a missing value here reads as true.
     */
    public boolean GeRecycleBoolean(Context context) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("RecycleBoolean", true);
    }
    public void SetBoolean(Context context, String key, boolean value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public boolean GetBoolean(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Missing keys read as 0, while `getCountPhoto` and `getCountFolder` give 4 and 3 for the same
     * situation.
     */
    public int getInt(Context context, String str) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return this.sharedPreferences.getInt(str, 0);
    }

    public void setInt(Context context, String str, int value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putInt(str, value);
        // `apply` updates the in-memory map at once and writes to disk in the background, so a
        // later read in this process sees the new value even before the write finishes.
        edit.apply();
    }

    /**
     * The default is only what this getter returns when the key is unset; nothing is stored until
     * `setCountPhoto` runs.
     */
    public int getCountPhoto(Context context, String str) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return this.sharedPreferences.getInt(str, 4);
    }

    public void setCountPhoto(Context context, String str, int value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putInt(str, value);
        edit.apply();
    }

    /**
     * Same storage as `getInt`, but an unset key yields 3.
     */
    public int getCountFolder(Context context, String str) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return this.sharedPreferences.getInt(str, 3);
    }

    public void setCountFolder(Context context, String str, int value) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putInt(str, value);
        edit.apply();
    }

    /**
     * An unset key yields "en".
     */
    public String GetLanguage(Context context, String str) {
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(str, "en");
    }

    /**
     * Uses the field directly, without the lazy re-creation of the other accessors, so it depends
     * on the constructor having filled `sharedPreferences`.
     */
    public void set_theme(String value) {
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putString("app_theme", value);
        edit.commit();
    }

    /**
     * Returns "default" until a theme is set, which the theme helpers treat as "follow the system
     * night mode".
     */
    public String check_theme() {
        return this.sharedPreferences.getString("app_theme", "default");
    }

    /**
     * Files that do not exist are skipped, so nothing is scanned for a path that has just been
     * deleted.
     */
    public static void refreshMediaStore(Context context, File file) {
        if (file != null && file.exists()) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanCompletedListener2(2));
        }
    }

    /**
     * The first broadcast is sent outside the `try`, so a failure there reaches the caller, while
     * a failing `MediaStore` insert is swallowed and skips the second broadcast.
     */
    public static void insertMediaQUERY(Context context , File newFile) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, newFile.getPath());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(newFile.getPath()));
            context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Formats the file's modification time as the full English month name, a two-digit day and a
     * four-digit year.
     */
    public static String getLastModifiedDate(String path) {
        File file = new File(path);

        if (file.exists() && file.isFile()) {
            long lastModifiedMillis = file.lastModified();

            Date lastModifiedDate = new Date(lastModifiedMillis);

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
            return dateFormat.format(lastModifiedDate);
        } else {
            // Directories and missing paths both land here and read the fallback string through
            // the static `context`, which is set only after a `Constant` has been constructed.
            return context.getResources().getString(R.string.not);
        }
    }
    public static String getLastModifiedTime(String path) {
        File file = new File(path);

        if (file.exists() && file.isFile()) {
            long lastModifiedMillis = file.lastModified();

            Date lastModifiedDate = new Date(lastModifiedMillis);

            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            return dateFormat.format(lastModifiedDate);
        } else {
            return context.getResources().getString(R.string.not);
        }
    }
    /**
     * The date and time are formatted separately, as dd.MM.yyyy and 12-hour hh:mm with no AM or PM
     * marker, then joined with one space.
     */
    public static String getLastModifiedDateTime(String path) {
        File file = new File(path);

        if (file.exists() && file.isFile()) {
            long lastModifiedMillis = file.lastModified();

            Date lastModifiedDate = new Date(lastModifiedMillis);

            SimpleDateFormat dateFormatDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            SimpleDateFormat dateFormatTime = new SimpleDateFormat("hh:mm", Locale.US);

            String lastModifiedDateStr = dateFormatDate.format(lastModifiedDate);
            String lastModifiedTimeStr = dateFormatTime.format(lastModifiedDate);
            return MixedUtilityFactory.concatThree(lastModifiedDateStr, " ", lastModifiedTimeStr);
        } else {
            return context.getResources().getString(R.string.not);
        }
    }

    /**
     * The type is looked up from the file-name extension only, never from the file's contents, and
     * the result is null when the map does not know the extension.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Prefers the app-specific external files directory; when storage is not mounted, or that
     * directory is null or not a directory, it falls back to the path of the shared external
     * storage directory.
     */
    public static String getUploadVideoPath(Activity activity) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(),
                    "").getAbsolutePath();
        } else {
            File path = activity.getExternalFilesDir(null);
            if (path == null || !path.isDirectory()) {
                return new File(Environment.getExternalStorageDirectory(),
                        "").getAbsolutePath();
            }

            return path.getAbsolutePath();
        }
    }

    /**
     * Checks that some app can handle the link before starting it, so the no-app case gets its own
     * toast; the `catch` covers failures that still happen at launch.
     */
    public static void openPrivacyPolicy(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://policies.example/privacy-policy"));
        // `resolveActivity` returns null when no installed activity matches the view intent.
        if (i.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(i);
            } catch (Exception e) {
                Toast.makeText(context, context.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.noapptoopen), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openTermsOFUses(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://policies.example/terms-of-use"));
        if (i.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(i);
            } catch (Exception e) {
                Toast.makeText(context, context.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.noapptoopen), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the app's store page in the Play Store app, or on the web when no app handles
     * market: links.
     */
    public static void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Shares the app's store link as plain text through the chooser; does nothing when no app
     * takes text.
     */
    public static void shareWithOtherApps(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_share_title)
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "share"));
        }
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * Decides from the file name alone: the type guessed from the extension must begin with
     * "video", and a null guess or any exception gives false.
     */
    public static boolean isVideoFile(String str) {
        String encodedPath;
        try {
            try {
                // Percent-encodes the name, with spaces as %20 instead of '+', before the type
                // guess; if the encoding is unavailable, the raw name is used.
                encodedPath = URLEncoder.encode(str, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException ignored) {
                encodedPath = str;
            }
            String contentType = URLConnection.guessContentTypeFromName(encodedPath);

            return (contentType != null && contentType.startsWith("video"));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the `MediaStore` row found for the path and lets the provider handle the file behind
     * it; true means the delete call did not throw, not that a row was actually removed.
     */
    public static boolean fileDelete29(Context context, String path) {
        ContentResolver content = context.getContentResolver();
        Uri uri = getFileUri(context, path);
        if (uri != null) {
            try {
                content.delete(uri, null, null);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Finds the `_ID` of the first external-files row whose `DATA` column equals the path exactly,
     * and appends it to the collection URI; the result is null when no row matches or the query
     * throws.
     */
    public static Uri getFileUri(Context context, String Path) {
        Uri uri = null;
        try {
            String[] projection = {MediaStore.MediaColumns._ID};
            String nMediaSelection = MediaStore.MediaColumns.DATA + "=?";
            String[] selectionArgs = {Path};
            ContentResolver contentResolver = context.getContentResolver();
            Uri extUri = MediaStore.Files.getContentUri("external");
            if (extUri != null) {
                // The cursor is closed whether or not a row was found; an exception thrown between
                // query and close skips the close and lands in the outer catch.
                Cursor cursor = contentResolver.query(extUri, projection, nMediaSelection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnId = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                        uri = ContentUris.withAppendedId(extUri, cursor.getLong(columnId));
                    }
                    cursor.close();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }
    /**
     * Divides by 1024 while the value is above 1024, capped at TB, using integer division: 1536
     * becomes "1 KB", and 5,000,000 becomes 4882 and then "4 MB".
     */
    public static String formatSize(long size) {
        String suffix = null;
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unitIndex = 0;
        long fileSize = size;

        // The check is strictly greater than, so exactly 1024 stays "1024 B".
        while (fileSize > 1024 && unitIndex < 4) {
            fileSize = fileSize / 1024;
            unitIndex++;
        }

        suffix = units[unitIndex];

        return fileSize + " " + suffix;
    }

    /**
     * Reads only the image header, without allocating pixels; if the file cannot be decoded the
     * option fields keep their unset values, which `BitmapFactory` reports as -1.
     */
    public static Size getImageResolution(String path) {
        BitmapFactory.Options options  = new BitmapFactory.Options();
        // With this flag `decodeFile` returns null and fills only the width, height and type
        // fields of `options`.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path , options);
        int width = options.outWidth;
        int height = options.outHeight;

        return new Size(width, height);
    }

    public static void onRefreshScanCompleted(final Uri uri, final String path) {
        handleRefreshScanCompleted(path, uri);
    }

    private static void handleRefreshScanCompleted(String path, Uri uri) {}

    public static void onDeleteScanCompleted(final Uri uri, final String path) {
        handleDeleteScanCompleted(path, uri);
    }

    private static void handleDeleteScanCompleted(String path, Uri uri) {}

    public static void onCopyScanCompleted(final Uri uri, final String path) {
        handleCopyScanCompleted(path, uri);
    }

    private static void handleCopyScanCompleted(String path, Uri uri) {}

    public static void onDeleteContentScanCompleted(final Uri uri, final String path) {
        handleDeleteContentScanCompleted(path, uri);
    }

    private static void handleDeleteContentScanCompleted(String path, Uri uri) {}

    /**
     * Copies a regular file into an existing directory under a name that does not clash, then asks
     * the media scanner to index the copy; false means a missing source, a missing destination
     * directory or an I/O error.
     */
    public static boolean copyFilePrivate(Context context, String sourceFilePath, String destinationDirectory, String destinationFileName) {
        File sourceFile = new File(sourceFilePath);
        File destinationDir = new File(destinationDirectory);
        if (!sourceFile.exists() || !sourceFile.isFile()) {
            return false;
        }
        if (!destinationDir.exists() || !destinationDir.isDirectory()) {
            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // Chosen before the streams open, so an existing file of the same name is never
            // overwritten.
            File destinationFile = generateUniqueDestinationFile(destinationDir, destinationFileName);
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[1024];
            int length;
            // `read` returns -1 at end of stream, which ends the loop; the 1 KB buffer is written
            // only up to the number of bytes read.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fis.close();
            fos.close();
            // Scans only after both streams are closed, so the scanner sees the fully written
            // file.
            MediaScannerConnection.scanFile(context, new String[]{destinationFile.getAbsolutePath()}, null, new MediaScanCompletedListener2(3));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * True exactly when `getExtSdCardFolder` finds a secondary-volume root that prefixes the
     * file's canonical path.
     */
    public static boolean isOnExtSdCard(File file, Context c) {
        return getExtSdCardFolder(file, c) != null;
    }

    /**
     * Returns the first root whose path is a string prefix of the file's canonical path; roots
     * that hit an `IOException` are skipped, and null means no root matched.
     */
    @SuppressLint("NewApi")
    public static String getExtSdCardFolder(File file, Context context) {
        String[] extSdPaths = getExtSdCardPaths(context);
        for (int i = 0; i < extSdPaths.length; i++) {
            try {
                // The test is a plain string prefix, so a root matches any path that starts with
                // the same characters.
                if (file.getCanonicalPath().startsWith(extSdPaths[i])) {
                    return extSdPaths[i];
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Derives volume roots from the app-specific directories on each storage volume, leaving out
     * the primary one, by cutting each path before "/Android/data".
     */
    @SuppressLint("NewApi")
    public static String[] getExtSdCardPaths(Context context) {
        List<String> paths = new ArrayList<>();
        File[] files = ContextCompat.getExternalFilesDirs(context, "external");
        for (File file : files) {
            // `getExternalFilesDirs` can contain null for a volume that is not available, and the
            // primary volume's directory is excluded so only secondary volumes count.
            if (file != null && !file.equals(context.getExternalFilesDir("external"))) {
                // A path without "/Android/data" gives -1 and is skipped; otherwise everything
                // before that segment is the volume root.
                int index = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (index >= 0) {
                    String path = file.getAbsolutePath().substring(0, index);
                    try {
                        path = new File(path).getCanonicalPath();
                    } catch (IOException ignored) {
                    }
                    paths.add(path);
                }
            }
        }
        // When no secondary volume is found, one fixed path is returned so callers always get at
        // least one candidate root.
        if (paths.isEmpty()) {
            paths.add("/storage/sdcard1");
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Splits the name at its last dot and inserts a counter before the extension until the name is
     * free: with "photo.jpg" taken, it tries "photo(1).jpg", then "photo(2).jpg", and so on.
     */
    @SuppressLint("NewApi")
    private static File generateUniqueDestinationFile(File destinationDir, String fileName) {
        int lastDotIndex = fileName.lastIndexOf('.');
        String fileNameWithoutExtension;
        String fileExtension;
        if (lastDotIndex != -1) {
            fileNameWithoutExtension = fileName.substring(0, lastDotIndex);
            fileExtension = fileName.substring(lastDotIndex);
        } else {
            fileNameWithoutExtension = fileName;
            fileExtension = "";
        }
        File destinationFile = new File(destinationDir, fileName);
        int count = 1;
        // Existence is checked here, but the file is created only later by the caller's output
        // stream, so the name is free only as of this check.
        while (destinationFile.exists()) {
            String newFileName = fileNameWithoutExtension + "(" + count + ")" + fileExtension;
            destinationFile = new File(destinationDir, newFileName);
            count++;
        }
        return destinationFile;
    }

    /**
     * Deletes the file on disk, scans its path, and falls back to deleting the `MediaStore` row by
     * absolute path only when the file is still there; true means the path no longer exists.
     */
    public static boolean deleteFileApi29AndBelow(final File file, Activity activity) {
        final String[] selectionArgs = new String[]
                {
                        file.getAbsolutePath()
                };
        final ContentResolver contentResolver = activity.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");

        String where = MediaStore.Images.Media.DATA + "=?";
        // The result of `delete` is ignored; the `exists` check below decides whether the fallback
        // runs.
        file.delete();
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null,
                new MediaScanCompletedListener2(0));
        // Fall back to removing the MediaStore row if the file is still there
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
            MediaScannerConnection.scanFile(activity, new String[]{
                    file.getPath()}, null, new MediaScanCompletedListener2(1));
        }
        // Reflects only the file system, not whether a `MediaStore` row is left.
        return !file.exists();
    }
    /**
     * Removes the external-files row for the canonical path, then retries with the absolute path
     * only when nothing was deleted and the two paths differ, as they do when a symbolic link is
     * in the path.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file)
    {
        String canonicalPath;

        try
        {
            canonicalPath = file.getCanonicalPath();
        }
        catch (final IOException e)
        {
            canonicalPath = file.getAbsolutePath();
        }

        final Uri uri = MediaStore.Files.getContentUri("external");

        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        // `delete` returns the number of rows removed, so 0 means the canonical path matched no
        // row.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }

    }

    /**
     * Lets a toast be requested from any thread: an `Activity` runs the task on its UI thread, and
     * any other context posts it to the main looper.
     */
    public static void showToast(Context context, String str) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // `runOnUiThread` runs at once when already on the UI thread and queues the task
            // otherwise.
            activity.runOnUiThread(new TaggedRunnable(3, activity, str));
            return;
        }
        // A fresh main-looper `Handler` queues the task on the main thread even when the caller
        // has no looper of its own.
        new Handler(Looper.getMainLooper()).post(new TaggedRunnable(4, context, str));
    }

    public static void showContextToast(Context context, String str) {
        showContextToastMessage(context, str);
    }

    public static void showActivityToast(Activity activity, String str) {
        showActivityToastMessage(activity, str);
    }

    private static void showContextToastMessage(Context applicationContext, String str) {
        Toast.makeText(applicationContext, str, Toast.LENGTH_SHORT).show();
    }

    private static void showActivityToastMessage(Activity activity, String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps a file on a secondary volume to a `DocumentFile` inside the tree URI stored under
     * "SdcardUri", creating any missing folders and the final file on the way; null means the file
     * is on no such volume, the path fails, or no tree URI is stored.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static DocumentFile getDocumentFile(final File file, final boolean isDirectory, final Context context) {
        String baseFolder = getExtSdCardFolder(file, context);
        boolean originalDirectory = false;
        if (baseFolder == null) {
            return null;
        }

        String relativePath = null;
        try {
            String fullPath = file.getCanonicalPath();
            // For root "/storage/X" and file "/storage/X/Pics/a.jpg", skipping the root and its
            // slash leaves "Pics/a.jpg"; when the file is the root itself, the tree root is
            // returned.
            if (!baseFolder.equals(fullPath)) {
                relativePath = fullPath.substring(baseFolder.length() + 1);
            } else {
                originalDirectory = true;
            }
        } catch (IOException e) {
            return null;
        } catch (Exception f) {
            // Any other failure while working out the relative path makes the method treat the
            // file as the volume root.
            originalDirectory = true;
        }
        // The tree URI comes from preferences, so it has to be stored under "SdcardUri"
        // beforehand; a missing value reads as empty and gives null.
        String as = getInstance().getString(context, "SdcardUri");
        Uri treeUri = null;
        if (as != null && !as.isEmpty()) {
            treeUri = Uri.parse(as);
        }
        if (treeUri == null) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
        // The tree root stands for the volume root, so no path walk is needed.
        if (originalDirectory) {
            return document;
        }
        // Walk down from the tree root, creating any missing parts of the path
        String[] parts = relativePath.split("\\/");
        for (int i = 0; i < parts.length; i++) {
            DocumentFile nextDocument = null;
            String part = parts[i];
            // Once a step yields null, `document` stays null for the remaining parts and the
            // method returns null.
            if (part != null && document != null) {
                // Matching is a linear scan by exact, case-sensitive display name over the listed
                // children of the current folder.
                DocumentFile[] children = document.listFiles();
                int length = children.length;
                int childIndex = 0;
                DocumentFile found = null;
                while (true) {
                    if (childIndex >= length) {
                        break;
                    }
                    DocumentFile child = children[childIndex];
                    if (part.equals(child.getName())) {
                        found = child;
                        nextDocument = found;
                        break;
                    }
                    childIndex++;
                }
                if (nextDocument == null) {
                    // Parts before the last are always created as folders; the last is a folder
                    // only when `isDirectory` is true, otherwise a file with MIME type "image".
                    if (i < parts.length - 1 || isDirectory) {
                        nextDocument = document.createDirectory(parts[i]);
                    } else {
                        nextDocument = document.createFile("image", parts[i]);
                    }
                }
            }
            // Moves one level down, so after the final part `document` is the target, either found
            // or newly created.
            document = nextDocument;
        }
        return document;
    }
}
