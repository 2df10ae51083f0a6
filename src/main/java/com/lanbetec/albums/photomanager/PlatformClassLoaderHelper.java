/*
 * Static wrappers for newer Android APIs. They build class loaders for dex code from a path or
 * from memory, let an activity show over the lock screen, show a Safe Browsing interstitial, and
 * turn off a WebView's text classifier.
 */
package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.view.textclassifier.TextClassifier;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebView;

import dalvik.system.DelegateLastClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class PlatformClassLoaderHelper {
    public static DelegateLastClassLoader createDelegateLastClassLoader(ClassLoader classLoader, String dexPath) {
        // The parent loader comes first here but second in the constructor.
        // DelegateLastClassLoader searches its own dexPath before asking that parent.
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer[] byteBufferArr, ClassLoader classLoader) {
        // The buffers are read as dex data, and class lookups ask the parent before this loader.
        return new InMemoryDexClassLoader(byteBufferArr, classLoader);
    }

    public static void setShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void noOp() {
    }

    public static void showInterstitial(SafeBrowsingResponse safeBrowsingResponse) {
        // Passes true as the interstitial's allowReporting flag.
        safeBrowsingResponse.showInterstitial(true);
    }

    public static void disableTextClassifier(WebView webView) {
        // TextClassifier.NO_OP gives the WebView a classifier that finds nothing.
        webView.setTextClassifier(TextClassifier.NO_OP);
    }
}
