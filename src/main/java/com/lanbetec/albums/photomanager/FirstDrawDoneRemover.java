/*
 * Global-layout callback that, on each layout pass, unregisters the stored FirstDrawDoneListener
 * as a draw listener. It reads the view's ViewTreeObserver anew on every call rather than keeping
 * one from construction.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.firebase.perf.util.FirstDrawDoneListener;

public final class FirstDrawDoneRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FirstDrawDoneListener listener;
    public final View view;

    public FirstDrawDoneRemover(FirstDrawDoneListener firstDrawDoneListener, View view) {
        this.listener = firstDrawDoneListener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnDrawListener(this.listener);
    }
}
