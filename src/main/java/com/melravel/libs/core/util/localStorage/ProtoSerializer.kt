/*
 * Reads and writes PreferenceData as its protobuf encoding for an Okio-backed DataStore.
 */
package com.melravel.libs.core.util.localStorage

import androidx.datastore.core.okio.OkioSerializer
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.local.PreferenceData
import java.io.IOException
import okio.BufferedSink
import okio.BufferedSource

object ProtoSerializer : OkioSerializer<PreferenceData> {
    /**
     * DataStore uses this empty instance when no file exists yet.
     */
    override val defaultValue: PreferenceData = PreferenceData()

    override suspend fun readFrom(source: BufferedSource): PreferenceData {
        try {
            return PreferenceData.ADAPTER.decode(source)
        } catch (e: IOException) {
            throw TcSystemException(
                cause = e,
                title = e.message ?: "Serialization Exception"
            )
        }
    }

    override suspend fun writeTo(t: PreferenceData, sink: BufferedSink) {
        sink.write(t.encode())
    }
}
