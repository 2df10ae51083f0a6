/*
 * Static wrappers that forward straight to newer Android framework APIs: building ContentInfo
 * objects, reading rounded display corners, blurring render nodes, expediting jobs, and requesting
 * package checksums. No method keeps state, and each one only passes its arguments on to a single
 * framework call. These calls exist only from certain API levels onward, so callers need to check
 * Build.VERSION before using them.
 */
package com.lanbetec.albums.photomanager;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.OnChecksumsReadyListener;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.zzayu;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class AndroidApiHelper {

    /**
     * Copies every field of an existing ContentInfo into a new builder, so a caller can change one
     * field and build a fresh object.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static ContentInfo.Builder newContentInfoBuilderFromClip(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The framework setters also return the builder, but that value is dropped here, so the caller
     * must keep using its own builder reference.
     */
    public static void setBuilderLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setBuilderExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void doNothing() {
    }

    /**
     * Returns null when the display has no rounded corner at that position.
     */
    public static RoundedCorner getRoundedCornerTopLeft(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    /**
     * Same lookup for the top-right position, again null when that corner is not rounded.
     */
    public static RoundedCorner getRoundedCornerTopRight(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    /**
     * CLAMP repeats the edge pixels past the bounds, so the blur does not fade into transparency
     * at the edges.
     */
    public static RenderEffect applyBlurEffect(float radiusX, float radiusY, RenderEffect inputRenderEffect) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, inputRenderEffect, Shader.TileMode.CLAMP);
    }

    public static void markExpedited(JobInfo.Builder jobInfo) {
        jobInfo.setExpedited(true);
    }
    /**
     * includeSplits is false, so only the base APK is covered; the value 8 is passed unchanged as
     * the required checksum types. Throws NameNotFoundException when the package is not installed.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzayu receiver) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        int optional = 8;
        packageManager.requestChecksums(packageName, false, optional, trustedInstallers, receiver);
    }
    /**
     * Same request, but results go to the platform listener type instead of zzayu; the
     * certificates in trustedInstallers can raise CertificateEncodingException.
     */
    public static void requestPackageChecksumsWithListener(PackageManager packageManager, String packageName, List trustedInstallers, OnChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        int optional = 8;
        packageManager.requestChecksums(packageName, false, optional, trustedInstallers, listener);
    }
    /**
     * Unchecked cast: an argument that is not an OutcomeReceiver throws ClassCastException here
     * rather than later.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object receiver) {
        return (OutcomeReceiver) receiver;
    }
}
