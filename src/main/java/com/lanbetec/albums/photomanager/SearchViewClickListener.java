/*
 * One click listener class serves several SearchView controls, and the mode chosen at construction
 * picks which of three static SearchView methods receives the view and the clicked view. Any mode
 * other than 0 or 1 takes the third method, OooO00o.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchView view;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.mode = i;
        this.view = searchView;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.mode) {
            case 0:
                SearchView.OooOO0(this.view, view2);
                return;
            case 1:
                SearchView.OooO0o(this.view, view2);
                return;
            default:
                SearchView.OooO00o(this.view, view2);
                return;
        }
    }
}
