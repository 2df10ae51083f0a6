/*
 * Abstract base for the folder-selection dialog's data binding; it passes the root and component
 * to ViewDataBinding with zero observed fields.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectEncryptedFolderBinding extends ViewDataBinding {
    public DialogSelectEncryptedFolderBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 0);
    }
}
