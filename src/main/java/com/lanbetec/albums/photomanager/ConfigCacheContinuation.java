/*
 * Serves as two separate task continuations that share three fields. The Context/Intent
 * constructor suits then(Task), which may send the broadcast through another task on Android O and
 * later. The client/container constructor suits then(Object), which publishes a config container
 * as the client's current result. Each then method casts the fields to the types its own
 * constructor stores.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;

public final class ConfigCacheContinuation implements SuccessContinuation, Continuation {
    public final Object source;
    public final Object payload;
    public final boolean flag;

    public ConfigCacheContinuation(Context context, Intent intent, boolean flag) {
        this.source = context;
        this.payload = intent;
        this.flag = flag;
    }

    public ConfigCacheContinuation(ConfigCacheClient client, ConfigContainer container) {
        this.source = client;
        // This constructor always sets the flag, so objects built here always take the in-memory
        // update branch of then(Object).
        this.flag = true;
        this.payload = container;
    }

    @Override
    public final Object then(Task task) {
        // Below Android O, or for any result other than 402, the incoming task is returned
        // unchanged.
        if (PlatformVersion.isAtLeastO()) {
            int i = 28;
            // A 402 result means the broadcast has to be delivered another way.
            if (((Integer) task.getResult()).intValue() == 402) {
                return FcmBroadcastProcessor.OooO00o((Context) this.source, (Intent) this.payload, this.flag).continueWith(new TaskExecutor(0), new WindowStyler(i));
            }
        }
        return task;
    }

    @Override
    public final Task then(Object obj) {
        ConfigCacheClient configCacheClient = (ConfigCacheClient) this.source;
        boolean updateInMemory = this.flag;
        ConfigContainer configContainer = (ConfigContainer) this.payload;
        Void unused = (Void) obj;
        HashMap clients = ConfigCacheClient.OooO0Oo;
        if (updateInMemory) {
            // Writing under the client's monitor orders this update with other code that
            // synchronizes on the same client.
            synchronized (configCacheClient) {
                configCacheClient.OooO0OO = Tasks.forResult(configContainer);
            }
        } else {
            configCacheClient.getClass();
        }
        // Both branches return a completed task holding the same container, so the caller gets it
        // whether or not the client field changed.
        return Tasks.forResult(configContainer);
    }
}
