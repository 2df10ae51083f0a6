/*
 * Stateless IOConsumer whose type picks one I/O action on the consumed item. Type 0 schedules a
 * file for deletion at JVM exit, 1 calls FileUtils.OooO0o0, and 2 deletes a Path. Types 3 and 4
 * close or flush a Writer, 5 goes to IOConsumer.OooO00o, 6 closes a Closeable, and 7 or higher
 * notify an ObservableInputStream observer.
 */
package com.lanbetec.albums.photomanager;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class IoActionConsumer implements IOConsumer {
    public final int type;

    public IoActionConsumer(int type) {
        this.type = type;
    }

    /**
     * IOExceptions from these calls are not caught; they reach whoever invoked accept.
     */
    @Override
    public final void accept(Object item) throws IOException {
        switch (this.type) {
            case 0:
                FileUtils.forceDeleteOnExit((File) item);
                return;
            case 1:
                FileUtils.OooO0o0((File) item);
                return;
            case 2:
                // Files.delete throws NoSuchFileException when the path is absent and
                // DirectoryNotEmptyException for a non-empty directory.
                Files.delete((Path) item);
                return;
            case 3:
                ((Writer) item).close();
                return;
            case 4:
                ((Writer) item).flush();
                return;
            case 5:
                IOConsumer.OooO00o(item);
                return;
            case 6:
                // IOUtils.close accepts null and does nothing for it, but still propagates
                // IOException from close.
                IOUtils.close((Closeable) item);
                return;
            case 7:
                ((ObservableInputStream.Observer) item).finished();
                return;
            // Type 8 and any value above it call closed(); only type 7 calls finished().
            default:
                ((ObservableInputStream.Observer) item).closed();
                return;
        }
    }
}
