/*
 * Declares the suspending shop lookup contract on top of TcRepository, where every filter is
 * nullable and results come back as shop DTOs.
 */
package com.melravel.app.modules.melravel.shop.repository

import com.melravel.app.modules.melravel.shop.dto.MsShopDto
import com.melravel.libs.core.repository.base.TcRepository

interface MsShopRepository: TcRepository {
    suspend fun getShops(
        shopName: String?,
        carriedBrandCode: String?,
        prefectureCode: String?,
        shopCategoryCode: String?
    ): List<MsShopDto>
}
