/*
 * Static helpers that change a given AudioAttributes.Builder: one marks content as not
 * spatialized, the other sets spatialization to automatic.
 */
package com.lanbetec.albums.photomanager;

import android.media.AudioAttributes;

public final class AudioAttributesConfigurator {

    public static void setContentNotSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void setSpatializationAuto(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
