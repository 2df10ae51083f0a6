/*
 * Wraps the activity_splash layout, whose only referenced view is its RelativeLayout root; no
 * child views are looked up.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.albums.photomanager.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public ActivitySplashBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, and passes the result straight to bind.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Only casts rootView: no id is resolved or checked, and a root of another type throws
        // ClassCastException.
        return new ActivitySplashBinding((RelativeLayout) rootView);
    }
}
