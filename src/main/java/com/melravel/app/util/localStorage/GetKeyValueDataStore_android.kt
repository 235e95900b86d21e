/*
 * Resolves fileName inside the app's internal files directory as an absolute path. It then creates
 * a new DataStore for that path on every call.
 */
package com.melravel.app.util.localStorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.melravel.libs.core.util.context.ContextWrapper

fun getKeyValueDataStore(contextWrapper: ContextWrapper, fileName:String): DataStore<Preferences> {
    val context = contextWrapper.context
    val producePath = context.filesDir.resolve(fileName).absolutePath
    return createKeyValueDataStore(
        producePath = producePath
    )
}
