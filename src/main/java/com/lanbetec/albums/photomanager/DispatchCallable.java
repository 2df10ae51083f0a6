/*
 * Wraps one source object as a Callable whose result depends on selector. Selector 0 reads a
 * stored Remote Config file and parses it into a ConfigContainer. Selector 1 and the default wrap
 * WebView boundary interfaces in androidx.webkit implementation objects. Selector 2 passes an
 * in-memory stream to LottieCompositionFactory.OooO0Oo, and selector 3 passes "firebase" to a
 * RemoteConfigComponent's OooO0OO. The source must have the type the chosen branch casts to, or
 * call throws ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchCallable implements Callable {
    public final int selector;
    public final Object source;

    public DispatchCallable(Object obj, int i) {
        this.selector = i;
        this.source = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.selector) {
            case 0:
                // The whole read runs under a lock on the storage client, so it cannot interleave
                // with other code synchronized on the same client.
                ConfigStorageClient configStorageClient = (ConfigStorageClient) this.source;
                // A missing or unparsable config file yields null.
                synchronized (configStorageClient) {
                    FileInputStream openFileInput = null;
                    try {
                        openFileInput = configStorageClient.OooO00o.openFileInput(configStorageClient.OooO0O0);
                        // The buffer is sized to available(), the byte count the stream says it
                        // can deliver without blocking. For a zero-length file the buffer is empty
                        // and JSONObject rejects the resulting text with JSONException, so the
                        // call returns null. An IOException from available or read is not caught
                        // here and leaves call.
                        int available = openFileInput.available();
                        byte[] buffer = new byte[available];
                        openFileInput.read(buffer, 0, available);
                        // Bytes are decoded as UTF-8 before JSON parsing, and the value of
                        // ConfigContainer.OooO00o on the parsed object is what call returns.
                        return ConfigContainer.OooO00o(new JSONObject(new String(buffer, "UTF-8")));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        // The stream is closed on every path, including the null returns; a
                        // failure in close surfaces as IOException from call.
                        if (openFileInput != null) {
                            openFileInput.close();
                        }
                    }
                }
            case 1:
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) this.source);
            case 2:
                return LottieCompositionFactory.OooO0Oo((ByteArrayInputStream) this.source, null);
            case 3:
                return ((RemoteConfigComponent) this.source).OooO0OO("firebase");
            default:
                WebViewRendererBoundaryInterface webViewRendererBoundaryInterface = (WebViewRendererBoundaryInterface) this.source;
                return new WebViewRenderProcessImpl(webViewRendererBoundaryInterface);
        }
    }
}
