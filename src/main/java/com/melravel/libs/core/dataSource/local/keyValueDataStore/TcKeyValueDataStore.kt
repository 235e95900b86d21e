package com.melravel.libs.core.dataSource.local.keyValueDataStore

import com.melravel.libs.core.constants.TcPermissionType

/**
 * 권한 요청 상태와 시스템 권한 설명 표시 상태를 관리하는 데이터 저장소
 */
interface TcKeyValueDataStore {

    /**
     * Flags are kept separately for each TcPermissionType.
     */
    suspend fun isRequested(type: TcPermissionType): Boolean

    suspend fun requested(type: TcPermissionType)

    suspend fun isPermissionExplanationShown(type: TcPermissionType): Boolean

    suspend fun shownPermissionExplanation(type: TcPermissionType)
}
