/*
 * Static wrappers over several platform calls. They register layout properties such as
 * orientation, gravity and weightSum with a layout-inspector PropertyMapper, turn off status bar
 * contrast, save styleable attribute data on a CoordinatorLayout, and bind services with an
 * executor. Each map method returns the integer id the mapper assigns. The caller keeps that id to
 * write the property's value later through a PropertyReader, so mapping has to come before
 * reading.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.function.IntFunction;

public final class AttributeMapperHelper {

    /**
     * lookup turns the stored int value into the enum name the inspector displays.
     */
    public static int mapOrientation(PropertyMapper mapper, IntFunction lookup) {
        return mapper.mapIntEnum("orientation", android.R.attr.orientation, lookup);
    }

    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper mapper) {
        return mapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapGravity(PropertyMapper mapper) {
        return mapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static int mapWeightSum(PropertyMapper mapper) {
        return mapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    /**
     * The attribute id is a literal, not an android.R constant, so it must match the app's
     * generated resource id; nothing here checks it.
     */
    public static int mapDividerPadding(PropertyMapper mapper) {
        return mapper.mapInt("dividerPadding", 2130969052);
    }

    public static int mapDivider(PropertyMapper mapper) {
        return mapper.mapObject("divider", 2130969047);
    }
    
    public static int mapMeasureWithLargestChild(PropertyMapper mapper) {
        return mapper.mapBoolean("measureWithLargestChild", 2130969603);
    }
    
    /**
     * Stops the system from drawing a contrast scrim behind a transparent status bar.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
    
    /**
     * Passes 0 as defStyleAttr and GalleryAppTheme as defStyleRes, so the inspector reports that
     * style as the source of the values.
     */
    public static void saveStyleableAttributes(
            CoordinatorLayout layout, Context context, int[] attrs, 
            AttributeSet attributeSet, TypedArray array) {
         layout.saveAttributeDataForStyleable(context, attrs, attributeSet, array,
                0, R.style.GalleryAppTheme);
    }

    /**
     * The index argument fills the defStyleAttr position, and defStyleRes is 0.
     */
    public static void saveStyleableAttributesWithIndex(
            CoordinatorLayout layout, Context context, int[] attrs, 
            AttributeSet attributeSet, TypedArray array, int index) {
         layout.saveAttributeDataForStyleable(context, attrs, attributeSet, array, index, 0);
    }

    /**
     * The argument order differs from the framework call, where flags and executor come before
     * conn. Connection callbacks run on executor, and the result is false when binding fails.
     */
    public static boolean bindServiceWithExecutor(Context context, Intent service, 
            ServiceConnection conn, int flags, Executor executor) {
        return context.bindService(service, flags, executor, conn);
    }

    /**
     * Always passes BIND_AUTO_CREATE, so the service is created if it is not already running.
     */
    public static boolean bindServiceWithExecutorService(Context context, Intent service, 
            ExecutorService executor, ServiceConnection conn) {
        return context.bindService(service, Context.BIND_AUTO_CREATE, executor, conn);
    }
}
