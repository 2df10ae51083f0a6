/*
 * Thin static wrappers, each around a single Android platform call, such as building a MediaStore
 * trash request from a list or any collection of URIs, or turning off decor fitting on a window.
 * These platform calls exist only on API 30 and above.
 */
package com.lanbetec.albums.photomanager;

import android.app.ApplicationExitInfo;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.provider.MediaStore;
import android.view.Window;

import java.util.ArrayList;
import java.util.Collection;

public final class MediaTrashHelper {
    /**
     * The returned PendingIntent has no effect until the caller launches it, which shows the
     * system consent prompt for the items.
     */
    public static PendingIntent createTrashRequestFromList(ContentResolver resolver, ArrayList arrayList) {
        return MediaStore.createTrashRequest(resolver, arrayList, false);
    }

    public static void doNothing() {
    }

    public static void logExitInfo(ApplicationExitInfo exitInfo) {
        exitInfo.toString();
    }

    /**
     * After this call the window's content extends behind the system bars, so views must apply
     * insets themselves.
     */
    public static void disableDecorFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static PendingIntent createTrashRequestFromCollection(ContentResolver resolver, Collection uris) {
        return MediaStore.createTrashRequest(resolver, uris, false);
    }
}
