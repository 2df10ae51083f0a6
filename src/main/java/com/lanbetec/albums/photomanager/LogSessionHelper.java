/*
 * Tells whether a media metrics log session id is the platform's LOG_SESSION_ID_NONE marker,
 * comparing by equals rather than by identity.
 */
package com.lanbetec.albums.photomanager;

import android.media.metrics.LogSessionId;

public final class LogSessionHelper {
    public static boolean isNoneSession(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
