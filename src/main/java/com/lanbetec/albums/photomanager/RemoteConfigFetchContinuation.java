/*
 * Task callbacks for FirebaseRemoteConfig. As a SuccessContinuation, then(Object) ignores its
 * input and gets one task from each of the config's OooO0OO and OooO0Oo clients. Once both end,
 * however they end, it chains a MultiTaskContinuation on the config's OooO0O0 executor. As a
 * Continuation, then(Task) reports whether the task succeeded. On success it resets the OooO0OO
 * client's cached task, deletes that client's storage file, and passes the resulting
 * ConfigContainer on to A/B testing and rollouts subscribers.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigFetchContinuation implements SuccessContinuation, Continuation {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final Task then(Object obj) {
        // Each task is kept both in the array for whenAllComplete and in a local, so the follow-up
        // continuation gets each one on its own; whenAllComplete finishes even when a task fails.
        Task[] tasks = new Task[2];
        FirebaseRemoteConfig config = this.remoteConfig;
        Task firstCacheTask = tasks[0] = config.OooO0OO.OooO0O0();
        Task secondCacheTask = tasks[1] = config.OooO0Oo.OooO0O0();
        return Tasks.whenAllComplete(tasks).continueWithTask(config.OooO0O0,
                new MultiTaskContinuation(3, config, firstCacheTask, secondCacheTask));
    }

    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig config = this.remoteConfig;
        boolean successful;
        if (task.isSuccessful()) {
            ConfigCacheClient cacheClient = config.OooO0OO;
            // Each client is locked only while its own state changes; the cached task becomes an
            // already completed task with a null result.
            synchronized (cacheClient) {
                cacheClient.OooO0OO = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = cacheClient.OooO0O0;
            synchronized (storageClient) {
                storageClient.OooO00o.deleteFile(storageClient.OooO0O0);
            }
            ConfigContainer result = (ConfigContainer) task.getResult();
            // A null container skips A/B testing and rollouts, yet the method still returns true.
            if (result != null) {
                JSONArray configArray = result.OooO0Oo;
                FirebaseABTesting abTesting = config.OooO00o;
                if (abTesting != null) {
                    try {
                        // Because conversion and A/B errors are caught here, the rollouts step
                        // below still runs.
                        abTesting.OooO0O0(FirebaseRemoteConfig.OooO0o(configArray));
                    } catch (JSONException | AbtException e) {
                        // Failures are ignored.
                    }
                }
                RolloutsStateSubscriptionsHandler handler = config.OooOO0;
                try {
                    // The state is built once, and each subscriber gets its own SubscriberRunnable
                    // on the handler's OooO0OO executor; if building the state throws
                    // FirebaseRemoteConfigException, no subscriber is notified.
                    RolloutsState state = handler.OooO0O0.OooO00o(result);
                    for (RolloutsStateSubscriber subscriber : handler.OooO0Oo) {
                        handler.OooO0OO.execute(new SubscriberRunnable(subscriber, state, 0));
                    }
                } catch (FirebaseRemoteConfigException e) {
                    // Failures are ignored.
                }
            }
            successful = true;
        } else {
            successful = false;
        }
        // Autoboxed to Boolean; false means the task failed and nothing was cleared, deleted or
        // published.
        return successful;
    }
}
