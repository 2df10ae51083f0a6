/*
 * Wraps one SearchView action as a Runnable so it can be posted and run later. Modes 0 and 1 call
 * static SearchView methods, mode 2 shows the view, and any other mode requests focus and shows
 * the keyboard if needed.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int mode;
    public final SearchView view;

    public SearchViewRunnable(SearchView searchView, int i) {
        this.mode = i;
        this.view = searchView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchView.OooO0Oo(this.view);
                return;
            case 1:
                SearchView.OooO0o0(this.view);
                return;
            case 2:
                this.view.show();
                return;
            default:
                this.view.requestFocusAndShowKeyboardIfNeeded();
                return;
        }
    }
}
