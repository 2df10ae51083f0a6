/*
 * Serves two unrelated roles, selected by the constructor. Built from a Context, Intent and flag,
 * it is a Task Continuation that may swap a finished task for a new one from
 * FcmBroadcastProcessor. Built from a File, flag and String array, it is an IOSupplier returning
 * FileUtils.OooO00o's result. The target and extra fields change meaning with the constructor, so
 * calling the method of the other role throws ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FcmFallbackContinuation implements Continuation, IOSupplier {
    public final boolean flag;
    public final Object target;
    public final Cloneable extra;

    public FcmFallbackContinuation(Context context, Intent intent, boolean z) {
        this.target = context;
        this.extra = intent;
        this.flag = z;
    }

    @Override
    public final Object then(Task task) {
        // The short-circuit && reads task.getResult() only on O and later, and getResult throws if
        // the task did not succeed; any other result, or an older platform, returns the original
        // task as is.
        Context context = (Context) this.target;
        Intent intent = (Intent) this.extra;
        // On Android O and later, a 402 result is handed back to FcmBroadcastProcessor.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? FcmBroadcastProcessor.OooO00o(context, intent, this.flag).continueWith(new TaskExecutor(0), new ResultContinuation(15))
                : task;
    }

    public FcmFallbackContinuation(File file, boolean z, String[] strArr) {
        this.target = file;
        this.flag = z;
        this.extra = strArr;
    }

    @Override
    public final Object get() {
        return FileUtils.OooO00o((File) this.target, this.flag, (String[]) this.extra);
    }
}
