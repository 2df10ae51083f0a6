package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one date row. The constructor only stores references and checks nothing.
 */
public final class LayoutOfDateViewAdapterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView dateTextView;

    public LayoutOfDateViewAdapterBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView dateTextView)
    {
        this.rootLayout = rootLayout;
        this.dateTextView = dateTextView;
    }

    /**
     * Returns the LinearLayout passed in as rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return rootLayout;
    }
}
