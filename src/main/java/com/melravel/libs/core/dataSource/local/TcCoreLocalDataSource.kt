/*
 * Local contract for per-permission-type flags and cached app info. Each flag query pairs with a
 * write that sets that flag. The nullable getAppInfo result lets callers handle an empty cache.
 */
package com.melravel.libs.core.dataSource.local

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.local.TcLocalAppInfo

/**
 * 권한 요청 여부 및 권한 설명 표시 상태를 관리
 */
interface TcCoreLocalDataSource : TcDataSource {

    // 권한 요청 여부
    suspend fun isPermissionRequested(type: TcPermissionType): Boolean

    suspend fun requested(type: TcPermissionType)

    suspend fun isPermissionExplanationShown(type: TcPermissionType): Boolean

    suspend fun shownPermissionExplanation(type: TcPermissionType)

    suspend fun getAppInfo(): TcLocalAppInfo?

    suspend fun cacheAppInfo(value: TcAppInfoDto)

}
