/*
 * A ViewBinding that holds no view references, and its getRoot returns null.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutToastShowBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
