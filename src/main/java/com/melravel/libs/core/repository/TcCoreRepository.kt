/*
 * Declares the core repository contract: permission status, requests and explanation tracking per
 * TcPermissionType, app info and version, the optional update confirmation, deep links and network
 * status as Flows, a public key and a location. Most calls are suspend functions, while the
 * optional update, deep link and network methods are plain functions.
 */
package com.melravel.libs.core.repository

import com.melravel.libs.core.constants.TcNetworkStatus
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.dto.TcDeepLinkDto
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.dto.TcVersionDto
import com.melravel.libs.core.repository.base.TcRepository
import kotlinx.coroutines.flow.Flow

interface TcCoreRepository : TcRepository {

    suspend fun getCurrentPermissionStatus(type: TcPermissionType): TcPermissionStatus

    suspend fun requested(type: TcPermissionType)

    /**
     * 권한 설명 화면 표시 처리
     */
    suspend fun shownPermissionExplanation(type: TcPermissionType)

    suspend fun isPermissionExplanationShown(type: TcPermissionType): Boolean

    suspend fun isPermissionRequested(type: TcPermissionType): Boolean

    suspend fun requestPermission(type: TcPermissionType): TcPermissionStatus

    suspend fun getAppInfo(): TcAppInfoDto

    suspend fun getCurrentVersion(): TcVersionDto

    fun isConfirmedOptionalUpdate(): Boolean

    fun emitDeepLink(url: String)

    fun observeDeepLink(): Flow<TcDeepLinkDto>

    fun observeNetworkStatus(): Flow<TcNetworkStatus>

    suspend fun getPublicKey(): String

    /**
     * The result is nullable, so callers must handle the case where no location is returned.
     */
    suspend fun getLocation(): TcLocationDto?

    fun confirmedOptionalUpdate()

}
