/*
 * Invoked with a possibly null lifecycle owner for one fragment and back-stack entry, it passes
 * navigator.OooO's result for that entry to OooO00o on the fragment's view lifecycle. It does so
 * only when the owner is non-null, no pair in navigator.OooO0oO carries the fragment's tag, and
 * that lifecycle is at least CREATED.
 */
package com.lanbetec.albums.photomanager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator

class NavFragmentLifecycleFunction(
    val navigator: FragmentNavigator,
    val fragment: Fragment,
    val entry: NavBackStackEntry
) : Function1<LifecycleOwner?, Unit> {

    override fun invoke(owner: LifecycleOwner?) {

        val operationsInProgress: ArrayList<Pair<String, Boolean>> = navigator.OooO0oO
        var isInBackStack = false

        if (!operationsInProgress.isEmpty()) {
            // Only each pair's first element is compared with the tag, and the loop stops at the
            // first match; a null tag matches nothing, since first is a non-null String.
            for (operation in operationsInProgress) {
                if (operation.first == fragment.tag) {
                    isInBackStack = true
                    break
                }
            }
        }

        if (owner !== null && !isInBackStack) {

            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            if (lifecycle.currentState
                    .isAtLeast(Lifecycle.State.CREATED)
            ) {

                lifecycle.OooO00o(
                    navigator.OooO.invoke(entry)
                )
            }
        }
    }
}
