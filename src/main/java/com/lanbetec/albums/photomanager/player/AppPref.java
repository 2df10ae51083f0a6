package com.lanbetec.albums.photomanager.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The players' stored settings: playback speed, loop type and the five equalizer bands. The app
 * has no control that sets the speed or loop type, so they keep their defaults, 1x and type 2
 * (the next item in order).
 */
public class AppPref {
    private final SharedPreferences prefs;

    public AppPref(Context context) {
        prefs = context.getSharedPreferences("player_pref", Context.MODE_PRIVATE);
    }

    public float getSpeed() {
        return prefs.getFloat("speed", 1f);
    }

    /**
     * Read by the completion handlers: 0 random item, 2 next item, 3 wrap to the first, any other
     * value plays the same item again.
     */
    public int getLoopType() {
        return prefs.getInt("loop_type", 2);
    }

    /**
     * The stored seek-bar progress of an equalizer band, or def when none is stored.
     */
    public int getSeekValue(int band, int def) {
        return prefs.getInt("seek_value_" + band, def);
    }

    public void setSeekValue(int band, int value) {
        prefs.edit().putInt("seek_value_" + band, value).apply();
    }

    /**
     * Remembers the band changed last.
     */
    public void setposition(int band) {
        prefs.edit().putInt("position", band).apply();
    }
}
