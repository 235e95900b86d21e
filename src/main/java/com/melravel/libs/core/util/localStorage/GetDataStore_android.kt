/*
 * Places DataStore files inside the app's internal files directory and passes their absolute paths
 * to the path-based factories.
 */
package com.melravel.libs.core.util.localStorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.melravel.libs.core.local.PreferenceData
import com.melravel.libs.core.util.context.ContextWrapper

@Suppress("UNUSED")
fun getDataStore(contextWrapper: ContextWrapper, fileName: String): DataStore<PreferenceData> {
    // fileName is resolved relative to filesDir, so "settings.pb" maps to filesDir/settings.pb.
    return createDataStore(contextWrapper.context.filesDir.resolve(fileName).absolutePath)
}

fun getKeyValueDataStore(contextWrapper: ContextWrapper, fileName: String): DataStore<Preferences> {
    return createKeyValueDataStore(contextWrapper.context.filesDir.resolve(fileName).absolutePath)
}
