/*
 * Resolves one of two Firebase Sessions data store files for a context: mode 0 gives
 * "firebaseSessions/sessionConfigsDataStore.data" and any other value
 * "firebaseSessions/sessionDataStore.data". Each invocation builds the File through
 * DataStoreFile.OooO00o, passes it to Companion.OooO0O0, and returns that same File.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import com.google.firebase.sessions.FirebaseSessionsComponent;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class SessionDataStoreFileProvider implements Function0 {
    public final int mode;
    public final Context context;

    public SessionDataStoreFileProvider(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i == 0) {
            FirebaseSessionsComponent.MainModule.Companion companion = FirebaseSessionsComponent.MainModule.Companion.OooO00o;
            File file = DataStoreFile.OooO00o(this.context, "firebaseSessions/sessionConfigsDataStore.data");
            // OooO0O0 runs before the file is returned, and again on every invoke, since nothing
            // is cached between calls.
            FirebaseSessionsComponent.MainModule.Companion.OooO0O0(file);
            return file;
        } else {
            FirebaseSessionsComponent.MainModule.Companion companion2 = FirebaseSessionsComponent.MainModule.Companion.OooO00o;
            File file = DataStoreFile.OooO00o(this.context, "firebaseSessions/sessionDataStore.data");
            FirebaseSessionsComponent.MainModule.Companion.OooO0O0(file);
            return file;
        }
    }
}
