@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.lanbetec.albums.photomanager

import android.content.Intent
import android.widget.ImageView
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/** Two-argument callback whose behaviour is selected by [arity]. */
class ItemActionFunction(
    val receiver: Any,
    val arity: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (arity) {
            0 -> {
                val activity = receiver as FavouriteActivity
                val pos = p1 as Int
                val sharedImageView = p2 as ImageView
                val currentList = activity.favoriteAdapter.currentList
                // An empty list returns before indexing. pos itself is not bounds-checked.
                if (currentList.isEmpty()) return Unit
                val listItem = currentList[pos]
                if (listItem != null) {
                    // Non-MediaItems rows are dropped before writing, so positions in this list
                    // can differ from adapter positions.
                    val recentFile = File(activity.cacheDir, "list.json")
                    val mediaItems = ArrayList<MediaItems?>()
                    for (next in currentList) {
                        if (next is MediaItems) {
                            mediaItems.add(next)
                        }
                    }
                    Utils.writeDataToFile(recentFile, mediaItems)
                    val arrayList2 = ArrayList<MediaItems?>()
                    for (next2 in currentList) {
                        if (next2 is MediaItems) {
                            arrayList2.add(next2)
                        }
                    }
                    // The start index is looked up again in the filtered list. If the item is not
                    // found (-1), nothing is launched.
                    val startIndex = arrayList2.indexOf(listItem)
                    if (startIndex != -1) {
                        HomeActivity.pendingPermissionCheck = false
                        val intent = Intent(activity, PreviewActivity::class.java)
                        intent.putExtra("mPosition", startIndex)
                        intent.putExtra("isList", "Favorite")
                        activity.startActivity(intent)
                    }
                }
                Unit
            }

            1 -> {
                val fragment = receiver as PhotoFragment
                val pos = p1 as Int
                val sharedImageView = p2 as ImageView
                // The null or empty guard runs before get(pos). pos is still not bounds-checked.
                if (MediaUtils.newRecentGroupList == null || MediaUtils.newRecentGroupList!!.isEmpty()) return Unit
                val get = MediaUtils.newRecentGroupList?.get(pos)
                if (get is MediaItems) {
                    HomeActivity.pendingPermissionCheck = false
                    val listOfImages = MediaUtils.mediaList
                    // This is null when mediaList is null, or -1 when the item is absent. Either
                    // value is put into the intent unchanged.
                    val startIndex = listOfImages?.indexOf(get)
                    val i = Intent(fragment.requireActivity(), PreviewActivity::class.java)
                    i.putExtra("mPosition", startIndex)
                    i.putExtra("activitygallery", false)
                    fragment.startActivity(i)
                }
                Unit
            }

            else -> {
                // Context check of a flow collector: counts matching context elements
                // and verifies that emissions come from the collecting coroutine.
                val element = receiver as SafeCollector<*>
                val i = p1 as Int
                val value = p2 as CoroutineContext.Element
                val key = value.key
                val expectedChild = element.collectContext[key]
                // Non-Job elements are compared by identity with the collector's own element. A
                // match adds one to the count, and a mismatch returns Int.MIN_VALUE instead of a
                // count.
                if (key !== Job) {
                    if (value !== expectedChild) Int.MIN_VALUE else i + 1
                } else {
                    val expectedChild2 = expectedChild as Job?
                    var job: Job? = value as Job
                    // Climb through ScopeCoroutine parents. An emit from a scope nested inside the
                    // collecting coroutine resolves to the same job as the collector, which is
                    // expectedChild2.
                    while (job != null) {
                        if (job !== expectedChild2 && job is ScopeCoroutine<*>) {
                            job = (job as JobSupport).parentHandle?.parent
                        } else break
                    }
                    // The loop stops at expectedChild2 or at the first job that is not a
                    // ScopeCoroutine. Anything other than expectedChild2 means the emission came
                    // from another coroutine.
                    if (job !== expectedChild2) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + expectedChild2 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A Job counts only when the collecting context holds one. With a null
                    // expectedChild2, reaching this line means job is also null.
                    if (expectedChild2 != null) i + 1 else i
                }
            }
        }
    }
}
