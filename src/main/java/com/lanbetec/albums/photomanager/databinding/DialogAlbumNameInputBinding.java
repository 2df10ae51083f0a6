/*
 * Abstract base for the album-name dialog's data binding; it passes the root view and component to
 * ViewDataBinding with zero observed fields.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogAlbumNameInputBinding extends ViewDataBinding {
    public DialogAlbumNameInputBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 0);
    }
}
