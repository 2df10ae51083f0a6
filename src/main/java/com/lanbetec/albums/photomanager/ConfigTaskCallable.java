/*
 * Runs one of four jobs as a Callable, picked by the type code. The jobs are writing a config
 * container to a file, saving two fetch settings to shared preferences, and loading a Lottie
 * composition from an asset name or from a stream. The single-stream constructor fixes type 3,
 * which reaches the default branch. The three-argument constructor takes the code directly, and
 * its target and argument must match the casts in the chosen branch.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ConfigTaskCallable implements Callable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ConfigTaskCallable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    public ConfigTaskCallable(ByteArrayInputStream stream) {
        this.type = 3;
        this.target = stream;
        // With no argument, the default branch passes a null string alongside the stream.
        this.argument = null;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                {
                    // Persists the config container as UTF-8 JSON in the storage client's file.
                    ConfigCacheClient configCacheClient = (ConfigCacheClient) this.target;
                    ConfigContainer configContainer = (ConfigContainer) this.argument;
                    ConfigStorageClient configStorageClient = configCacheClient.OooO0O0;
                    // Locking the storage client keeps concurrent writes to the same file from
                    // interleaving.
                    synchronized (configStorageClient) {
                        // Mode 0 of openFileOutput replaces any earlier file contents instead of
                        // appending.
                        FileOutputStream outputStream = configStorageClient.OooO00o.openFileOutput(configStorageClient.OooO0O0, 0);
                        try {
                            outputStream.write(configContainer.OooO00o.toString().getBytes("UTF-8"));
                        } finally {
                            // The finally block closes the stream even when the write or the
                            // encoding throws, and that IOException still reaches the caller.
                            outputStream.close();
                        }
                    }
                    return null;
                }
            case 1:
                {
                    FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
                    FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = (FirebaseRemoteConfigSettings) this.argument;
                    ConfigSharedPrefsClient configSharedPrefsClient = firebaseRemoteConfig.OooO0oO;
                    // Both values go into one editor, and commit writes them before returning, so
                    // they are saved together.
                    synchronized (configSharedPrefsClient.OooO0O0) {
                        configSharedPrefsClient.OooO00o.edit().putLong("fetch_timeout_in_seconds", firebaseRemoteConfigSettings.OooO00o).putLong("minimum_fetch_interval_in_seconds", firebaseRemoteConfigSettings.OooO0O0).commit();
                    }
                    return null;
                }
            case 2:
                {
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                    boolean cacheComposition = lottieAnimationView.OooOoO0;
                    String str = (String) this.argument;
                    LottieResult result;
                    // When the view's flag is set, the asset name is also passed as a cache key
                    // with an asset_ prefix, so intro.json becomes asset_intro.json. Otherwise a
                    // null key is passed.
                    if (cacheComposition) {
                        Context context = lottieAnimationView.getContext();
                        HashMap cache = LottieCompositionFactory.OooO00o;
                        result = LottieCompositionFactory.OooO0O0(context, str, "asset_" + str);
                    } else {
                        result = LottieCompositionFactory.OooO0O0(lottieAnimationView.getContext(), str, null);
                    }
                    return result;
                }
            default:
                return LottieCompositionFactory.OooO0OO((InputStream) this.target, (String) this.argument);
        }
    }
}
