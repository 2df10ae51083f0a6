/*
 * Recreates the held BaseActivity when run, which lets the restart be posted to a handler or
 * executor. When caseId is 0, it first resets the shared static Constant.clickInt counter.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.BaseActivity;
import com.lanbetec.albums.photomanager.utilsClass.Constant;

public final class ActivityRecreateRunnable implements Runnable {
    /**
     * 0 resets Constant.clickInt and then recreates; any other value only recreates.
     */
    public final int caseId;
    public final BaseActivity activity;

    public ActivityRecreateRunnable(BaseActivity baseActivity, int i) {
        this.caseId = i;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseActivity baseActivity = this.activity;
        switch (this.caseId) {
            case 0:
                BaseActivity.Companion companion = BaseActivity.Companion;
                // The reset comes before recreate(), so anything that reads the counter after this
                // call sees zero.
                Constant.clickInt = 0;
                baseActivity.recreate();
                return;
            default:
                BaseActivity.Companion companion2 = BaseActivity.Companion;
                baseActivity.recreate();
                return;
        }
    }
}
