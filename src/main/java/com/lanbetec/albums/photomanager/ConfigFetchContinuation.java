/*
 * Turns the outcome of two earlier tasks, one giving an installation ID and one giving an
 * installation auth token, into the task a remote config fetch returns. It checks the ID task
 * first and then the token task, and fails with a client exception for whichever failed. If both
 * succeeded, it passes the ID, the token, the fetch time and the header map to the handler's
 * OooO00o call. A response whose OooO00o field is nonzero is returned as is. A zero response has
 * its container run through a chain of cache steps on the cache client's executor.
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
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Holds everything the fetch needs; nothing is computed until then runs.
 */
public final class ConfigFetchContinuation implements Continuation {
    public final ConfigFetchHandler fetchHandler;
    public final Task installationIdTask;
    public final Task authTokenTask;
    public final Date fetchTime;
    public final Map customHeaders;

    /**
     * The headers arrive as a HashMap and are stored as a Map, and then casts them back to HashMap
     * for the handler call.
     */
    public ConfigFetchContinuation(ConfigFetchHandler fetchHandler, Task installationIdTask, Task authTokenTask, Date fetchTime, HashMap customHeaders) {
        this.fetchHandler = fetchHandler;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customHeaders = customHeaders;
    }

    /**
     * The task argument is not read; the result depends only on the two stored tasks. Both must
     * already be complete, because isSuccessful is false for a task that has not finished.
     */
    @Override
    public final Object then(Task task) {
        Date date = this.fetchTime;
        Map map = this.customHeaders;
        int[] unused = ConfigFetchHandler.OooOO0O;
        ConfigFetchHandler handler = this.fetchHandler;
        Task idTask = this.installationIdTask;
        Task resultTask;
        // The ID is checked before the token, so if both tasks failed, only the ID failure is
        // reported, with that task's exception as the cause.
        if (!idTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
        } else {
            Task authTask = this.authTokenTask;
            if (!authTask.isSuccessful()) {
                resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTask.getException()));
            } else {
                // Both tasks are known to have succeeded here, so getResult returns values instead
                // of throwing.
                String installationId = (String) idTask.getResult();
                String authToken = ((InstallationTokenResult) authTask.getResult()).getToken();
                // A FirebaseRemoteConfigException from the handler call becomes a failed task
                // instead of propagating out of the continuation.
                try {
                    ConfigFetchHandler.FetchResponse response = handler.OooO00o(installationId, authToken, date, (HashMap) map);
                    // Only a response whose OooO00o is exactly 0 goes through the cache chain; any
                    // other value, negative included, is returned directly.
                    if (response.OooO00o != 0) {
                        resultTask = Tasks.forResult(response);
                    } else {
                        ConfigCacheClient client = handler.OooO0o;
                        ConfigContainer container = response.OooO0O0;
                        ConfigTaskCallable callable = new ConfigTaskCallable(0, client, container);
                        Executor executor = client.OooO00o;
                        // Each onSuccessTask step runs only if the step before it succeeded, so a
                        // failure in the callable or in ConfigCacheContinuation skips
                        // IndexedContinuation and becomes the result. The first two steps use the
                        // cache client's executor; the last uses the handler's OooO0OO executor.
                        resultTask = Tasks.call(executor, callable).onSuccessTask(executor, new ConfigCacheContinuation(client, container)).onSuccessTask(handler.OooO0OO, new IndexedContinuation(response, 3));
                    }
                } catch (FirebaseRemoteConfigException e) {
                    resultTask = Tasks.forException(e);
                }
            }
        }
        return resultTask;
    }
}
