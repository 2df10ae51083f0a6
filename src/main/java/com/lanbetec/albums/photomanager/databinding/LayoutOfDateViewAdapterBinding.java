/*
 * Wraps the LinearLayout root of layout_of_date_view_adapter and its single TextView. inflate
 * builds the tree unattached, adds it to the parent when asked, and then hands it to bind, which
 * looks up the child and either returns the binding or throws.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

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

    @Override
    @NonNull
    public final View getRoot()
    {
        return rootLayout;
    }

    @NonNull
    public static LayoutOfDateViewAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes the inflater return the layout's own root rather than the
        // parent. Attaching is done by hand just below, so a null parent with attachToParent true
        // fails at addView.
        View rootView = inflater.inflate(R.layout.layout_of_date_view_adapter, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static LayoutOfDateViewAdapterBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup skip the return and reach the exception, with id
        // still holding the view that was not found.
        missingId:
        {
            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new LayoutOfDateViewAdapterBinding((LinearLayout) rootView, dateTextView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
