/*
 * Undoes one registration when disposed, with type choosing which kind. Type 0 cancels a Runnable
 * posted through a HandlerContext; any other type detaches a Function1 listener from the shared
 * MulticastFileObserver registry keyed by the path string. The meaning of first and second depends
 * on type, so callers must pair them as each case casts them.
 */
package com.lanbetec.albums.photomanager;

import androidx.datastore.core.MulticastFileObserver;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class DisposeAction implements DisposableHandle {
    public final Object first;
    public final Object second;
    public final int type;

    public DisposeAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.type) {
            case 0:
                HandlerContext handlerContext = (HandlerContext) this.first;
                Runnable runnable = (Runnable) this.second;
                // removeCallbacks drops any still-pending posts of this runnable; if it already
                // ran or was never posted, nothing happens.
                handlerContext.OooOo0.removeCallbacks(runnable);
                break;
            default:
                String str = (String) this.first;
                Function1 function1 = (Function1) this.second;
                // Lookup, listener removal and map removal all run under the shared OooO0OO lock,
                // so they don't interleave with other code that holds it.
                synchronized (MulticastFileObserver.OooO0OO) {
                    MulticastFileObserver.OooO0O0.getClass();
                    LinkedHashMap linkedHashMap = MulticastFileObserver.OooO0Oo;
                    MulticastFileObserver multicastFileObserver = (MulticastFileObserver) linkedHashMap.get(str);
                    // Stop watching the path once its last listener is gone.
                    if (multicastFileObserver != null) {
                        multicastFileObserver.OooO00o.remove(function1);
                        if (multicastFileObserver.OooO00o.isEmpty()) {
                            linkedHashMap.remove(str);
                            multicastFileObserver.stopWatching();
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                break;
        }
    }
}
