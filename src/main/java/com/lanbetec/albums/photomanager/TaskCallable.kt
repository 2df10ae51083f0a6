/*
 * Runs one of several jobs on an untyped target, chosen by kind, and returns the result. Kind 0
 * reads a stored config file while holding the client's lock and parses it as JSON into a
 * ConfigContainer. Kind 1 hands out sequential ids kept in a WorkManager preference table. Kind 2
 * wraps a Lottie composition in a LottieResult, and any other kind returns the remote config
 * component's default.
 */
package com.lanbetec.albums.photomanager

import androidx.work.impl.model.Preference
import androidx.work.impl.utils.IdGenerator

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.Callable

import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several background tasks on [target], selected by [kind].
 */
class TaskCallable(val target: Any, val kind: Int) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val client = target as ConfigStorageClient
                // Locking the client keeps this read from overlapping other code that synchronizes
                // on the same client.
                synchronized(client) {
                    var fis: FileInputStream? = null
                    try {
                        fis = client.context.openFileInput(client.fileName)
                        val data = ByteArray(fis.available())
                        fis.read(data, 0, data.size)
                        val fileContent = String(data, Charset.forName("UTF-8"))
                        return ConfigContainer.copyOf(JSONObject(fileContent))
                    } catch (e: JSONException) {
                        // A missing file or text that is not valid JSON gives null, while other
                        // IOExceptions propagate to the caller.
                        return null
                    } catch (e: FileNotFoundException) {
                        return null
                    } finally {
                        fis?.close()
                    }
                }
            }
            1 -> {
                val idGenerator = target as IdGenerator
                val workDatabase = idGenerator.workDatabase
                val id = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
                val nextId = id?.toInt() ?: 0
                // This returns the stored value and saves its successor, wrapping at the top. With
                // nothing stored it returns 0 and saves 1; with Integer.MAX_VALUE stored it
                // returns that value and saves 0.
                val nextNextId = if (nextId == Integer.MAX_VALUE) {
                    0
                } else {
                    nextId + 1
                }
                workDatabase.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextNextId.toLong()))
                return nextId
            }
            2 -> return LottieResult(target as LottieComposition)
        }
        return (target as RemoteConfigComponent).getDefault()
    }
}
