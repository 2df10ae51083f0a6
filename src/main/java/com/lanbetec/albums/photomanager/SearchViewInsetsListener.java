/*
 * Adapter that lets one SearchView act as both an AndroidX insets listener and Material's
 * ViewUtils insets listener. Each callback is forwarded, with the stored SearchView, to a static
 * SearchView method.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns whatever SearchView.OooO0oo returns, so that method decides how the insets are
        // consumed.
        return SearchView.OooO0oo(this.searchView, view, windowInsetsCompat);
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        // This variant also receives the view's starting relative padding, which is passed through
        // unchanged to SearchView.OooO0oO.
        return SearchView.OooO0oO(this.searchView, view, windowInsetsCompat, relativePadding);
    }
}
