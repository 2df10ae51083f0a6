/*
 * Binds the dialog_ask_permission layout, holding its RelativeLayout root and one LinearLayout
 * found by R.id.permissionAction. inflate does both the inflation and the lookup, and throws if
 * that child is absent.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAskPermissionBinding implements ViewBinding {
    /**
     * Named rootView here, unlike the rootLayout fields elsewhere; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    public DialogAskPermissionBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAskPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_ask_permission, null, false);
        int id = R.id.permissionAction;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // With a single lookup there is no nesting or label: a miss is reported at once with the
        // resource name of R.id.permissionAction.
        if (linearLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogAskPermissionBinding((RelativeLayout) rootView, linearLayout);
    }
}
