/*
 * Attaches a Context to an AudioTrack.Builder so that the track it builds is tied to that context.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;
import android.media.AudioTrack;

public final class AudioTrackHelper {
    public static void setBuilderContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }
}
