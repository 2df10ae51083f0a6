/*
 * Implements ViewBinding with no fields or factories; getRoot returns null instead of a view.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressLoadingBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
