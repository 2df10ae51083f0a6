/*
 * Binds the dialog_open_setting layout. inflate creates the detached tree, then resolves an
 * ImageView by R.id.imgClose and a TextView by R.id.permissionAction, and builds the binding
 * around the LinearLayout root, or throws naming the first id not found.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOpenSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public DialogOpenSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                                    @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenSettingBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_open_setting, null, false);
        int id = R.id.imgClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // R.id.permissionAction is read here as a TextView, while DialogAskPermissionBinding
            // reads the same id as a LinearLayout. Each class depends on the widget type used in
            // its own layout.
            id = R.id.permissionAction;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new DialogOpenSettingBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        // If imgClose is absent the inner lookup never runs and the message names imgClose;
        // otherwise it names permissionAction.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
