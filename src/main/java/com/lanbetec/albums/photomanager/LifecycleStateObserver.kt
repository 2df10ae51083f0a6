/*
 * Reacts to lifecycle events in one of three ways chosen by `kind`, and `target` must be of the
 * matching type. With kind 0 it treats `target` as a `FragmentNavigator`: when a fragment is
 * destroyed, it looks up that fragment's back-stack entry and hands it to a call on the
 * navigator's `OooO0O0()` object. With kind 1 it copies the event's target state into a
 * `NavControllerImpl` and into every entry of that controller's entry list. Any other kind sets a
 * `SavedStateRegistryImpl` flag to true on `ON_START` and to false on `ON_STOP`.
 */
package com.lanbetec.albums.photomanager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.internal.SavedStateRegistryImpl

import java.util.ArrayList

/**
 * The casts below throw `ClassCastException` when `target` does not have the type that `kind`
 * selects.
 */
class LifecycleStateObserver(val target: Any, val kind: Int) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val navigator = target as FragmentNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The owner must be a `Fragment` here, or this cast throws.
                    val fragment = owner as Fragment
                    // Pick the last entry whose key matches the destroyed fragment's tag
                    var entry: NavBackStackEntry? = null
                    for (candidate in navigator.OooO0O0().OooO0o.value) {
                        if (candidate.OooOo == fragment.tag) {
                            entry = candidate
                        }
                    }
                    // When no entry's key equals the fragment's tag, including when the list is
                    // empty, nothing is passed on.
                    if (entry != null) {
                        if (FragmentNavigator.OooOOO()) {
                            entry.toString()
                            owner.toString()
                        }
                        navigator.OooO0O0().OooO0O0(entry)
                    }
                }
            }
            1 -> {
                val impl = target as NavControllerImpl
                // The state is stored every time, even when `OooO0OO` is null and the entries are
                // left unchanged.
                impl.OooOOo = event.targetState
                if (impl.OooO0OO != null) {
                    // The loop runs over a copy of `OooO0o`, so changes made to that list during
                    // the calls to `OooO0OO()` do not disturb it.
                    for (entry in ArrayList(impl.OooO0o)) {
                        val impl = entry.OooOoO
                        impl.OooO00o.OooOo0O = event.targetState
                        impl.OooO0Oo = event.targetState
                        impl.OooO0OO()
                    }
                }
            }
            else -> {
                val impl = target as SavedStateRegistryImpl
                // Other events leave the flag as it was, so `ON_RESUME` after `ON_START` keeps it
                // true.
                if (event == Lifecycle.Event.ON_START) {
                    impl.OooO0oo = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    impl.OooO0oo = false
                }
            }
        }
    }
}
