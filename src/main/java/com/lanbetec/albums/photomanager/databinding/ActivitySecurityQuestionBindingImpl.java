/*
 * Concrete binding for the security question layout, with no variables or expressions to evaluate.
 * The constructor collects the layout's views into an array indexed by viewIdMap and hands chosen
 * slots to the abstract parent. It then tags the root with this binding and marks itself dirty so
 * one rebind is requested. dirtyFlags is the only state: executeBindings clears it and
 * hasPendingBindings reports whether it is non-zero, both under the same lock.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySecurityQuestionBindingImpl extends ActivitySecurityQuestionBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, and the constructor resets it to 1. Any non-zero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    static {
        // Each value is a slot in the array from mapBindings. Slot 0 is the root view, which is
        // why the parent's answerLayout comes from objArr[0].
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.backIcon, 2);
        viewIdMap.put(R.id.questionLabel, 3);
        viewIdMap.put(R.id.viewTop, 4);
        viewIdMap.put(R.id.answerLabel, 5);
        viewIdMap.put(R.id.questionTitle, 6);
        viewIdMap.put(R.id.answerError, 7);
        viewIdMap.put(R.id.answerHint, 8);
        viewIdMap.put(R.id.questionLayout, 9);
        viewIdMap.put(R.id.questionSpinner, 10);
        viewIdMap.put(R.id.answerInput, 11);
        viewIdMap.put(R.id.submitButton, 12);
    }

    public ActivitySecurityQuestionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view));
    }

    private ActivitySecurityQuestionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots map to fields through viewIdMap: 12 submitButton, 11 answerInput, 2 backIcon, 9
        // questionLayout, 10 questionSpinner, 8 answerHint into hintText, 7 answerError into
        // errorText, 6 questionTitle into titleText, and 4 viewTop into dividerView. Slots 1, 3
        // and 5 are collected but not kept.
        super(dataBindingComponent, view, (AppCompatButton) objArr[12], (EditText) objArr[11], (ImageView) objArr[2], (RelativeLayout) objArr[9], (RelativeLayout) objArr[0], (Spinner) objArr[10], (TextView) objArr[8], (TextView) objArr[7], (TextView) objArr[6], (View) objArr[4]);
        // answerLayout is the root, so this clears the root's plain tag; the keyed tag set next
        // attaches this binding to it.
        this.answerLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Collects the views of the layout by their index in viewIdMap
    private static Object[] mapBindings(DataBindingComponent dataBindingComponent, View view) {
        // 13 is the array size: the root plus the twelve mapped ids. The null means the layout has
        // no include bindings to collect.
        return mapBindings(dataBindingComponent, view, 13, null, viewIdMap);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind keeps hasPendingBindings true until the
            // scheduled executeBindings runs.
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
        return false;
    }
}
