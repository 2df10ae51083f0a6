/*
 * Abstract base for the encrypted-album list item binding. It keeps the item's root LinearLayout
 * as listItemLayout and passes zero observed fields to ViewDataBinding.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EncryptedAlbumsListItemBinding extends ViewDataBinding {

    /**
     * The item's root view, supplied by the subclass from slot 0 of its bindings array.
     */
    @NonNull
    public final LinearLayout listItemLayout;

    public EncryptedAlbumsListItemBinding(Object obj, View view, LinearLayout llAlbumList) {
        super(obj, view, 0);
        this.listItemLayout = llAlbumList;
    }
}
