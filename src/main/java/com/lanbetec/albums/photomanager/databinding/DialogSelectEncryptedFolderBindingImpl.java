/*
 * Data binding for the encrypted-folder selection dialog layout, which declares no variables and
 * no observed fields. collectViews maps the root and six views with ids into a seven-slot array
 * through viewIdMap. The private constructor reads the slots from that array, ties the root to
 * this binding and requests a first rebind. dirtyFlags is the only state: 1 marks a pending
 * rebind, executeBindings clears it to 0, and hasPendingBindings checks whether it is nonzero.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DialogSelectEncryptedFolderBindingImpl extends DialogSelectEncryptedFolderBinding {

    /**
     * Gives each view id its slot, from 1 to 6; slot 0 is left for the root.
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
        sparseIntArray.put(R.id.rvSelectFolderList, 3);
        sparseIntArray.put(R.id.selectFolderButtons, 4);
        sparseIntArray.put(R.id.tvAction, 5);
        sparseIntArray.put(R.id.btnCreate, 6);
        viewIdMap = sparseIntArray;
    }

    public DialogSelectEncryptedFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views must be collected before the superclass constructor runs, so collectViews is
        // evaluated as an argument to this(...).
        this(bindingComponent, root, collectViews(bindingComponent, root));
    }

    private DialogSelectEncryptedFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(root, bindingComponent);
        // Slots follow viewIdMap, not the local names: slot 6 holds the btnCreate view, slot 5
        // tvAction, slot 4 selectFolderButtons and slot 3 the rvSelectFolderList RecyclerView.
        TextView contactNewTitle = (TextView) bindings[6];
        RecyclerView rvSelectFolderList = (RecyclerView) bindings[3];
        LinearLayout linearLayout3 = (LinearLayout) bindings[4];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
        TextView btnCancel = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        // Slot 0 is the root because no id maps to it. The tag is cleared before setRootTag ties
        // this binding to the root.
        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);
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
        // The count 7 is the root plus six mapped ids, and it must be larger than the highest slot
        // in viewIdMap, which is 6.
        return mapBindings(bindingComponent, root, 7, null, viewIdMap);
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
