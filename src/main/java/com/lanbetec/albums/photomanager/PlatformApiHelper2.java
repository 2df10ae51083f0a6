/*
 * Static wrappers around newer Android framework types and window layout fields. Each one just
 * builds or sets a single thing, so the API-level check stays with the caller.
 */
package com.lanbetec.albums.photomanager;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public final class PlatformApiHelper2 {
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        // Parameters arrive as pid, uid, packageName, but the constructor takes the package name
        // first. A call with 100, 10050, "pkg" becomes RemoteUserInfo("pkg", 100, 10050).
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    /**
     * Display cutout modes need API 28, and ALWAYS needs API 30, so callers must gate on
     * the SDK level.
     */
    public static void setCutoutShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Overwrites any earlier mode, including short edges; the change only shows once the params
     * are applied to a window.
     */
    public static void setCutoutAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
