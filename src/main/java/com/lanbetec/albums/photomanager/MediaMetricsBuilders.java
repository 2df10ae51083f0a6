/*
 * Thin static wrappers that each set one field on a media-metrics TrackChangeEvent or
 * PlaybackMetrics builder, plus one that asks PackageManager for package checksums. Each call
 * mutates the builder it is given, so a caller fills one builder through several calls and then
 * builds it. The PlaybackMetrics helpers also return that same builder for chaining.
 */
package com.lanbetec.albums.photomanager;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class MediaMetricsBuilders {
    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguage(str);
    }

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }

    /**
     * The player version and name are fixed strings, so every metrics record built through these
     * helpers reports the same values.
     */
    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.9.0");
    }

    public static PlaybackMetrics.Builder applyPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    /**
     * Checksums arrive asynchronously through the listener rather than as a return value; the
     * false argument leaves out split APKs, and the list is passed as the trusted-installer
     * certificate list.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String str,
            ArrayList arrayList, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // An unknown package name raises NameNotFoundException.
        packageManager.requestChecksums(str, false, 8, arrayList, onChecksumsReadyListener);
    }
}
