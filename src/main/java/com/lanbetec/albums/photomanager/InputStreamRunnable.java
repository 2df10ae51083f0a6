/*
 * Wraps one UncheckedFilterInputStream as an IORunnable: mode 0 runs OooO0OO on it and any other
 * mode runs OooO0O0, both static calls that take the stream.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class InputStreamRunnable implements IORunnable {
    public final int mode;
    public final UncheckedFilterInputStream stream;

    public InputStreamRunnable(UncheckedFilterInputStream stream, int mode) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public final void run() {
        // Only 0 is singled out, so negative or large modes all take the default branch.
        switch (this.mode) {
            default: {
                UncheckedFilterInputStream.OooO0O0(this.stream);
                return;
            }
            case 0: 
        }
        UncheckedFilterInputStream.OooO0OO(this.stream);
    }
}
