/*
 * A deferred Function0 that runs one of two static Http2Connection helpers on a stored connection,
 * stream id and error code, so the call can be queued and run later. caseIndex 0 selects OooO and
 * any other value selects OooO0O0. The helper's return value is passed back unchanged.
 */
package com.lanbetec.albums.photomanager;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ConnectionAction implements Function0 {
    public final int caseIndex;
    public final Http2Connection connection;
    public final int id;
    public final ErrorCode errorCode;

    public Http2ConnectionAction(Http2Connection http2Connection, int i, ErrorCode errorCode, int i2) {
        this.caseIndex = i2;
        this.connection = http2Connection;
        this.id = i;
        this.errorCode = errorCode;
    }

    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Http2Connection.OooO(this.connection, this.id, this.errorCode);
            default:
                return Http2Connection.OooO0O0(this.connection, this.id, this.errorCode);
        }
    }
}
