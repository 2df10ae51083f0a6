/*
 * Static one-line wrappers over Android view, window-insets and audio APIs. An insets builder is
 * created either empty or as a copy of an existing WindowInsets, and is then filled by the set
 * methods, each of which changes one inset type on the same builder; the caller still builds the
 * result. The audio helpers change AudioAttributes and AudioTrack builders in place, and the two
 * mapper methods register Toolbar title attributes with a view inspector.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewInsetsHelper {
    public static void applyTransitionAlpha(float f, View view) {
        view.setTransitionAlpha(f);
    }

    public static int mapTitle(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("title", R.attr.title);
    }

    /**
     * The copy constructor starts from every inset of the given WindowInsets, so only the types
     * set afterwards differ.
     */
    public static WindowInsets.Builder newBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static void applyTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void disableOffload(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static void saveStyleableData(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Records attribute-resolution data for the layout inspector; the two zeros mean that no
        // default style attribute and no default style resource are applied.
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static int mapTitleMarginBottom(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("titleMarginBottom", R.attr.titleMarginBottom);
    }

    public static void muteHaptic(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
