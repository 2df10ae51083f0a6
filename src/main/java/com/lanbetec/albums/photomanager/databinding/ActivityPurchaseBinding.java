/*
 * Gives typed access to the purchase screen layout, whose root RelativeLayout must contain two
 * children. inflate builds the tree without a parent and passes it to bind. bind checks
 * buttonContainer, then underlinedText, and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

public final class ActivityPurchaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout buttonContainer;
    @NonNull
    public final TextView underlinedText;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The three arguments are stored unchanged. bind supplies them in this order (root, frame,
     * text) only after checking each child for null.
     */
    public ActivityPurchaseBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
                                   @NonNull TextView textView) {
        this.rootLayout = relativeLayout;
        this.buttonContainer = frameLayout;
        this.underlinedText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are not applied until a caller
        // attaches the tree.
        return bind(inflater.inflate(R.layout.activity_purchase, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.buttonContainer;
            FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.underlinedText;
            TextView underlinedText = ViewBindings.findChildViewById(rootView, id);
            if (underlinedText == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout throws ClassCastException here instead of the
            // NullPointerException used for missing children.
            return new ActivityPurchaseBinding((RelativeLayout) rootView, buttonContainer, underlinedText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
