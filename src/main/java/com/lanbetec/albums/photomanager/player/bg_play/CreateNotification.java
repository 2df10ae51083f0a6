/*
 * Holds shared constants for a notification channel id and previous, play and next action strings,
 * plus one static Notification slot.
 */
package com.lanbetec.albums.photomanager.player.bg_play;

import android.app.Notification;

public class CreateNotification {
    public static final String CHANNEL_ID = "channel1";
    public static final String ACTION_PREVIUOS = "actionprevious";
    public static final String ACTION_PLAY = "actionplay";
    public static final String ACTION_NEXT = "actionnext";
    public static Notification notification;
}
