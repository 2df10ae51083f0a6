package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateReader
import androidx.savedstate.SavedStateReaderKt
import androidx.savedstate.SavedStateRegistryOwner

import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.SplashActivity
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.respositry.MyViewModelFactory
import com.google.firebase.sessions.UuidGenerator

import java.util.concurrent.Callable

import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Each dispatchCase expects a different selector type, and the cast in that case throws
 * ClassCastException if the selector is anything else.
 */
class CaseDispatchFunction0(val selector: Any?, val dispatchCase: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        val dispatchCase = dispatchCase
        // Cases 0 to 27 are matched exactly. Any other value, negative ones included, reaches the
        // else branch and is cast to SplashActivity.
        when (dispatchCase) {
            0 -> {
                return (selector as Array<*>).iterator()
            }

            1 -> {
                return ConnectPlan.OooO0O0(selector as Handshake)
            }

            2 -> {
                (selector as CoroutineLiveData<*>).OooOOO0 = null
                return Unit
            }

            3 -> {
                val fragment = selector as FolderFragment
                return MyViewModelFactory(fragment.repository)
            }

            4 -> {
                return Handshake.OooO00o(selector as Function0<*>)
            }

            5 -> {
                val activity = selector as HomeActivity
                return MyViewModelFactory(activity.repository)
            }

            6 -> {
                return Http2Connection.OooO0oo(selector as Http2Connection)
            }

            7 -> {
                return (selector as NavBackStackEntry).OooOoO.OooO0O0()
            }

            8 -> {
                val builder = NavDeepLink.Builder()
                builder.OooO00o = selector as String
                return NavDeepLink(builder.OooO00o, builder.OooO0O0, builder.OooO0OO)
            }

            9 -> {
                val fragment = selector as NavHostFragment
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller: NavController = NavHostController(context)
                val impl = controller.OooO0O0
                val lifecycleObserver = impl.OooOOoo
                val provider = impl.OooOo00
                // Move the controller's lifecycle observer to this fragment
                if (fragment != impl.OooOOOO) {
                    impl.OooOOOO?.lifecycle?.OooO0OO(lifecycleObserver)
                    impl.OooOOOO = fragment
                    fragment.lifecycle.OooO00o(lifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                val model = impl.OooOOOo
                val factory = NavControllerViewModelKt.OooO00o
                val empty = CreationExtras.Empty
                if (model != ViewModelProvider(viewModelStore, factory, empty).get(NavControllerViewModel::class)) {
                    // A different NavControllerViewModel is refused once impl.OooO0o has entries,
                    // because the store has to be set before setGraph.
                    if (!impl.OooO0o.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    impl.OooOOOo = ViewModelProvider(viewModelStore, factory, empty).get(NavControllerViewModel::class)
                }
                provider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val id = fragment.id
                // Fragment ids 0 and -1 are not usable as a container, so the fixed id is used
                // instead.
                val containerId = if (id == 0 || id == -1) 2131362432 else id
                provider.addNavigator(
                    FragmentNavigator(fragment.requireContext(), fragment.childFragmentManager, containerId)
                )

                // Restore the controller state saved by a previous instance of the fragment
                val bundle = fragment.savedStateRegistry.OooO00o("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    // Bundle unparcels lazily, so the class loader must be set before any entry is
                    // read.
                    bundle.classLoader = controller.OooO00o.classLoader
                    val map = impl.OooOOO
                    impl.OooO0Oo = if (bundle.containsKey("android-support-nav:controller:navigatorState"))
                        SavedStateReader.OooO(bundle, "android-support-nav:controller:navigatorState") else null
                    val bundles: Array<Bundle>?
                    if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        val collection = BundleCompat.OooO0OO(
                            bundle, "android-support-nav:controller:backStack", Bundle::class.java
                        )
                        if (collection == null) {
                            SavedStateReaderKt.OooO00o("android-support-nav:controller:backStack")
                            throw NullPointerException()
                        }
                        bundles = collection.toTypedArray()
                    } else {
                        bundles = null
                    }
                    impl.OooO0o0 = bundles
                    // Clearing first means the restored states replace whatever was in impl.OooOOO
                    // instead of being merged with it.
                    map.clear()
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                        && bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        // The two arrays are paired by index, so ids must have at least as many
                        // entries as destIds. An empty id string is stored as null.
                        val destIds = SavedStateReader.OooO0oO(bundle, "android-support-nav:controller:backStackDestIds")
                        val ids = SavedStateReader.OooOO0o(bundle, "android-support-nav:controller:backStackIds")
                        destIds.forEachIndexed { index, destId ->
                            impl.OooOOO0.put(destId, if (ids[index] != "") ids[index] as String else null)
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = SavedStateReader.OooOO0o(bundle, "android-support-nav:controller:backStackStates")
                        for (stateId in stateIds) {
                            val stateKey = "android-support-nav:controller:backStackStates:" + stateId as String
                            // A state id without its own key is skipped. A key that is present but
                            // holds null throws.
                            if (bundle.containsKey(stateKey)) {
                                val states = BundleCompat.OooO0OO(bundle, stateKey, Bundle::class.java)
                                if (states == null) {
                                    SavedStateReaderKt.OooO00o(stateKey)
                                    throw NullPointerException()
                                }
                                // addLast keeps the saved entries in their original order.
                                val deque = ArrayDeque<NavBackStackEntryState>(states.size)
                                for (state in states) {
                                    deque.addLast(NavBackStackEntryState(state))
                                }
                                map.put(stateId, deque)
                            }
                        }
                    }
                    // The two reads use opposite defaults. With the key absent they give false and
                    // true, which yields null. A stored false gives false and false, and a stored
                    // true gives true.
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Null when the key is absent
                    val deepLinkHandled: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    controller.OooO0o0 = deepLinkHandled ?: false
                }
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState", CaseDispatchSavedStateProvider(controller, 3)
                )
                // A graph id saved by an earlier instance wins over the one in the arguments.
                val graphIdState = fragment.savedStateRegistry.OooO00o("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    fragment.OooOo0 = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId", CaseDispatchSavedStateProvider(fragment, 4)
                )
                val graphId = fragment.OooOo0
                val lazy = controller.OooO0oo
                // Zero means no graph, so nothing is inflated. A restored graph gets no start
                // arguments; only the arguments path passes startDestinationArgs.
                if (graphId != 0) {
                    impl.OooOOo(lazy.value.inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    var argumentsGraphId = 0
                    if (arguments != null) {
                        argumentsGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    val startDestinationArgs =
                        arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        impl.OooOOo(lazy.value.inflate(argumentsGraphId), startDestinationArgs)
                    }
                }
                return controller
            }

            10 -> {
                val pool = selector as PassthroughConnectionPool
                // Each call opens a new connection on pool.OooOo00.
                return pool.OooOOoo.open(pool.OooOo00)
            }

            11 -> {
                val activity = selector as PermissionActivity
                return MyViewModelFactory(activity.repository)
            }

            12 -> {
                val fragment = selector as PhotoFragment
                return MyViewModelFactory(fragment.repository)
            }

            13 -> {
                val serializer = selector as PolymorphicSerializer<*>
                return ContextAwareKt.OooO0O0(
                    SerialDescriptorsKt.OooO0Oo(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN, arrayOf<SerialDescriptor>(), CaseDispatchCallback(serializer, 19)
                    ),
                    serializer.baseClass
                )
            }

            14 -> {
                // Every call draws the next id, so repeated calls give different strings.
                return (selector as UuidGenerator).next().toString()
            }

            15 -> {
                return RealWebSocket.OooO0O0(selector as RealWebSocket)
            }

            16 -> {
                return RealWebSocket.OooO00o(selector as WebSocketWriter)
            }

            17 -> {
                return RealWebSocket.OooO0OO(selector as Ref.ObjectRef<*>)
            }

            18 -> {
                val activity = selector as RecycleBinActivity
                val dialog = Dialog(activity)
                // The dialog and the task are both stored on the activity before execute() starts.
                activity.dialog = dialog
                val task = RecycleBinActivity.AddToDeleteRestoreTask30(activity, dialog)
                activity.deleteRestoreTask = task
                task.execute()
                return Unit
            }

            19 -> {
                return RoomDatabase.OooO0Oo(selector as Runnable)
            }

            20 -> {
                return RoomDatabase.OooO0O0(selector as Callable<*>)
            }

            21 -> {
                return SavedStateHandleSupport.OooO0OO(selector as ViewModelStoreOwner)
            }

            22 -> {
                val owner = selector as SavedStateRegistryOwner
                // Each call adds another Recreator observer, so this should run once per owner.
                owner.lifecycle.OooO00o(Recreator(owner))
                return Unit
            }

            23 -> {
                // This case returns the selector unchanged.
                return selector
            }

            24 -> {
                val impl = selector as SerialDescriptorImpl
                return PluginGeneratedSerialDescriptorKt.OooO00o(impl, impl.OooOO0O)
            }

            25 -> {
                // Only the first element is used, and an empty list throws
                // IndexOutOfBoundsException.
                return ((selector as ArrayList<*>)[0] as KType).OooO0Oo()
            }

            26 -> {
                val statement = selector as SharedSQLiteStatement
                val query = statement.OooO0O0()
                // The query is compiled again on every call, so no statement is cached here.
                return statement.OooO00o.compileStatement(query)
            }

            27 -> {
                val activity = selector as ShowFolderActivity
                return MyViewModelFactory(activity.repository)
            }

            else -> {
                val activity = selector as SplashActivity
                return MyViewModelFactory(activity.repository)
            }
        }
    }
}
