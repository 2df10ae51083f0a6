package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityStartBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayoutTwo;

    @NonNull
    public final TextView textView;

    /**
     * Both LinearLayout arguments share a type, so swapping them compiles but binds each field to
     * the other view. Keep the argument order matched to the assignments.
     */
    public ActivityStartBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout linearLayout,
                                @NonNull LinearLayout linearLayoutTwo, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.linearLayoutTwo = linearLayoutTwo;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
