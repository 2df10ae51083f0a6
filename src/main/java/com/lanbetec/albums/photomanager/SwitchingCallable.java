/*
 * Captures a CertificatePinner and two arguments so the lookup runs only when invoke is called.
 * Kind 0 passes a List and a String to CertificatePinner.OooO00o. Any other kind passes a
 * Handshake and an Address to ConnectPlan.OooO00o. The pinner comes first in both calls.
 */
package com.lanbetec.albums.photomanager;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

/** Deferred certificate lookup; the lookup is selected by {@code kind}. */
public final class SwitchingCallable implements Function0 {
    public final int kind;
    public final CertificatePinner pinner;
    /**
     * The two arguments are untyped; their required types depend on kind and are checked only by
     * the casts in invoke.
     */
    public final Object firstArg;
    public final Object secondArg;

    public SwitchingCallable(CertificatePinner certificatePinner, Object first, Object second, int i) {
        this.kind = i;
        this.pinner = certificatePinner;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> {
                yield CertificatePinner.OooO00o(this.pinner, (List) this.firstArg, (String) this.secondArg);
            }
            default -> {
                yield ConnectPlan.OooO00o(this.pinner, (Handshake) this.firstArg, (Address) this.secondArg);
            }
        };
    }
}
