// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served).
// Fetched values come from a JSON object file named by the system property "remote.config"
// instead of a server; without that property a fetch fails, as one without a network would.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private long fetchedAt;
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes on the main looper with true when the activated values differ from the previous ones. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(() -> {
            long now = System.currentTimeMillis();
            if (fetched == null || now - fetchedAt >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
                fetched = fetch();
                fetchedAt = now;
            }
            boolean changed = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            return changed;
        });
    }

    public String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    private static Map<String, String> fetch() throws Exception {
        String path = System.getProperty("remote.config");
        if (path == null) {
            throw new FirebaseRemoteConfigException("No config source: system property remote.config is not set");
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }
}
