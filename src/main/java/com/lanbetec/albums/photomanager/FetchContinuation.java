/*
 * Continuation that performs a Remote Config fetch once the installation ID and auth token tasks
 * are done. If either of those tasks failed, it returns a FirebaseRemoteConfigClientException as a
 * failed task. Otherwise it calls the handler's OooO00o with the ID, token, fetch time and custom
 * signals. A response whose OooO00o is nonzero is returned as is. A zero value first sends the
 * response's container through a chain on the cache client's executor, which ends in
 * FetchResponseContinuation.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class FetchContinuation implements Continuation {
    public final ConfigFetchHandler handler;
    public final Task installationIdTask;
    public final Date fetchTime;
    public final Task authTokenTask;
    public final HashMap customSignals;

    public FetchContinuation(ConfigFetchHandler configFetchHandler, Task task, Task task2, Date date, HashMap hashMap) {
        this.handler = configFetchHandler;
        this.installationIdTask = task;
        this.authTokenTask = task2;
        this.fetchTime = date;
        this.customSignals = hashMap;
    }

    /**
     * The task argument is ignored, and the result depends only on the two stored tasks. Both must
     * already be complete: an unfinished task reports isSuccessful false, and the failure would
     * then carry a null cause.
     */
    @Override
    public final Object then(Task task) {
        final ConfigFetchHandler configFetchHandler = this.handler;
        final Date date = this.fetchTime;
        final HashMap hashMap = this.customSignals;
        int[] iArr = ConfigFetchHandler.OooOO0O;
        Task task2 = this.installationIdTask;
        // The installation ID is checked before the token, so when both failed the error names the
        // ID.
        if (!task2.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.getException()));
        }
        Task task3 = this.authTokenTask;
        if (!task3.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.getException()));
        }
        String str = (String) task2.getResult();
        String token = ((InstallationTokenResult) task3.getResult()).OooO00o();
        try {
            // A FirebaseRemoteConfigException thrown by the fetch is not rethrown; the catch below
            // returns it as a failed task.
            final ConfigFetchHandler.FetchResponse fetchResponse = configFetchHandler.OooO00o(str, token, date, hashMap);
            // Only a zero OooO00o value leads to the cache chain; any other value returns the
            // response without touching the cache.
            if (fetchResponse.OooO00o != 0) {
                return Tasks.forResult(fetchResponse);
            }
            ConfigCacheClient configCacheClient = configFetchHandler.OooO0o;
            ConfigContainer configContainer = fetchResponse.OooO0O0;
            Executor executor = configCacheClient.OooO00o;
            // The stages run in order: the callable and the first success step on the cache
            // client's executor, then the last step on the handler's OooO0OO executor. A failure
            // in an earlier stage skips the later onSuccessTask stages and fails the returned
            // task.
            return Tasks.call(executor, new ConfigCacheCallable(0, configCacheClient, configContainer))
                    .onSuccessTask(executor, new ConfigCacheSuccessContinuation(2, configCacheClient, configContainer))
                    .onSuccessTask(configFetchHandler.OooO0OO, new FetchResponseContinuation(fetchResponse, 1));
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
    }
}
