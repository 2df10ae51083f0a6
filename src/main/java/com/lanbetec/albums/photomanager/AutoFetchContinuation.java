/*
 * Runs once an auto-fetch task and a read of the activated config have both finished. It first
 * decides whether the fetched config reached the target version. If so, it computes the keys that
 * differ between the fetched and activated configs and passes them as one ConfigUpdate to every
 * listener held by the ConfigAutoFetch. A failure of either input task becomes a failed task that
 * wraps its cause. A fetch that is not yet current calls configAutoFetch.OooO00o(attempts,
 * targetVersion) instead. Every other path returns a task whose result is null.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Compares an auto-fetched config with the activated one and notifies listeners of changed keys. */
public final class AutoFetchContinuation implements Continuation {
    public final ConfigAutoFetch autoFetch;
    public final Task fetchTask;
    public final Task activatedTask;
    /**
     * Lowest value of the fetched container's OooO0o that counts as current; it is also passed
     * back unchanged on retry.
     */
    public final long targetVersion;
    /**
     * Passed unchanged to configAutoFetch.OooO00o when the fetch is not current.
     */
    public final int attempts;

    public AutoFetchContinuation(ConfigAutoFetch configAutoFetch, Task fetchTask, Task activatedTask, long targetVersion, int attempts) {
        this.autoFetch = configAutoFetch;
        this.fetchTask = fetchTask;
        this.activatedTask = activatedTask;
        this.targetVersion = targetVersion;
        this.attempts = attempts;
    }

    /**
     * The task argument is never read; only the stored fetchTask and activatedTask are inspected,
     * so both must be complete before this runs.
     */
    @Override
    public final Object then(Task task) throws JSONException {
        ConfigContainer activatedConfig;
        ConfigAutoFetch configAutoFetch = this.autoFetch;
        Task fetchTask = this.fetchTask;
        Task activatedTask = this.activatedTask;
        long targetVersion = this.targetVersion;
        int attempts = this.attempts;
        // The fetch failure is checked first, so if both tasks failed, the reported exception
        // carries the fetch error.
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", fetchTask.getException()));
        } else if (!activatedTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", activatedTask.getException()));
        } else {
            ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) fetchTask.getResult();
            ConfigContainer activatedResult = (ConfigContainer) activatedTask.getResult();
            ConfigContainer fetchedContainer = fetchResponse.OooO0O0;
            boolean z = false;
            // With a fetched container, readiness is OooO0o >= targetVersion: 12 against a target
            // of 12 passes, 11 fails. Without a container, readiness falls back to
            // fetchResponse.OooO00o == 1.
            if (fetchedContainer != null ? fetchedContainer.OooO0o >= targetVersion : fetchResponse.OooO00o == 1) {
                z = true;
            }
            // Fetched config is not yet the expected version: try again.
            if (!z) {
                configAutoFetch.OooO00o(attempts, targetVersion);
                return Tasks.forResult(null);
            }
            ConfigContainer fetchedConfig = fetchResponse.OooO0O0;
            // A response judged current but carrying no container ends here without notifying
            // anyone.
            if (fetchedConfig == null) {
                return Tasks.forResult(null);
            }
            // With no activated config, the comparison runs against a container built from a fresh
            // Builder's fields.
            if (activatedResult == null) {
                Date date = ConfigContainer.OooO0oo;
                ConfigContainer.Builder builder = new ConfigContainer.Builder();
                activatedConfig = new ConfigContainer(builder.OooO00o, builder.OooO0O0, builder.OooO0OO, builder.OooO0Oo, builder.OooO0o0, builder.OooO0o);
            } else {
                activatedConfig = activatedResult;
            }
            JSONObject activatedExtras = activatedConfig.OooO0o0;
            JSONObject fetchedJson = fetchedConfig.OooO00o;
            JSONObject fetchedValues = fetchedConfig.OooO0O0;
            JSONObject fetchedExtras = fetchedConfig.OooO0o0;
            // Built from a string copy of the fetched JSON, so removing keys from it leaves
            // fetchedConfig untouched. It reads the same field as fetchedValues, so it starts
            // holding every fetched key.
            JSONObject remainingKeys = ConfigContainer.OooO00o(new JSONObject(fetchedJson.toString())).OooO0O0;
            HashMap activatedMap = activatedConfig.OooO0O0();
            HashMap fetchedMap = fetchedConfig.OooO0O0();
            HashSet changedKeys = new HashSet();
            JSONObject activatedValues = activatedConfig.OooO0O0;
            // An activated key counts as changed if any of the following holds: it is missing from
            // the fetched values, its value differs, its extras entry appears, disappears or
            // differs, or its presence or value in the OooO0O0() maps differs. Only keys passing
            // every check are removed from remainingKeys. Example: key "a" with equal values but
            // extras only in the fetched config is changed.
            Iterator<String> keys = activatedValues.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!fetchedValues.has(key)) {
                    changedKeys.add(key);
                } else if (!activatedValues.get(key).equals(fetchedValues.get(key))) {
                    changedKeys.add(key);
                } else if (activatedExtras.has(key) && !fetchedExtras.has(key)) {
                    changedKeys.add(key);
                } else if (!activatedExtras.has(key) && fetchedExtras.has(key)) {
                    changedKeys.add(key);
                } else if (activatedExtras.has(key) && fetchedExtras.has(key) && !activatedExtras.getJSONObject(key).toString().equals(fetchedExtras.getJSONObject(key).toString())) {
                    changedKeys.add(key);
                } else if (activatedMap.containsKey(key) != fetchedMap.containsKey(key)) {
                    changedKeys.add(key);
                } else if (activatedMap.containsKey(key) && fetchedMap.containsKey(key) && !activatedMap.get(key).equals(fetchedMap.get(key))) {
                    changedKeys.add(key);
                } else {
                    remainingKeys.remove(key);
                }
            }
            // Keys only present in the fetched config are changes too.
            Iterator<String> remainingIterator = remainingKeys.keys();
            while (remainingIterator.hasNext()) {
                changedKeys.add(remainingIterator.next());
            }
            // No difference at all means no listener is called.
            if (changedKeys.isEmpty()) {
                return Tasks.forResult(null);
            }
            ConfigUpdate update = ConfigUpdate.create(changedKeys);
            // Listeners run on this thread while the ConfigAutoFetch monitor is held, so a slow
            // onUpdate delays any other code synchronizing on that object.
            synchronized (configAutoFetch) {
                for (ConfigUpdateListener configUpdateListener : configAutoFetch.OooO00o) {
                    configUpdateListener.onUpdate(update);
                }
            }
            return Tasks.forResult(null);
        }
    }
}
