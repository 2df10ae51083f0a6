/*
 * Acts as a zero-argument supplier over a ProcessDataManagerImpl. Kind 0 reads the OooO00o field
 * of the ProcessDetails held in the manager's OooO0o0. Any other kind asks
 * ProcessDetailsProvider.OooO0O0 for details using the manager's stored context. Each invoke
 * repeats the lookup, so nothing is cached here.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.ProcessDetailsProvider;

import kotlin.jvm.functions.Function0;

public final class ProcessDetailsSupplier implements Function0 {
    public final int kind;
    public final ProcessDataManagerImpl manager;

    public ProcessDetailsSupplier(ProcessDataManagerImpl processDataManagerImpl, int i) {
        this.kind = i;
        this.manager = processDataManagerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ProcessDetails) this.manager.OooO0o0.getValue()).OooO00o;
            default:
                ProcessDetailsProvider processDetailsProvider = ProcessDetailsProvider.OooO00o;
                Context context = this.manager.OooO00o;
                processDetailsProvider.getClass();
                return ProcessDetailsProvider.OooO0O0(context);
        }
    }
}
