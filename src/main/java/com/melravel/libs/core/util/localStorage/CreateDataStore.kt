/*
 * Builds file-backed DataStore instances from an absolute path: one stores PreferenceData through
 * ProtoSerializer over Okio, the other stores plain key-value Preferences.
 */
package com.melravel.libs.core.util.localStorage

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.melravel.libs.core.local.PreferenceData
import okio.FileSystem
import okio.Path.Companion.toPath

fun createDataStore(producePath: String): DataStore<PreferenceData> {
    // DataStore expects only one active instance per file in a process, so callers should reuse
    // the returned store for a given path.
    return DataStoreFactory.create(
        storage = OkioStorage(
            fileSystem = FileSystem.SYSTEM,
            serializer = ProtoSerializer,
            producePath = {
                producePath.toPath()
            }
        )
    )
}

fun createKeyValueDataStore(producePath: String): DataStore<Preferences> {
    return PreferenceDataStoreFactory.createWithPath(
        produceFile = { producePath.toPath() }
    )
}
