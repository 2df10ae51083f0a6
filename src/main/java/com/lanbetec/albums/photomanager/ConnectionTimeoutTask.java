/*
 * Wraps an OkHttp lockable and a long value as a Kotlin no-argument function, so it can be passed
 * wherever a Function0 is expected. invoke forwards both values to a static helper on
 * Http2Connection or RealWebSocket, picked by taskType.
 */
package com.lanbetec.albums.photomanager;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Lockable;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

public final class ConnectionTimeoutTask implements Function0 {
    public final int taskType;
    public final Lockable lockable;
    public final long timeValue;

    public ConnectionTimeoutTask(Lockable lockable, long j, int i) {
        this.taskType = i;
        this.lockable = lockable;
        this.timeValue = j;
    }

    @Override
    public final Object invoke() {
        long result;
        // Type 0 requires an Http2Connection and any other value a RealWebSocket, or the cast
        // throws ClassCastException; the long result is boxed to Long on return.
        switch (this.taskType) {
            case 0:
                result = Http2Connection.OooO0o((Http2Connection) this.lockable, this.timeValue);
                break;
            default:
                result = RealWebSocket.OooO0Oo((RealWebSocket) this.lockable, this.timeValue);
                break;
        }
        return result;
    }
}
