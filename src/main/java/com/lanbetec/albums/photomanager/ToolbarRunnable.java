/*
 * Wraps a Toolbar action as a Runnable to be run later. Mode 0 collapses any expanded action view,
 * and any other mode invalidates the menu so that it is rebuilt.
 */
package com.lanbetec.albums.photomanager;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int mode;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar2, int i) {
        this.mode = i;
        this.toolbar = toolbar2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.toolbar.collapseActionView();
                return;
            default:
                this.toolbar.invalidateMenu();
                return;
        }
    }
}
