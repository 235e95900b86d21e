/*
 * Puts four data sources behind TcCoreRepository. A local store holds permission-request and
 * explanation flags and the cached app info. A system source supplies location, permission status,
 * app version, deep links and network status. A remote source supplies app info and a public key,
 * and a memory source holds the optional-update confirmation flag. Most methods delegate to one
 * source; getAppInfo alone combines remote, local and default values. As a Koin factory, a new
 * instance is created for each injection.
 */
package com.melravel.libs.core.repository

import com.melravel.libs.core.constants.TcNetworkStatus
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.dataSource.local.TcCoreLocalDataSource
import com.melravel.libs.core.dataSource.memory.TcCoreMemoryDataSource
import com.melravel.libs.core.dataSource.remote.TcCoreRemoteDataSource
import com.melravel.libs.core.dataSource.system.TcCoreSystemDataSource
import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.dto.TcDeepLinkDto
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.dto.TcVersionDto
import com.melravel.libs.core.responseItem.local.toDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcCoreRepository(
    private val memoryDataSource: TcCoreMemoryDataSource,
    private val localDataSource: TcCoreLocalDataSource,
    private val remoteDataSource: TcCoreRemoteDataSource,
    private val systemDataSource: TcCoreSystemDataSource,
) : TcCoreRepository {

    override suspend fun isPermissionRequested(type: TcPermissionType): Boolean {
        return localDataSource.isPermissionRequested(type)
    }

    override suspend fun requested(type: TcPermissionType) {
        localDataSource.requested(type)
    }

    override suspend fun isPermissionExplanationShown(type: TcPermissionType): Boolean {
        return localDataSource.isPermissionExplanationShown(type)
    }

    override suspend fun shownPermissionExplanation(type: TcPermissionType) {
        localDataSource.shownPermissionExplanation(type)
    }

    override suspend fun getLocation(): TcLocationDto? {
        // Returns null when the system source has no current location; otherwise it keeps only
        // latitude and longitude in a TcLocationDto.
        return systemDataSource.getCurrentLocation()?.let { TcLocationDto(it.latitude, it.longitude) }
    }

    override suspend fun requestPermission(type: TcPermissionType): TcPermissionStatus {
        return systemDataSource.requestPermission(type)
    }

    override suspend fun getCurrentPermissionStatus(type: TcPermissionType): TcPermissionStatus {
        return systemDataSource.getCurrentPermissionStatus(type)
    }

    override suspend fun getAppInfo(): TcAppInfoDto {
        // Falls back to the cached app info when the remote request or caching fails
        return try {
            remoteDataSource.getAppInfo().toDto().also { localDataSource.cacheAppInfo(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // If nothing is cached either, it returns a TcAppInfoDto built from its default
            // arguments instead of failing.
            localDataSource.getAppInfo()?.toDto() ?: TcAppInfoDto()
        }
    }

    override fun isConfirmedOptionalUpdate(): Boolean {
        return memoryDataSource.isConfirmedOptionalUpdate()
    }

    override fun confirmedOptionalUpdate() {
        memoryDataSource.confirmOptionalUpdate()
    }

    override suspend fun getPublicKey(): String {
        // Unlike getAppInfo, any failure from the remote call reaches the caller, with no cached
        // fallback.
        return remoteDataSource.getPublicKey().key
    }

    override suspend fun getCurrentVersion(): TcVersionDto {
        return systemDataSource.version.toDto()
    }

    override fun emitDeepLink(url: String) {
        systemDataSource.emitDeepLink(url)
    }

    override fun observeDeepLink(): Flow<TcDeepLinkDto> {
        // Each system deep link is mapped to a DTO and dropped when toDto yields null, so
        // collectors receive only non-null values.
        return systemDataSource.observeDeepLink().map { it.toDto() }.filterNotNull()
    }

    override fun observeNetworkStatus(): Flow<TcNetworkStatus> {
        return systemDataSource.observeNetworkStatus()
    }
}
