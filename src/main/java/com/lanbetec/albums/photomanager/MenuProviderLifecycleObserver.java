/*
 * Adds a MenuProvider to a MenuHostHelper's provider list or removes it as lifecycle events
 * arrive, keyed to the state given at construction. Each event is compared with two events derived
 * from that state through Lifecycle.Event.Companion: a match with the first adds the provider, a
 * match with the second removes it, and each list change runs the helper's stored runnable.
 * ON_DESTROY instead hands the provider to the helper's OooO0OO.
 */
package com.lanbetec.albums.photomanager;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuProviderLifecycleObserver
implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final MenuProvider provider;
    public final Lifecycle.State state;

    public MenuProviderLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.state = state;
        this.provider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Runnable runnable = this.menuHostHelper.OooO00o;
        CopyOnWriteArrayList<MenuProvider> copyOnWriteArrayList = this.menuHostHelper.OooO0O0;
        Lifecycle.State state = this.state;
        // The first derived event is tested before ON_DESTROY, and ON_DESTROY before the second
        // derived event, so if two of them were equal the earlier branch would win. An event that
        // matches none of them changes nothing.
        if (event == Lifecycle.Event.Companion.OooO0O0(state)) {
            // CopyOnWriteArrayList.add accepts duplicates, so each matching event appends another
            // entry, while remove takes out one occurrence at a time.
            copyOnWriteArrayList.add(this.provider);
            // The runnable runs after the list change, so whatever it does sees the updated list.
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.menuHostHelper.OooO0OO(this.provider);
        } else if (event == Lifecycle.Event.Companion.OooO00o(state)) {
            copyOnWriteArrayList.remove(this.provider);
            runnable.run();
        }
    }
}
