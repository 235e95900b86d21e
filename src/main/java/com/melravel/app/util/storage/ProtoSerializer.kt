/*
 * Converts PreferenceData to and from bytes through its ADAPTER and encode. DataStore falls back
 * to defaultValue when no file exists yet.
 */
package com.melravel.app.util.storage

import androidx.datastore.core.okio.OkioSerializer

import com.melravel.local.PreferenceData

import okio.BufferedSink
import okio.BufferedSource

object ProtoSerializer: OkioSerializer<PreferenceData> {
    /**
     * Each access builds a new empty instance.
     */
    override val defaultValue: PreferenceData
        get() = PreferenceData()

    override suspend fun readFrom(source: BufferedSource): PreferenceData {
        return PreferenceData.ADAPTER.decode(source)
    }

    override suspend fun writeTo(
        t: PreferenceData,
        sink: BufferedSink
    ) {
        sink.write(t.encode())
    }
}
