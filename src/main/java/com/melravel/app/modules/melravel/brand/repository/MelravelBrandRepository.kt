/*
 * Declares suspend brand lookups. The two grouping methods return maps from brand category to
 * brands carrying a favorite flag. getBrands and getBrandInfo instead take a plain device id or
 * brand code.
 */
package com.melravel.app.modules.melravel.brand.repository

import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandInfoDto
import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.repository.base.TcRepository

interface MelravelBrandRepository : TcRepository {

    suspend fun getCategoryBrands(
        userAuthInfo: TcUserAuthInfoDto
    ): Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>

    suspend fun getFavoriteBrandsMap(
        userAuthInfo: TcUserAuthInfoDto
    ): Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>

    suspend fun getBrands(
        deviceId: String
    ): List<MsBrandDto.ExFavorite>

    suspend fun getBrandInfo(
        code: String
    ): MsBrandInfoDto
}
