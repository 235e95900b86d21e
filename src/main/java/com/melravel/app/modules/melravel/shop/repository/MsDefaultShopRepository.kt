/*
 * Loads shops from the remote data source by turning each optional single filter into a request
 * field and mapping every returned item to a DTO. Koin builds it through the factory annotation,
 * giving each injection its own instance.
 */
package com.melravel.app.modules.melravel.shop.repository

import com.melravel.app.modules.melravel.shop.dataSource.remote.MsShopRemoteDataSource
import com.melravel.app.modules.melravel.shop.dto.MsShopDto
import com.melravel.app.modules.melravel.shop.request.MsGetShopsRequest

import org.koin.core.annotation.Factory

@Factory
class MsDefaultShopRepository(
    private val remoteDataSource: MsShopRemoteDataSource
): MsShopRepository {
    override suspend fun getShops(
        shopName: String?,
        carriedBrandCode: String?,
        prefectureCode: String?,
        shopCategoryCode: String?
    ): List<MsShopDto> {
        val response = remoteDataSource.getShops(
            request = MsGetShopsRequest(
                shopName = shopName,
                brandCodes = carriedBrandCode?.let { listOf(it) },
                prefectureCodes = prefectureCode?.let { listOf(it) },
                categoryCodes = shopCategoryCode?.let { listOf(it) }
            )
        )
        // A missing item list yields an empty result instead of a failure.
        return response.item.orEmpty().map { it.toDto() }
    }
}
