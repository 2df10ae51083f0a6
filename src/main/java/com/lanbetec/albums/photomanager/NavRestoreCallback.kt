/*
 * A per-entry callback that marks visitedFlag and hands navController.OooO00o the entry's
 * destination, args and a slice of backStackList. The slice runs from startIndex through the
 * entry, and startIndex then moves past it, so calls in list order get adjacent, non-overlapping
 * slices. An entry not in the list gets an empty slice.
 */
package com.lanbetec.albums.photomanager

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref

class NavRestoreCallback(
    private val visitedFlag: Ref.BooleanRef,
    private val backStackList: ArrayList<NavBackStackEntry>,
    private val startIndex: Ref.IntRef,
    private val navController: NavControllerImpl,
    private val args: Bundle?
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        visitedFlag.element = true
        var receivedEntries = emptyList<NavBackStackEntry>()
        val index = backStackList.indexOf(entry)
        if (index != -1) {
            // With startIndex 0 and the entry at index 2, entries 0 to 2 are passed and startIndex
            // becomes 3.
            receivedEntries = backStackList.subList(startIndex.element, index + 1)
            startIndex.element = index + 1
        }
        val destination = entry.destination
        navController.OooO00o(destination, args, entry, receivedEntries)
    }
}
