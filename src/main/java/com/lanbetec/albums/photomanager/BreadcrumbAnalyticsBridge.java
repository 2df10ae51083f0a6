/*
 * Lets one AnalyticsDeferredProxy act as both a Crashlytics breadcrumb source and an analytics
 * event logger. Breadcrumb handlers are registered while holding the proxy's lock. Event bundles
 * go to the proxy's OooO0O0 logger.
 */
package com.lanbetec.albums.photomanager;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class BreadcrumbAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger {
    public final AnalyticsDeferredProxy proxy;

    public BreadcrumbAnalyticsBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    /**
     * Runs under the proxy's monitor, so it is serialised with any other code that synchronises on
     * that proxy. While OooO0OO is still a DisabledBreadcrumbSource, the handler is also kept in
     * OooO0Oo. In every case it is then passed to the current OooO0OO.
     */
    @Override
    public void OooO00o(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy analyticsDeferredProxy = this.proxy;
        synchronized (analyticsDeferredProxy) {
            if (analyticsDeferredProxy.OooO0OO instanceof DisabledBreadcrumbSource) {
                analyticsDeferredProxy.OooO0Oo.add(breadcrumbHandler);
            }
            analyticsDeferredProxy.OooO0OO.OooO00o(breadcrumbHandler);
        }
    }

    @Override
    public void OooO0OO(Bundle bundle) {
        this.proxy.OooO0O0.OooO0OO(bundle);
    }
}
