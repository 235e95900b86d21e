/*
 * Builds a Preferences DataStore whose file is the given path string, converted to an okio Path
 * when the store first needs it.
 */
package com.melravel.app.util.localStorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

fun createKeyValueDataStore(producePath: String): DataStore<Preferences> =
    PreferenceDataStoreFactory.createWithPath(produceFile = { producePath.toPath() })
