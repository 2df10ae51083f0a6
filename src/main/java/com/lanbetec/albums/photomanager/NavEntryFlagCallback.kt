/*
 * A per-entry callback that raises two caller-owned boolean flags and then passes the entry, the
 * saveState choice and the back stack deque to navController.OooOOO. The Ref holders let the
 * caller see the flags after the calls.
 */
package com.lanbetec.albums.photomanager

import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

class NavEntryFlagCallback(
    private val poppedFlag: Ref.BooleanRef,
    private val changedFlag: Ref.BooleanRef,
    private val navController: NavControllerImpl,
    private val saveState: Boolean,
    private val backStack: ArrayDeque<NavBackStackEntry>
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        poppedFlag.element = true
        changedFlag.element = true
        navController.OooOOO(entry, saveState, backStack)
    }
}
