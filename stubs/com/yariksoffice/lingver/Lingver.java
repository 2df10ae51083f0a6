// Stand-in for Lingver (com.yariksoffice.lingver, not served): keeps one app language and applies it to
// the application and to every activity created after it is set.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {
    private static Lingver instance;

    private final Application application;
    private Locale locale;

    private Lingver(Application application) {
        this.application = application;
    }

    /**
     * Always applies this language; the library applies a language saved by an earlier setLocale
     * when there is one, using this only as the default.
     */
    public static Lingver init(Application application, String language) {
        Lingver lingver = new Lingver(application);
        instance = lingver;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity, lingver.locale);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        lingver.setLocale(application, language);
        return lingver;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver is not initialized: call Lingver.init first");
        }
        return instance;
    }

    /**
     * Nothing is stored here, unlike the library, so the choice ends with the process.
     */
    public void setLocale(Context context, String language) {
        locale = new Locale(language);
        Locale.setDefault(locale);
        apply(application, locale);
        apply(context, locale);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
