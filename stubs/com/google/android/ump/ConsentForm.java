// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump is not served): consent is
// not required here and no consent form is available.
// No form is ever available, so nothing implements this interface.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
