/*
 * Binds the activity_start layout. inflate builds the tree detached from any parent, and bind
 * fetches three children by id, then stores them with the RelativeLayout root. A missing child
 * stops bind with an exception naming the first absent id, tried in the order linearLayout,
 * linearLayoutTwo, textView.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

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
     * Assigns without checks; only bind guarantees the arguments are non-null.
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

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_start, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error path after the block reports the id that failed.
        // For example, if only textView is absent, id equals R.id.textView at the break.
        int id;
        missingId:
        {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.linearLayoutTwo;
            LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTwo == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a top element that is not a RelativeLayout
            // throws ClassCastException.
            return new ActivityStartBinding((RelativeLayout) rootView, linearLayout, linearLayoutTwo, textView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
