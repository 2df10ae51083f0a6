/*
 * IOConsumer whose accept performs one of eleven operations chosen by mode, pairing the stored
 * target with the incoming argument. Modes 0 to 2 pass text held as String, CharSequence or char[]
 * with a Writer to FilterCollectionWriter helpers. Mode 3 pairs an IOException with an
 * ObservableInputStream observer, and modes 4 to 6 let a proxy stream or writer handle an
 * IOException. Mode 7 passes bytes to an UncheckedFilterOutputStream helper, 8 and 9 delegate to a
 * Consumer or an IOSpliterator, and any other value goes to XmlStreamReader.OooO00o.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.input.ProxyInputStream;
import org.apache.commons.io.input.XmlStreamReader;
import org.apache.commons.io.output.FilterCollectionWriter;
import org.apache.commons.io.output.ProxyOutputStream;
import org.apache.commons.io.output.ProxyWriter;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class ExceptionHandlingConsumer implements IOConsumer {
    public final int mode;
    public final Object target;

    public ExceptionHandlingConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        // Both target and argument are cast for the chosen mode, so a mode that does not match the
        // objects supplied fails with ClassCastException at the first accept call.
        switch (this.mode) {
            case 0:
                FilterCollectionWriter.OooO00o((String) this.target, (Writer) obj);
                break;
            case 1:
                FilterCollectionWriter.OooO0oO((CharSequence) this.target, (Writer) obj);
                break;
            case 2:
                FilterCollectionWriter.OooO0O0((char[]) this.target, (Writer) obj);
                break;
            case 3:
                ObservableInputStream.OooO0O0((IOException) this.target, (ObservableInputStream.Observer) obj);
                break;
            case 4:
                ((ProxyInputStream) this.target).handleIOException((IOException) obj);
                break;
            case 5:
                ((ProxyOutputStream) this.target).handleIOException((IOException) obj);
                break;
            case 6:
                ((ProxyWriter) this.target).handleIOException((IOException) obj);
                break;
            case 7:
                UncheckedFilterOutputStream.OooO0O0((UncheckedFilterOutputStream) this.target, (byte[]) obj);
                break;
            case 8:
                ((Consumer) this.target).accept(obj);
                break;
            case 9:
                ((IOSpliterator) this.target).forEachRemaining((IOConsumer) obj);
                break;
            default:
                XmlStreamReader.OooO00o((StringBuilder) this.target, (String) obj);
                break;
        }
    }
}
