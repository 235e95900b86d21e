/*
 * Serves staff search and detail from a remote data source and favorite staff codes from a local
 * one. A paged search turns the search condition into a request, converts the response items to
 * domain objects, and reorders each staff's brands through prioritizeBrands so the selected brands
 * come first. getStaffs reuses getStaffsResult and keeps only the items. The favorite operations
 * pass straight through to the local source. Both sources are resolved lazily by Koin on first
 * use.
 */
package com.melravel.app.modules.benent.staff.repository

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.dataSource.local.MsStaffLocalDataSource
import com.melravel.app.modules.benent.staff.dataSource.remote.MsStaffRemoteDataSource
import com.melravel.app.modules.benent.staff.request.MsGetStaffDetailRequest
import com.melravel.app.modules.benent.staff.request.MsGetStaffsRequest
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class DefaultMsStaffRepository : MsStaffRepository, KoinComponent {
    private val localDataSource: MsStaffLocalDataSource by inject()
    private val remoteDataSource: MsStaffRemoteDataSource by inject()

    override suspend fun getStaffs(
        offset: Int,
        count: Int,
        condition: MsStaffSearchCondition,
        staffImageHeight: BenentImageSize
    ): List<MsStaff.Base> {
        // Drops the total count and returns only the page's items.
        return getStaffsResult(
            offset = offset,
            count = count,
            condition = condition,
            staffImageHeight = staffImageHeight,
        ).items
    }

    override suspend fun getStaffsResult(
        offset: Int,
        count: Int,
        condition: MsStaffSearchCondition,
        staffImageHeight: BenentImageSize
    ): MsPagedResult<MsStaff.Base> {
        // Empty brand or staff code sets are sent as null rather than as empty lists.
        val request = MsGetStaffsRequest(
            brandCodes = condition.brandCodes.toList().takeIf { it.isNotEmpty() },
            staffCodes = condition.staffCodes.toList().takeIf { it.isNotEmpty() },
            fromStaffHeight = condition.fromStaffHeight,
            toStaffHeight = condition.toStaffHeight,
            freeWord = condition.keyword,
            staffImageHeight = staffImageHeight.value,
            offset = offset,
            count = count,
            sort = condition.sortKey.value
        )
        val response = remoteDataSource.getStaffs(request)
        val items = response.item.mapNotNull { it.toDomain() }
        // totalCount prefers searchCount, then totalCount, then the number of mapped items; for
        // example, searchCount null and totalCount 42 gives 42. Brands matching
        // condition.brandCodes, other than "MAS", move to the front of each staff's list.
        return MsPagedResult(
            items = items.map {
                it.copy(
                    brands = prioritizeBrands(
                        brands = it.brands,
                        selectedBrandCodes = condition.brandCodes
                    )
                )
            },
            totalCount = response.searchCount ?: response.totalCount ?: items.size
        )
    }

    override suspend fun getStaffDetail(
        staffCode: String,
        staffImageHeight: BenentImageSize
    ): MsStaffDetail.Base {
        val response = remoteDataSource.getStaffDetail(
            MsGetStaffDetailRequest(
                staffCode = staffCode,
                staffImageHeight = staffImageHeight.value
            )
        )
        return response.item.toDomain()
    }

    /**
     * All favorite reads and writes below delegate unchanged to the local data source.
     */
    override suspend fun getFavoriteStaffCodes(): Set<String> {
        return localDataSource.getFavoriteStaffCodes()
    }

    override fun subscribeFavoriteStaffCodes(): Flow<Set<String>> {
        return localDataSource.subscribeFavoriteStaffCodes()
    }

    override suspend fun registerFavoriteStaffs(staffCodes: Set<String>) {
        localDataSource.registerFavoriteStaffs(staffCodes)
    }

    override suspend fun unregisterFavoriteStaffs(staffCodes: Set<String>) {
        localDataSource.unregisterFavoriteStaffs(staffCodes)
    }

    override suspend fun updateFavoriteStaffs(staffCodes: Set<String>) {
        localDataSource.updateFavoriteStaffs(staffCodes)
    }

    override suspend fun isFavorite(staffCode: String): Boolean {
        return localDataSource.isFavoriteStaff(staffCode)
    }
}
