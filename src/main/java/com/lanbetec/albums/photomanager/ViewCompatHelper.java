/*
 * Static wrappers over platform view-inspection, accessibility and TLS calls. Most register one
 * inspectable attribute name with its R.attr id on a PropertyMapper and return the id the mapper
 * assigns, which the matching PropertyReader call later needs. The rest build an inspection
 * exception or touch-delegate info, turn on TLS session tickets for a socket, or ask for an
 * accessibility timeout.
 */
package com.lanbetec.albums.photomanager;

import android.graphics.Region;
import android.net.ssl.SSLSockets;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.Map;
import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public final class ViewCompatHelper {

    /**
     * mapObject is used for the tint and tint-mode attributes, whose values are objects rather
     * than ints.
     */
    public static int mapTint(PropertyMapper propertyMapper) { return propertyMapper.mapObject("tint", R.attr.tint); }

    public static int mapDrawableTint(PropertyMapper propertyMapper) { return propertyMapper.mapObject("drawableTint", R.attr.drawableTint); }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper) { return propertyMapper.mapObject("drawableTintMode", R.attr.drawableTintMode); }

    public static int mapTintMode(PropertyMapper propertyMapper) { return propertyMapper.mapObject("tintMode", R.attr.tintMode); }

    public static int mapBackgroundTint(PropertyMapper propertyMapper) { return propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint); }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper) { return propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode); }

    public static int mapButtonTint(PropertyMapper propertyMapper) { return propertyMapper.mapObject("buttonTint", R.attr.buttonTint); }

    public static int mapButtonTintMode(PropertyMapper propertyMapper) { return propertyMapper.mapObject("buttonTintMode", R.attr.buttonTintMode); }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper) { return propertyMapper.mapObject("checkMarkTint", R.attr.checkMarkTint); }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper) { return propertyMapper.mapObject("checkMarkTintMode", R.attr.checkMarkTintMode); }

    /**
     * intFunction turns each int value of the attribute into its display name.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, IntFunction<String> intFunction) {
        return propertyMapper.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, intFunction);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper) { return propertyMapper.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity); }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper) { return propertyMapper.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize); }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper) { return propertyMapper.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize); }

    /**
     * The exception is returned for the caller to throw.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void createTouchDelegateInfo(Map<Region, View> map) {
        new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // SSLSockets accepts only platform sockets that pass SSLSockets.isSupportedSocket; any
        // other socket makes this throw IllegalArgumentException.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        // 10000 ms is the app's own default, and the flags say the content holds both text and
        // controls; the result is in milliseconds.
        return accessibilityManager.getRecommendedTimeoutMillis(
                10000, AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_CONTROLS);
    }
}
