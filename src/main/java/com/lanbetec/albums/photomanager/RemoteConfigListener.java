/*
 * Receives both outcomes of one Play Services task and forwards each to a static handler on
 * RemoteConfigManager, passing the stored manager first.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigListener implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager manager;

    public RemoteConfigListener(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        RemoteConfigManager.OooO00o(this.manager, exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The task result must be a Boolean or null; any other type throws ClassCastException
        // before the handler runs.
        RemoteConfigManager.OooO0O0(this.manager, (Boolean) obj);
    }
}
