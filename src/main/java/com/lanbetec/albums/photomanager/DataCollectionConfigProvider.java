/*
 * Supplies a DataCollectionConfigStorage for a FirebaseApp, building a new instance on every get()
 * call from the stored context, a key string and a Publisher.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public DataCollectionConfigProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        FirebaseApp firebaseApp = this.app;
        // The key comes from the app's OooO0Oo() method and the publisher from a lookup through
        // its OooO0Oo field; both are read on every call, not at construction.
        String key = firebaseApp.OooO0Oo();
        Publisher publisher = firebaseApp.OooO0Oo.OooO00o(Publisher.class);
        return new DataCollectionConfigStorage(this.context, key, publisher);
    }
}
