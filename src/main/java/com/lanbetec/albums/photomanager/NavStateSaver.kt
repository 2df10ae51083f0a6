/*
 * Builds the saved-state Bundle for one of six kinds of target, picked by selector: a
 * ComponentActivity, a FragmentActivity, a FragmentManager, a NavHostController, a NavHostFragment
 * or a SavedStateHandleImpl. Selectors 0 to 2 delegate to one call on the target. The controller
 * branch gathers navigator states, back-stack entries, saved back stacks and a deep-link flag
 * under fixed "android-support-nav" keys. It creates the result Bundle only when at least one
 * section is present. The fragment branch stores a graph id, and the last branch merges a handle's
 * stored values and provider states into one Bundle.
 */
package com.lanbetec.albums.photomanager

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.internal.SavedStateHandleImpl
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class NavStateSaver(private val target: Any, private val selector: Int) : SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle = when (selector) {
        0 -> ComponentActivity.OooO(target as ComponentActivity)
        1 -> FragmentActivity.OooOO0o(target as FragmentActivity)
        2 -> (target as FragmentManager).Ooooo00()
        3 -> {
            // Saves navigator states, back stack, saved back stacks and the deep link flag
            val controller = target as NavHostController
            val map = controller.OooO0O0.OooOOO
            val store = controller.OooO0O0.OooO0o
            val stack = controller.OooO0O0.OooOOO0
            val entries = arrayListOf<String>()
            val bundle = bundleOf()
            // Only navigators whose onSaveState returns non-null are recorded, and each saved
            // state goes into a bundle under that navigator's name.
            controller.OooO0O0.OooOo00.OooO00o.toMap().forEach { (name, navigator) ->
                val savedState = navigator.onSaveState()
                if (savedState != null) {
                    entries.add(name)
                    bundle.putBundle(name, savedState)
                }
            }
            var b = if (entries.isEmpty()) null else bundleOf().apply {
                // The list of names is stored inside the navigator-state bundle itself, next to
                // the per-navigator bundles, not in the outer result.
                bundle.putStringArrayList("android-support-nav:controller:navigatorState:names", entries)
                putBundle("android-support-nav:controller:navigatorState", bundle)
            }
            if (store.isNotEmpty()) {
                // Each later section reuses b if an earlier section created it, or starts a new
                // Bundle if not.
                b = (b ?: bundleOf()).apply {
                    putParcelableArrayList(
                        "android-support-nav:controller:backStack",
                        ArrayList<Parcelable>(store.map { NavBackStackEntryState(it).OooO0O0() })
                    )
                }
            }
            if (stack.isNotEmpty()) {
                b = (b ?: bundleOf()).apply {
                    // Keys and values come from the same map, so the id array and the string list
                    // share one order. A null value is stored as an empty string, since the string
                    // list is not given nulls.
                    putIntArray("android-support-nav:controller:backStackDestIds", stack.keys.toIntArray())
                    putStringArrayList(
                        "android-support-nav:controller:backStackIds",
                        ArrayList(stack.values.map { it ?: "" })
                    )
                }
            }
            if (map.isNotEmpty()) {
                b = (b ?: bundleOf()).apply {
                    val ids = arrayListOf<String>()
                    // Each id gets its own key made from the fixed prefix plus the id, for example
                    // "…backStackStates:abc". The ids list written after the loop records which of
                    // these keys exist.
                    map.forEach { (id, values) ->
                        ids.add(id)
                        putParcelableArrayList(
                            "android-support-nav:controller:backStackStates:" + id,
                            ArrayList<Parcelable>(values.map { it.OooO0O0() })
                        )
                    }
                    putStringArrayList("android-support-nav:controller:backStackStates", ids)
                }
            }
            // The flag is written only when true; a false flag adds nothing to the bundle.
            if (controller.OooO0o0) {
                b = (b ?: bundleOf()).apply {
                    putBoolean("android-support-nav:controller:deepLinkHandled", controller.OooO0o0)
                }
            }
            // When no section had data, the shared empty Bundle is returned instead of a new one.
            b ?: Bundle.EMPTY
        }
        4 -> {
            val graphId = (target as NavHostFragment).OooOo0
            // A graph id of 0 is treated as none set, and nothing is saved.
            if (graphId != 0) bundleOf("android-support-nav:fragment:graphId" to graphId) else Bundle.EMPTY
        }
        else -> {
            val handle = (target as SavedStateHandleImpl)
            // Each stored entry's current value is written back through handle.OooO00o under its
            // key before the final bundle is built.
            handle.OooO0Oo.toMap().forEach { (key, state) ->
                handle.OooO00o(state.value, key)
            }
            // Provider states are written after the plain values, using the same handle.OooO00o
            // call.
            handle.OooO0O0.toMap().forEach { (key, provider) ->
                handle.OooO00o(provider.saveState(), key)
            }
            // The result is built from every key/value pair in handle.OooO00o after both loops
            // have run.
            bundleOf(*handle.OooO00o.map { (k, v) -> k.to(v) }.toTypedArray())
        }
    }
}
