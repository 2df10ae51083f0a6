/*
 * Holds shared storage locations: a hidden private folder and its default subfolder under the
 * public Downloads directory, plus directory names filled by setAndroid11AllowedFolders.
 */
package com.lanbetec.albums.photomanager.helper;

import android.os.Environment;

import androidx.annotation.RequiresApi;

public abstract class FileUtil {
    public static String PRIVATE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/.$private$";
    public static String PRIVATE_PATH_DEFAULT_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/.$private$/Default folder/";

    /**
     * Stays empty until setAndroid11AllowedFolders runs.
     */
    public static String[] ANDROID_11_ALLOWED_FOLDERS = new String[0];

    @RequiresApi
    public static void setAndroid11AllowedFolders() {
        ANDROID_11_ALLOWED_FOLDERS = new String[]{ Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_SCREENSHOTS };
        // Recomputes PRIVATE_PATH only. PRIVATE_PATH_DEFAULT_FOLDER keeps its initial value.
        PRIVATE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/.$private$";
    }

}
