/*
 * Contract for the cached app info: a nullable read, and a write built from a DTO.
 */
package com.melravel.libs.core.dataSource.local.protoDataStore

import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.local.TcLocalAppInfo

interface TcProtoDataStore {
    suspend fun getAppInfo(): TcLocalAppInfo?

    suspend fun cacheAppInfo(value: TcAppInfoDto)
}
