/*
 * Declares reads of favourite staff codes, both once and as a stream, along with edits that add,
 * remove or replace codes and a check of whether one code is a favourite.
 */
package com.melravel.app.modules.benent.staff.dataSource.local

import com.melravel.libs.core.dataSource.base.TcDataSource
import kotlinx.coroutines.flow.Flow

/**
 * [MsStaffLocalDataSource] 는 DataStore를 사용하여 즐겨찾기 직원 코드를 관리하는 데이터 소스 인터페이스입니다.
 */
interface MsStaffLocalDataSource: TcDataSource {
    suspend fun getFavoriteStaffCodes(): Set<String>

    fun subscribeFavoriteStaffCodes(): Flow<Set<String>>

    suspend fun registerFavoriteStaffs(staffCodes: Set<String>)

    suspend fun unregisterFavoriteStaffs(staffCodes: Set<String>)

    suspend fun updateFavoriteStaffs(staffCodes: Set<String>)

    suspend fun isFavoriteStaff(staffCode: String): Boolean
}
