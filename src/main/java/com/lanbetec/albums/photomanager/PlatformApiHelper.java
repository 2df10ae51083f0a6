/*
 * Static one-call wrappers over Android platform APIs: SDK extension version queries, system bar
 * appearance, MediaStore trash requests, in-memory resource loading and process exit history. No
 * state is shared between them.
 */
package com.lanbetec.albums.photomanager;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.Os;
import android.util.CloseGuard;
import android.view.WindowInsetsController;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlatformApiHelper {
    public static void noOp() {
    }

    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    /**
     * Reports the extension version for SDK level 30; getSdkExtensionVersion31 does the same for
     * 31.
     */
    public static int getSdkExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    // 24 = light status bars | light navigation bars
    public static void enableLightSystemBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(24, 24);
    }

    public static int getSdkExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // Mask 24 with value 0 clears exactly the bits enableLightSystemBars sets, leaving other
        // appearance flags untouched.
        windowInsetsController.setSystemBarsAppearance(0, 24);
    }

    /**
     * Both trash variants pass true, so the items are moved to trash rather than restored. The
     * returned PendingIntent must still be launched for the user to confirm.
     */
    public static PendingIntent createTrashRequestFromList(ContentResolver contentResolver, ArrayList arrayList) {
        return MediaStore.createTrashRequest(contentResolver, arrayList, true);
    }

    public static PendingIntent createTrashRequest(ContentResolver contentResolver, List list) {
        return MediaStore.createTrashRequest(contentResolver, list, true);
    }

    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }

    /**
     * The name only labels the memory-backed file; 0 passes no extra flags.
     */
    public static FileDescriptor createArscMemoryFile() throws ErrnoException {
        return Os.memfd_create("temp.arsc", 0);
    }

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }

    /**
     * A null package means the caller's own, and the two zeros ask for every process and every
     * recorded exit.
     */
    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    // 1000000 is the AdServices extension
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
