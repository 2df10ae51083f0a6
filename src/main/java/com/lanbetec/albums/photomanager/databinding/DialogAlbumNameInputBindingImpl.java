/*
 * Data binding for the album-name dialog layout, which declares no variables and no observed
 * fields. collectViews maps the root and five views with ids into a six-slot array through
 * viewIdMap. The private constructor reads the slots from that array, ties the root to this
 * binding and requests a first rebind. The only state is dirtyFlags: 1 marks a pending rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogAlbumNameInputBindingImpl extends DialogAlbumNameInputBinding {

    /**
     * Gives each view id its slot in the bindings array, from 1 to 5; slot 0 is left for the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor resets it to 1 before its first rebind request.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.dialogCard, 1);
        sparseIntArray.put(R.id.titleLabel, 2);
        sparseIntArray.put(R.id.etAlbumName, 3);
        sparseIntArray.put(R.id.btnCancel, 4);
        sparseIntArray.put(R.id.btnCreate, 5);
        viewIdMap = sparseIntArray;
    }

    public DialogAlbumNameInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views must be collected before the superclass constructor runs, so collectViews is
        // evaluated as an argument to this(...).
        this(bindingComponent, root, collectViews(bindingComponent, root));
    }

    private DialogAlbumNameInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(root, bindingComponent);
        TextView btnCancel = (TextView) bindings[4];
        AppCompatButton btnCreate = (AppCompatButton) bindings[5];
        AppCompatEditText etAlbumName = (AppCompatEditText) bindings[3];
        RelativeLayout cardLinearLayout = (RelativeLayout) bindings[1];
        TextView titleText = (TextView) bindings[2];
        // Slot 0 is the root because no id in viewIdMap maps to it. The tag is cleared before
        // setRootTag ties this binding to the root.
        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);
        setRootTag(root);
        // Every read and write of dirtyFlags holds this object's lock, so a rebind and a
        // concurrent invalidateAll see a consistent value.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Maps the layout's views into an array indexed by viewIdMap before the base constructor runs.
    private static Object[] collectViews(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root plus five mapped ids, and it must be larger than the highest
        // slot in viewIdMap, which is 5.
        return mapBindings(bindingComponent, root, 6, null, viewIdMap);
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
            return dirtyFlags != 0L;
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
