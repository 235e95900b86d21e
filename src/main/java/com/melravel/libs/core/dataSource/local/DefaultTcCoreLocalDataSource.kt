/*
 * Implements the core local data source purely by delegation: permission-requested and
 * explanation-shown flags go to the key-value store, and cached app info goes to the proto store.
 * It keeps no state of its own, so each result is whatever the backing store returns.
 */
package com.melravel.libs.core.dataSource.local

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.dataSource.local.keyValueDataStore.TcKeyValueDataStore
import com.melravel.libs.core.dataSource.local.protoDataStore.TcProtoDataStore
import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.local.TcLocalAppInfo

import org.koin.core.annotation.Factory

/**
 * A Koin factory builds a new instance per injection, which costs little because the only fields
 * are the two injected stores.
 */
@Factory
internal class DefaultTcCoreLocalDataSource(
    private val protoDataStore: TcProtoDataStore,
    private val keyValueDataStore: TcKeyValueDataStore,
) : TcCoreLocalDataSource {
    override suspend fun isPermissionRequested(type: TcPermissionType): Boolean {
        return keyValueDataStore.isRequested(type)
    }

    override suspend fun requested(type: TcPermissionType) {
        keyValueDataStore.requested(type)
    }

    override suspend fun isPermissionExplanationShown(type: TcPermissionType): Boolean {
        return keyValueDataStore.isPermissionExplanationShown(type)
    }

    override suspend fun shownPermissionExplanation(type: TcPermissionType) {
        keyValueDataStore.shownPermissionExplanation(type)
    }

    override suspend fun getAppInfo(): TcLocalAppInfo? {
        return protoDataStore.getAppInfo()
    }

    override suspend fun cacheAppInfo(value: TcAppInfoDto) {
        protoDataStore.cacheAppInfo(value)
    }
}
