/*
 * Wraps one UncheckedFilterOutputStream as an IORunnable: mode 0 runs OooO0o on it and any other
 * mode runs OooO00o, chosen each time run is called.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class OutputStreamRunnable implements IORunnable {
    public final int mode;
    public final UncheckedFilterOutputStream stream;

    public OutputStreamRunnable(UncheckedFilterOutputStream stream, int mode) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                UncheckedFilterOutputStream.OooO00o(this.stream);
                return;
            }
            case 0: 
        }
        UncheckedFilterOutputStream.OooO0o(this.stream);
    }
}
