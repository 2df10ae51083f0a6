/*
 * One object serving two unrelated callbacks that both read the same three constructor values. As
 * an IOSupplier it casts target to a byte array and passes it with the two ints to
 * UnsynchronizedByteArrayOutputStream.OooO0O0. As a window-insets listener it casts target to
 * margin layout params and forwards them, the ints, the view and the insets to SearchView.OooO0O0.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

public final class ByteArrayInsetSupplier implements OnApplyWindowInsetsListener, IOSupplier {
    /**
     * Must be a byte[] when get is used and a ViewGroup.MarginLayoutParams when
     * onApplyWindowInsets is used; any other type throws ClassCastException.
     */
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public ByteArrayInsetSupplier(Object obj, int i, int i2) {
        this.target = obj;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() {
        // firstValue goes before the array and secondValue after it.
        return UnsynchronizedByteArrayOutputStream.OooO0O0(this.firstValue, (byte[]) this.target, this.secondValue);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.OooO0O0((ViewGroup.MarginLayoutParams) this.target, this.firstValue, this.secondValue, view, windowInsetsCompat);
    }
}
