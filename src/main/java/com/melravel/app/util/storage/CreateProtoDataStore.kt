/*
 * Builds a PreferenceData DataStore on okio file storage, with ProtoSerializer doing the byte
 * conversion. The storage calls producePath when it needs the file, and the string is converted to
 * an okio Path.
 */
package com.melravel.app.util.storage

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage

import com.melravel.local.PreferenceData

import okio.FileSystem
import okio.Path.Companion.toPath

const val ProtoDataStoreFileName = "mashStore.proto_pb"

fun createProtoDataStore(
    fileSystem: FileSystem,
    producePath: () -> String,
): DataStore<PreferenceData> {
    // DataStore expects one active instance per file in a process.
    return DataStoreFactory.create(
        storage = OkioStorage(
            fileSystem = fileSystem,
            serializer = ProtoSerializer,
            producePath = {
                producePath().toPath()
            },
        ),
    )
}
