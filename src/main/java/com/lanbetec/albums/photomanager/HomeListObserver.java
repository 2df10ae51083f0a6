/*
 * LiveData observer that replaces the contents of the shared static HomeActivity.mediaItems with
 * each newly emitted list, sorted by MediaDateModifiedDescendingComparator.
 */
package com.lanbetec.albums.photomanager;

import androidx.lifecycle.Observer;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.fragment.MediaDateModifiedDescendingComparator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class HomeListObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        List sortedList;
        // A null emission falls back to the empty list, so mediaItems ends up cleared; sortedWith
        // returns a new list and leaves the emitted one in its original order.
        if (list == null || (sortedList = CollectionsKt.sortedWith(list,
                new MediaDateModifiedDescendingComparator())) == null) {
            sortedList = EmptyList.INSTANCE;
        }
        // Clearing and refilling changes the static list in place, so any holder of that same list
        // reference sees the new contents.
        HomeActivity.mediaItems.clear();
        HomeActivity.mediaItems.addAll(sortedList);
    }
}
