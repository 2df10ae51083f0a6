/*
 * Concrete binding for the lock password layout. The public constructor collects the layout's
 * views into an eight-slot array, and the private constructor hands selected slots to the parent's
 * fields. A 64-bit dirty-flag word drives rebinding. The layout has no variables or observables,
 * so executeBindings only clears that word and change callbacks never request work.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetec.albums.photomanager.pinhideView.IndicatorDots;
import com.lanbetec.albums.photomanager.pinhideView.PinLockView;

public class ActivityLockPasswordBindingImpl extends ActivityLockPasswordBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no id entry here, and the
     * constructor reads it as relativeLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1L marks every bit dirty until the constructor sets it to 1. hasPendingBindings reports
     * true while any bit is set.
     */
    public long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llOptions, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.viewTop, 4);
        sViewsWithIds.put(R.id.lockTitle, 5);
        sViewsWithIds.put(R.id.indicatorDots, 6);
        sViewsWithIds.put(R.id.pinLockView, 7);
    }

    public ActivityLockPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collectBindings is static because its result is an argument to this(...), which runs
        // before any instance state exists.
        this(bindingComponent, root, collectBindings(bindingComponent, root));
    }

    private ActivityLockPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields like this: ivBack sits in slot 2 and becomes imageView, lockTitle in
        // slot 5 becomes textView, and viewTop in slot 4 becomes separatorView.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (IndicatorDots) bindings[6]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (PinLockView) bindings[7]
            , (View) bindings[4]
            );
        this.relativeLayout.setTag(null);
        // tags the root view with this binding
        root.setTag(R.id.dataBinding, this);
        // Uses the same lock as executeBindings and hasPendingBindings, so the 64-bit flag word is never read
        // half-written from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private static Object[] collectBindings(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size, one more than the highest slot index 7. The null argument means no
        // included layouts are mapped.
        return mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables feed any view, so executing bindings only records that no work is
            // pending.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The rebind is scheduled after the lock is released; executeBindings later clears the
        // flag under the same monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LOCAL_FIELD_COUNT is 0, so no observable field exists and no change ever requires a
        // rebind.
        return false;
    }
}
