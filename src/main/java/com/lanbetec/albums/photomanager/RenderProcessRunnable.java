/*
 * Runs one callback on a WebViewRenderProcessClient: mode 0 calls OooO00o and any other mode calls
 * OooO0O0.
 */
package com.lanbetec.albums.photomanager;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcessClient;
import androidx.webkit.internal.WebViewRenderProcessImpl;

public final class RenderProcessRunnable implements Runnable {
    public final int mode;

    public final WebViewRenderProcessClient client;

    public final WebView view;

    public RenderProcessRunnable(WebViewRenderProcessClient webViewRenderProcessClient, WebView webView, WebViewRenderProcessImpl webViewRenderProcessImpl, int mode) {
        this.mode = mode;
        this.client = webViewRenderProcessClient;
        this.view = webView;
    }

    @Override
    public final void run() {
        // The mode fixed at construction alone picks the callback, and both calls take no
        // arguments.
        switch (this.mode) {
            default:
                this.client.OooO0O0();
                break;
            case 0:
                this.client.OooO00o();
        }
    }
}
