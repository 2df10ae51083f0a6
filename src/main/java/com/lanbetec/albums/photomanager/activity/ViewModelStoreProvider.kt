/*
 * Each call returns the activity's ViewModelStore, so ViewModels looked up through it share the
 * activity's scope.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
