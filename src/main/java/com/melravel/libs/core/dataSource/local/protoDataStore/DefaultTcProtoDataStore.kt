/*
 * Persists app update info in a DataStore of PreferenceData, held in the file named by
 * LOCAL_STORAGE_FILE_NAME. Reads take one snapshot, and writes replace only the app_info field.
 */
package com.melravel.libs.core.dataSource.local.protoDataStore

import androidx.datastore.core.DataStore

import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.local.PreferenceData
import com.melravel.libs.core.local.TcLocalAppInfo
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.core.util.localStorage.getDataStore

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Single

/**
 * Singleton scope means the DataStore is built once. DataStore does not allow two active instances
 * on the same file in one process.
 */
@Single
internal class DefaultTcProtoDataStore(
    contextWrapper: ContextWrapper,
) : TcProtoDataStore {

    private val dataStore: DataStore<PreferenceData> = getDataStore(contextWrapper, LOCAL_STORAGE_FILE_NAME)

    /**
     * data is a flow, and firstOrNull reads its first emission and stops. The result is null if
     * app_info is unset or nothing is emitted.
     */
    override suspend fun getAppInfo(): TcLocalAppInfo? {
        return dataStore.data.map {
            it.app_info
        }.firstOrNull()
    }

    /**
     * updateData applies the transform atomically and then writes. copy keeps every other
     * PreferenceData field, and latestVersion is stored in its string form.
     */
    override suspend fun cacheAppInfo(value: TcAppInfoDto) {
        dataStore.updateData {
            it.copy(
                app_info = TcLocalAppInfo(
                    version = value.latestVersion.toString(),
                    store_url = value.storeUrl,
                    is_required = value.isRequired
                )
            )
        }
    }

    companion object {
        const val LOCAL_STORAGE_FILE_NAME = "com.melravel.libs.core.local_pb"
    }
}
