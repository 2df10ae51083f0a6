/*
 * Data binding for one encrypted-album list item, whose layout declares no variables and no
 * observed fields. collectViews maps the root and two views with ids into a three-slot array. The
 * root from slot 0 becomes the base class's listItemLayout, and the constructor then ties the root
 * to this binding and requests a first rebind. dirtyFlags tracks whether a rebind is pending: 1
 * when one is pending, 0 after executeBindings.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EncryptedAlbumsListItemBindingImpl extends EncryptedAlbumsListItemBinding {

    /**
     * Gives the icon slot 1 and the title slot 2; slot 0 is left for the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set; the constructor resets it to 1 before its first rebind request.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.listItemIcon, 1);
        sparseIntArray.put(R.id.titleLabel, 2);
        viewIdMap = sparseIntArray;
    }

    public EncryptedAlbumsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views must be collected before the superclass constructor runs, so collectViews is
        // evaluated as an argument to this(...).
        this(bindingComponent, root, collectViews(bindingComponent, root));
    }

    private EncryptedAlbumsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 holds the root, which the base class stores as listItemLayout; it throws
        // ClassCastException if the root is not a LinearLayout.
        super(bindingComponent, root, (LinearLayout) bindings[0]);

        ImageView listItemIcon = (ImageView) bindings[1];
        TextView listItemText = (TextView) bindings[2];

        // The root's tag is cleared before setRootTag ties this binding to it.
        listItemLayout.setTag(null);

        setRootTag(root);

        // Every access to dirtyFlags holds this object's lock, so a rebind and a concurrent
        // invalidateAll see a consistent value.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Maps the layout's views into an array indexed by viewIdMap before the base constructor runs.
    private static Object[] collectViews(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root plus two mapped ids, and it must be larger than the highest slot
        // in viewIdMap, which is 2.
        return mapBindings(bindingComponent, root, 3, null, viewIdMap);
    }

    @Override
    public final void executeBindings() {
        // With nothing to copy into views, running the bindings only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
