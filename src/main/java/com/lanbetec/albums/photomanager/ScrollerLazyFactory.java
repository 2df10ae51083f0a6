/*
 * Builds one of two helper objects bound to a RecyclerViewFastScroller when invoked as a Kotlin
 * Function0. Mode 0 yields the empty-space item decoration, and any other mode yields the adapter
 * data observer. Each invoke creates a new instance, so any caching has to happen in the caller.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller;
import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller$adapterDataObserver$1$1;
import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller$emptySpaceItemDecoration$2$1;

import kotlin.jvm.functions.Function0;

public final class ScrollerLazyFactory implements Function0 {
    public final int mode;

    public final RecyclerViewFastScroller scroller;

    public ScrollerLazyFactory(RecyclerViewFastScroller recyclerViewFastScroller, int mode) {
        this.mode = mode;
        this.scroller = recyclerViewFastScroller;
    }

    @Override
    public final Object invoke() {
        if (this.mode != 0) {
            return new RecyclerViewFastScroller$adapterDataObserver$1$1(this.scroller);
        }
        return new RecyclerViewFastScroller$emptySpaceItemDecoration$2$1(this.scroller);
    }
}
