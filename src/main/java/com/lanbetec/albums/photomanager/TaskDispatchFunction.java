/*
 * Adapter that implements five callback interfaces, holding three untyped slots whose meaning
 * depends on which method runs and, for then, on selector. apply, execute and get pass the slots,
 * plus any argument, to a static helper in PathUtils, DefaultScheduler or PathVisitorFileFilter.
 * onSuccess reports rollout state from a config container task to a subscriber. then covers three
 * Remote Config steps: opening the realtime HTTP connection, relaying a task into a
 * TaskCompletionSource, and activating a fetched config.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.PathVisitorFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class TaskDispatchFunction implements Continuation, SynchronizationGuard.CriticalSection, IOFunction, IOSupplier, OnSuccessListener {
    /**
     * Read only by then; the other four methods behave the same for every value.
     */
    public final int selector;
    /**
     * The three slots hold whatever the invoked method casts them to; a wrong type shows up only
     * as a ClassCastException when that method runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatchFunction(int i, Object obj, Object obj1, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj1;
        this.third = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        // The PosixFileAttributes argument comes after the three slots, which must hold link
        // options, delete options and the Path, in that order.
        return PathUtils.OooO0O0((LinkOption[]) this.first, (DeleteOption[]) this.second, (Path) this.third, (PosixFileAttributes) obj);
    }

    @Override
    public final Object execute() {
        // This runs as a SynchronizationGuard critical section, so DefaultScheduler.OooO00o works
        // with the context and event inside the guard.
        return DefaultScheduler.OooO00o((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    @Override
    public final Object get() {
        // get takes no argument, so the attributes come from the third slot instead.
        return PathVisitorFileFilter.OooO00o((PathVisitorFileFilter) this.first, (Path) this.second, (BasicFileAttributes) this.third);
    }

    @Override
    public final void onSuccess(Object obj) {
        final RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler = (RolloutsStateSubscriptionsHandler) this.first;
        final Task task = (Task) this.second;
        final RolloutsStateSubscriber rolloutsStateSubscriber = (RolloutsStateSubscriber) this.third;
        ConfigContainer configContainer = (ConfigContainer) obj;
        try {
            // The container comes from the task in the second slot, so that task must be complete
            // before this listener fires. A FirebaseRemoteConfigException raised in this block is
            // caught, and the subscriber is then not notified.
            ConfigContainer configContainer2 = (ConfigContainer) task.getResult();
            // A null container means there is nothing to report, and the subscriber is not called.
            if (configContainer2 != null) {
                RolloutsState rolloutsState = rolloutsStateSubscriptionsHandler.OooO0O0.OooO00o(configContainer2);
                // Notification goes through the handler's OooO0OO executor instead of running
                // inline, so the subscriber runs on that executor.
                rolloutsStateSubscriptionsHandler.OooO0OO.execute(new SubscriberNotifyRunnable(rolloutsStateSubscriber, rolloutsState, 1));
            }
        } catch (FirebaseRemoteConfigException unused) {
        }
    }

    @Override
    public final Object then(Task task) {
        Task task2;
        switch (this.selector) {
            case 0:
                // The second slot is the auth token task and the third the installation ID task,
                // as the error texts show; the token is checked first.
                final ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.first;
                final Task task3 = (Task) this.second;
                final Task task4 = (Task) this.third;
                int[] iArr = ConfigRealtimeHttpClient.OooOOo;
                if (!task3.isSuccessful()) {
                    task2 = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", task3.getException()));
                } else if (task4.isSuccessful()) {
                    HttpURLConnection httpURLConnection;
                    try {
                        URL url = null;
                        try {
                            url = new URL(configRealtimeHttpClient.OooO0OO(configRealtimeHttpClient.OooOOO0));
                        } catch (MalformedURLException e) {
                        }
                        // openConnection does not connect yet; OooO then receives the connection
                        // with the installation ID and token. An IOException from either step
                        // returns a failed task at once.
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        final String token = ((InstallationTokenResult) task3.getResult()).OooO00o();
                        configRealtimeHttpClient.OooO(httpURLConnection, (String) task4.getResult(), token);
                    } catch (IOException e) {
                        return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                    }
                    task2 = Tasks.forResult(httpURLConnection);
                } else {
                    task2 = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", task4.getException()));
                }
                return task2;
            case 1:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.third;
                // Selector 1 relays the finished task into the TaskCompletionSource in the first
                // slot. The try variants leave an already completed source as it is, so a second
                // relay keeps the first outcome. Every branch returns a task holding null, so this
                // continuation itself does not fail.
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                    task2 = Tasks.forResult(null);
                } else if (task.getException() != null) {
                    taskCompletionSource.trySetException(task.getException());
                    task2 = Tasks.forResult(null);
                } else {
                    // A task with neither result nor exception counts as cancelled here. getAndSet
                    // returns the previous value, so if the flag starts false, the first such task
                    // only sets it and the next one cancels the token.
                    if (atomicBoolean.getAndSet(true)) {
                        cancellationTokenSource.cancel();
                    }
                    task2 = Tasks.forResult(null);
                }
                return task2;
            default:
                // The first slot is the FirebaseRemoteConfig, the second the fetched container
                // task and the third the active container task; the returned task holds a Boolean.
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.first;
                Task task5 = (Task) this.second;
                Task task6 = (Task) this.third;
                // An unsuccessful fetch or a null fetched container yields FALSE without touching
                // the cache.
                if (task5.isSuccessful() && task5.getResult() != null) {
                    ConfigContainer configContainer = (ConfigContainer) task5.getResult();
                    // Nothing to activate when the fetched container matches the active one.
                    if (task6.isSuccessful()) {
                        // A failed active task or a null active container skips the comparison, so
                        // activation goes ahead.
                        ConfigContainer configContainer2 = (ConfigContainer) task6.getResult();
                        if (configContainer2 != null && configContainer.OooO0OO.equals(configContainer2.OooO0OO)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    ConfigCacheClient configCacheClient = firebaseRemoteConfig.OooO0Oo;
                    Executor executor = configCacheClient.OooO00o;
                    // The fetched container goes through two success-chained stages on the cache
                    // client's executor. continueWith on the OooO0O0 executor then runs
                    // RemoteConfigFetchContinuation whether or not those stages succeeded, and its
                    // value becomes the result.
                    task2 = Tasks.call(executor, new ConfigCacheCallable(0, configCacheClient, configContainer))
                            .onSuccessTask(executor, new ConfigCacheSuccessContinuation(2, configCacheClient, configContainer))
                            .continueWith(firebaseRemoteConfig.OooO0O0, new RemoteConfigFetchContinuation(firebaseRemoteConfig));
                } else {
                    task2 = Tasks.forResult(Boolean.FALSE);
                }
                return task2;
        }
    }
}
