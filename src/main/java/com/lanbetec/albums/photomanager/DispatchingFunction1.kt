package com.lanbetec.albums.photomanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.datastore.core.CorruptionException
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.OooO00o
import androidx.datastore.preferences.OooO0O0
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanbetec.albums.photomanager.activity.CreateMoveActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.SearchActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.databinding.ActivityImageEditorBinding
import com.lanbetec.albums.photomanager.databinding.ActivityMoveFolderBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding
import com.lanbetec.albums.photomanager.databinding.ActivitySearchBinding
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.firebase.datastorage.JavaDataStorage
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDataSerializer
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument function; [caseId] selects which lambda body runs on [captured].
 */
class DispatchingFunction1(
    val captured: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Each branch casts captured and p to the types that case expects. A mismatched pair
        // throws ClassCastException.
        return when (caseId) {

            0 -> {
                val param = p
                // Identity check stops a collection that contains itself from recursing forever in
                // toString; null elements print as "null".
                if (param === captured as AbstractCollection<*>) "(this Collection)" else param.toString()
            }

            1 -> {
                val mapping = captured as AbstractMap<*, *>
                // Keys and values are checked separately, so an entry whose key is the map itself
                // prints "(this Map)=v" rather than recursing.
                val entry = p as Map.Entry<*, *>
                "${if (entry.key === mapping) "(this Map)" else entry.key}=${
                    if (entry.value === mapping) "(this Map)" else entry.value
                }"
            }

            2 -> {
                val args = captured as Array<out Any?>; p as SupportSQLiteDatabase; p.o00000Oo(args)
                Unit
            }

            3 -> {
                captured as ContextualSerializer<*>; p as ClassSerialDescriptorBuilder
                val strategy: SerializationStrategy<*>? = captured.OooO0O0
                // When there is no fallback strategy the annotation list is empty, never null.
                val annotations = strategy?.descriptor?.annotations ?: emptyList()
                p.annotations = annotations
                Unit
            }

            4 -> {
                captured as MediatorLiveData<Any?>; captured.OooOO0(p)
                Unit
            }

            5 -> {
                captured as CreateMoveActivity; captured.lockTask = p as Utils.LockAddTask29Coroutine; Unit
            }

            6 -> {
                val exception = p as IOException
                DiskLruCache.OooO00o(captured as DiskLruCache, exception)
            }

            7 -> {
                val throwable = p as Throwable
                val signal = captured as Function1<Throwable, Throwable>
                // Any exception thrown while building the copy is swallowed and yields null.
                runCatching {
                    val copy = signal.invoke(throwable)
                    // The copy is kept only if its message equals the original's or equals
                    // throwable.toString(). Example: original "x" and copy "x" returns the copy;
                    // copy "y" returns null.
                    if (throwable.message != copy.message && copy.message != throwable.toString()) null else copy
                }.getOrNull()
            }

            8 -> {
                captured as SessionDataSerializer; p as CorruptionException
                // The corruption exception is not used. The result is always a new SessionData
                // built from null.
                SessionData(captured.OooO00o.OooO00o(null))
            }

            9 -> {
                val result2 = p as Boolean
                captured as FolderFragment
                // requireActivity throws when the fragment is detached, so nothing below runs
                // unless isAdded is true and the load reported success.
                if (captured.isAdded && result2) {
                    val radioA = MediaUtils.folderList
                    // A null folder list is treated as empty, so the adapter is cleared rather
                    // than left stale.
                    val folders = radioA ?: emptyList()

                    val typeIndex = Constant.getInstance().getInt(
                        captured.requireActivity(), "prefSortByFolder"
                    )
                    val isAsc = Constant.getInstance().GetBoolean(
                        captured.requireActivity(), "prefSortOrderFolder"
                    )

                    // Sort key 0 is the folder name ignoring case, 1 is size, and 2 is date
                    // modified. Any other stored value keeps the list's existing order.
                    val sortedList = when (typeIndex) {
                        0 -> if (isAsc) folders.sortedBy { it.getFolder().lowercase() }
                        else folders.sortedByDescending { it.getFolder().lowercase() }
                        1 -> if (isAsc) folders.sortedBy { it.getSize() }
                        else folders.sortedByDescending { it.getSize() }
                        2 -> if (isAsc) folders.sortedBy { it.getDateModified() }
                        else folders.sortedByDescending { it.getDateModified() }
                        else -> folders
                    }

                    FolderFragment.folderAdapter?.folderItems = sortedList
                    FolderFragment.folderAdapter!!.notifyDataSetChanged()

                    captured.getVideoDao().allFavorites
                        .observe(captured.requireActivity(), HomeListObserver())

                    FolderFragment.binding!!.folderRecyclerView.visibility = View.VISIBLE

                    FolderFragment.showFolderList(sortedList)
                } else if (MediaUtils.refreshdata) {
                    FolderFragment.binding!!.emptyView.visibility = View.GONE
                    FolderFragment.binding!!.topLayout.visibility = View.GONE
                    FolderFragment.binding!!.folderRecyclerView.visibility = View.GONE
                    FolderFragment.binding!!.progressLayout.visibility = View.VISIBLE
                }
                Unit
            }

            10 -> {
                val path = p as Path
                ForwardingFileSystem.OooO00o(captured as ForwardingFileSystem, path)
            }

            11 -> {
                NavEntryCallback(1, captured as FragmentNavigator, p as NavBackStackEntry)
            }

            12 -> {
                val content = p as Int
                captured as ImageEditorActivity
                val binding = captured.binding as ActivityImageEditorBinding
                // 0 frees the crop ratio, and 1 to 8 fix it as width to height. For example, 7
                // gives 16:9. Other values leave the current ratio.
                when (content) {
                    0 -> binding.cropImageView.setFixedAspectRatio(false)
                    1 -> binding.cropImageView.setAspectRatio(1, 1)
                    2 -> binding.cropImageView.setAspectRatio(1, 2)
                    3 -> binding.cropImageView.setAspectRatio(2, 1)
                    4 -> binding.cropImageView.setAspectRatio(2, 3)
                    5 -> binding.cropImageView.setAspectRatio(3, 2)
                    6 -> binding.cropImageView.setAspectRatio(3, 4)
                    7 -> binding.cropImageView.setAspectRatio(16, 9)
                    8 -> binding.cropImageView.setAspectRatio(9, 16)
                }
                Unit
            }

            13 -> {
                captured as JavaDataStorage; p as Context
                val keysToMigrate = OooO00o
                // Returns a single migration from the SharedPreferences file named by
                // captured.OooO00o.
                val migrations = listOf(
                    SharedPreferencesMigration(
                        context = p,
                        sharedPreferencesName = captured.OooO00o,
                        shouldRunMigration = OooO0O0(keysToMigrate),
                        migrate = OooO00o()
                    )
                )
                migrations
            }

            14 -> {
                captured as `_groups$1`
                captured.OooO0Oo(p as Int)
            }

            15 -> {
                val moveFolderActivity = p as Boolean
                captured as MoveFolderActivity
                if (moveFolderActivity) {
                    val allFolders = MediaUtils.folderList ?: emptyList()
                    val sortType = Constant.getInstance().getInt(captured, "prefSortByFolder")
                    val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderFolder")
                    val sortedFolders = when (sortType) {
                        0 -> if (isAscending) allFolders.sortedBy { it.getFolder().lowercase() } else allFolders.sortedByDescending { it.getFolder().lowercase() }
                        1 -> if (isAscending) allFolders.sortedBy { it.getSize() } else allFolders.sortedByDescending { it.getSize() }
                        2 -> if (isAscending) allFolders.sortedBy { it.getDateModified() } else allFolders.sortedByDescending { it.getDateModified() }
                        else -> allFolders
                    }
                    (captured.binding as ActivityMoveFolderBinding).progressLayout.post(MoveFolderPostTask(captured, 0))
                    MoveFolderActivity.folderAdapter?.differ?.submitList(sortedFolders)
                    MoveFolderActivity.folderAdapter!!.notifyDataSetChanged()
                    (captured.binding as ActivityMoveFolderBinding).recyclerView.post(MoveFolderPostTask(captured, 1))
                    val binding = captured.binding as ActivityMoveFolderBinding
                    // The content layout is hidden when the adapter holds folders and shown when
                    // it holds none.
                    if (MoveFolderActivity.folderAdapter?.differ?.currentList?.isNotEmpty() == true) {
                        binding.contentLayout.visibility = View.GONE
                    } else {
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                } else {
                    (captured.binding as ActivityMoveFolderBinding).progressLayout.post(MoveFolderPostTask(captured, 2))
                }
                Unit
            }

            16 -> {
                captured as ObjectSerializer<*>
                p as ClassSerialDescriptorBuilder; p.annotations = captured.OooO0O0
                Unit
            }

            17 -> {
                val hasPermission = p as Boolean
                captured as OpenWithPreviewActivity
                if (hasPermission) {
                    val fromSource = captured.from
                    // Source names are compared exactly and are case-sensitive. Any source other
                    // than "Folder" or "Favorite", including null, falls through to the full media
                    // list.
                    if (fromSource == "Folder") {
                        // The show-folder sort prefs are used here, not the folder ones, so this
                        // order matches what ShowFolderActivity displays.
                        val allFolders = ShowFolderActivity.allItems
                        val sortType = Constant.getInstance().getInt(captured, "prefSortByShowFolder")
                        val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderShowFolder")
                        val sortedShowFolders = when (sortType) {
                            0 -> if (isAscending) allFolders.sortedBy { it.getPath().lowercase() } else allFolders.sortedByDescending { it.getPath().lowercase() }
                            1 -> if (isAscending) allFolders.sortedBy { it.size } else allFolders.sortedByDescending { it.size }
                            2 -> if (isAscending) allFolders.sortedBy { it.dateModified.toLong() } else allFolders.sortedByDescending { it.dateModified.toLong() }
                            else -> allFolders
                        }
                        OpenWithPreviewActivity.mediaItems = sortedShowFolders.toMutableList()
                        captured.refreshAdapter()
                    } else if (fromSource == "Favorite") {
                        (captured.binding as ActivityPreviewOpenWithBinding).apply {
                            // In favorites mode these layouts are hidden before the favorites
                            // observer starts filling the list.
                            firstLayout.visibility = View.GONE
                            sixthLayout.visibility = View.GONE
                            thirdLayout.visibility = View.GONE
                            fifthLayout.visibility = View.GONE
                        }
                        captured.getVideoDao().allFavorites.observe(
                            captured,
                            ActivityObserver(captured, 1)
                        )
                    } else {
                        OpenWithPreviewActivity.mediaItems = MediaUtils.mediaList?.toMutableList() as ArrayList<MediaItems>
                        captured.refreshAdapter()
                    }
                }
                Unit
            }

            18 -> {
                val rawParam = p as Int
                captured as PluginGeneratedSerialDescriptor
                "${captured.OooO0o0[rawParam]}: ${captured.getElementDescriptor(rawParam).OooO()}"
            }

            19 -> {
                captured as PolymorphicSerializer<*>; p as ClassSerialDescriptorBuilder
                // The polymorphic descriptor has two elements: "type" is a string and "value" is a
                // contextual descriptor named after the base class.
                val stringValue = String.serializer().descriptor
                p.element("type", stringValue)
                p.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + captured.baseClass.OooO() + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                p.annotations = captured.OooO0O0
                Unit
            }

            20 -> {
                val fromDB = p as Boolean
                captured as PreviewActivity
                if (fromDB) {
                    val fromSource = captured.from
                    // Same source handling as the open-with preview: exact "Folder" and "Favorite"
                    // matches, and everything else uses the full media list.
                    if (fromSource == "Folder") {
                        val allFolders = ShowFolderActivity.allItems
                        val sortType = Constant.getInstance().getInt(captured, "prefSortByShowFolder")
                        val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderShowFolder")
                        val sortedShowFolders = when (sortType) {
                            0 -> if (isAscending) allFolders.sortedBy { it.getPath().lowercase() } else allFolders.sortedByDescending { it.getPath().lowercase() }
                            1 -> if (isAscending) allFolders.sortedBy { it.size } else allFolders.sortedByDescending { it.size }
                            2 -> if (isAscending) allFolders.sortedBy { it.dateModified.toLong() } else allFolders.sortedByDescending { it.dateModified.toLong() }
                            else -> allFolders
                        }
                        captured.mediaItems = sortedShowFolders.toMutableList()
                        captured.refreshAdapter()
                    } else if (fromSource == "Favorite") {
                        (captured.binding as ActivityPreviewBinding).apply {
                            thirdBar.visibility = View.GONE
                            eighthBar.visibility = View.GONE
                            fourthBar.visibility = View.GONE
                            fifthBar.visibility = View.GONE
                        }
                        captured.getVideoDao().allFavorites.observe(
                            captured,
                            ActivityObserver(captured, 2)
                        )
                    } else {
                        captured.mediaItems = MediaUtils.mediaList?.toMutableList() as ArrayList<MediaItems>
                        captured.refreshAdapter()
                    }
                }
                Unit
            }

            21 -> {
                captured as PurchaseGalleryActivity
                p as OnBackPressedCallback
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PurchaseGalleryAct_onBack")
                // fromSplash is checked before checkPurchase, so a launch from the splash screen
                // always takes the first branch. Every branch finishes this activity.
                when {
                    captured.fromSplash -> {
                        MainApp.mFirebaseAnalytics.OooO00o(
                            Bundle(), "PurchaseGalleryAct_Intent_HomeAct"
                        )
                        val intent = Intent(captured, HomeActivity::class.java)
                        // Only the splash path sets "checkCount"; the purchase path sets
                        // "isRateReviewCalled" instead.
                        intent.putExtra("checkCount", true)
                        intent.addFlags(335544320)
                        captured.startActivity(intent)
                        captured.finish()
                    }
                    captured.checkPurchase -> {
                        val intent1 = Intent(captured, HomeActivity::class.java)
                        intent1.putExtra("isRateReviewCalled", true)
                        captured.startActivity(intent1)
                        captured.finish()
                    }
                    else -> {
                        captured.finish()
                    }
                }
                Unit
            }

            22 -> {
                // Stores the database as given. No copy or validation happens here.
                captured as RoomConnectionManager; captured.OooO0oo = p as SupportSQLiteDatabase; Unit
            }

            23 -> {
                RoomDatabase.OooO0OO(captured as RoomDatabase, p as DatabaseConfiguration)
            }

            24 -> {
                val searchResult = p as Boolean
                captured as SearchActivity
                if (searchResult) {
                    val mediaList = MediaUtils.mediaList
                    // A null media list leaves the adapter and empty view untouched.
                    if (mediaList != null) {
                        // Elements that are not MediaItems are dropped, and the adapter's full and
                        // filtered lists start out the same.
                        val filteredList: List<MediaItems> = mediaList.filterIsInstance<MediaItems>()
                        captured.photoAdapter?.let { adapter ->
                            adapter.allItems = filteredList
                            adapter.filteredItems = filteredList
                            adapter.notifyDataSetChanged()
                        }
                        // This runs even when photoAdapter is null.
                        captured.updateEmptyView(filteredList)
                    }
                } else {
                    (captured.binding as ActivitySearchBinding).searchBar.visibility = View.VISIBLE
                }
                Unit
            }

            25 -> {
                captured as Ref.BooleanRef
                // Returns false exactly once, for the first null seen. For inputs null, null, "a"
                // the results are false, true, true.
                if (!captured.element && p == null) {
                    captured.element = true; false
                } else true
            }

            26 -> {
                val indexObj = p as Int
                captured as SerialDescriptorImpl
                "${captured.OooO0o[indexObj]}: ${captured.OooO0oO[indexObj].OooO()}"
            }

            27 -> {
                // The list contents are ignored. The cast only checks that p is a List, and the
                // captured serializer is returned.
                p as List<*>
                captured as KSerializer<*>
            }

            28 -> {
                val briefShowFolderList = p as List<MediaItems>
                captured as ShowFolderActivity
                val type = Constant.getInstance().getInt(captured, "prefSortByShowFolder")
                val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderShowFolder")

                val sortedShowFolderList = when (type) {
                    0 -> if (isAscending) briefShowFolderList.sortedBy { it.getPath().lowercase() }
                    else briefShowFolderList.sortedByDescending { it.getPath().lowercase() }
                    1 -> if (isAscending) briefShowFolderList.sortedBy { it.size }
                    else briefShowFolderList.sortedByDescending { it.size }
                    2 -> if (isAscending) briefShowFolderList.sortedBy { it.dateModified.toLong() }
                    else briefShowFolderList.sortedByDescending { it.dateModified.toLong() }
                    else -> briefShowFolderList
                }

                // The adapter gets the sorted list before notifyDataSetChanged, so the redraw uses
                // the new order.
                captured.showFolderAdapter?.mediaItems = sortedShowFolderList
                // allItems is stored as a separate mutable copy, and the preview screens read it
                // when their source is "Folder".
                ShowFolderActivity.allItems = sortedShowFolderList.toMutableList()
                captured.showFolderAdapter?.notifyDataSetChanged()
                val binding = captured.binding as ActivityShowFolderBinding
                binding.recyclerView.post(ShowFolderPostTask(captured, 3))
                // The shimmer is hidden only after the data is in place, so the list never shows
                // empty between the two states.
                binding.shimmerLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                captured.updateEmptyState(sortedShowFolderList)
                Unit
            }

            else -> {
                // Any caseId not listed above lands here, so p must be a JsonElement and captured
                // an ObjectRef.
                val jsonElement = p as JsonElement
                captured as Ref.ObjectRef<JsonElement?>
                // Overwrites any element stored earlier. Only the last value is kept.
                captured.element = jsonElement
                Unit
            }
        }
    }
}
