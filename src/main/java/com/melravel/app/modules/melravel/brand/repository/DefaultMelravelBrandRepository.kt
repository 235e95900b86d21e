/*
 * Turns the remote brand, favorite-brand and brand-info responses into the DTOs that callers
 * receive, keyed per device id. Category codes and names come from the shared category repository,
 * filtered to the Brand type. getCategoryBrands and getFavoriteBrandsMap both group brands by
 * category, but from different remote lists. getBrands and getBrandInfo each map a single remote
 * call directly.
 */
package com.melravel.app.modules.melravel.brand.repository

import com.melravel.app.modules.melravel.brand.dataSource.remote.MsMelravelBrandRemoteDataSource
import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandInfoDto
import com.melravel.app.modules.melravel.brand.request.MsGetBrandInfoRequest
import com.melravel.app.modules.melravel.brand.request.MsGetBrandsRequest
import com.melravel.app.modules.melravel.brand.request.MsGetFavoriteBrandsRequest
import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.category.repository.TcCategoryRepository
import org.koin.core.annotation.Factory

@Factory
class DefaultMelravelBrandRepository(
    private val remoteDataSource: MsMelravelBrandRemoteDataSource,
    private val categoryRepository: TcCategoryRepository
) : MelravelBrandRepository {

    override suspend fun getCategoryBrands(userAuthInfo: TcUserAuthInfoDto): Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>> {
        
        // 1. 전체 브랜드 리스트 조회
        val getBrandsResponse = remoteDataSource.getBrands(MsGetBrandsRequest(userAuthInfo.deviceId))
        // sortedBy is stable and sends a null displayOrder to the end, so orders 3, null, 1 become
        // 1, 3, null, and ties keep the server's order.
        val allBrands = getBrandsResponse.item.orEmpty()
            .sortedBy { it.displayOrder ?: Int.MAX_VALUE }

        // 2. 찜한 브랜드 리스트 조회
        val getFavoriteBrandsResponse = remoteDataSource.getFavoriteBrands(MsGetFavoriteBrandsRequest(userAuthInfo.deviceId))
        // Collecting the codes into a set gives each favorite check in the loop below a
        // constant-time lookup.
        val favoriteBrandCodes = getFavoriteBrandsResponse.item.orEmpty().map { it.code }.toSet()

        val categories = categoryRepository.getCategories(setOf(TcCategoryType.Brand), null, null)

        // Every Brand category gets an entry, even one with no brands, in the order the category
        // repository returns them; a later category equal to an earlier one replaces its list.
        return buildMap {
            categories.forEach { category ->
                val categoryDto = MsBrandCategoryDto(category.code, category.name)
                val brands = allBrands.filter { brand ->
                    brand.belongsToCategory(category.code)
                }.map { brand ->
                    brand.toDto(favoriteBrandCodes.contains(brand.code))
                }
                put(categoryDto, brands)
            }
        }
    }

    override suspend fun getFavoriteBrandsMap(userAuthInfo: TcUserAuthInfoDto): Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>> {
        val getFavoriteBrandsResponse = remoteDataSource.getFavoriteBrands(MsGetFavoriteBrandsRequest(userAuthInfo.deviceId))
        val favoriteBrandList = getFavoriteBrandsResponse.item.orEmpty()
            .sortedBy { it.displayOrder ?: Int.MAX_VALUE }
        
        // Codes missing from this map later get an empty name rather than causing a failure.
        val categoryMap = categoryRepository.getCategories(setOf(TcCategoryType.Brand), null, null).associate { it.code to it.name }
        
        // mutableMapOf keeps insertion order, so groups follow the first favorite brand, in
        // displayOrder, that names each category.
        val groupedByCategoryCode = mutableMapOf<MsBrandCategoryDto, MutableList<MsBrandDto.ExFavorite>>()
        
        favoriteBrandList.forEach { brand ->
            // Brands without a category are grouped under an empty category code
            val categoryCodes = brand.categoryCodes.orEmpty().ifEmpty { listOf("") }
            // A brand with several category codes is added to each of those groups, so it can
            // appear more than once in the result.
            categoryCodes.forEach { code ->
                val categoryDto = MsBrandCategoryDto(code, categoryMap[code] ?: "")
                groupedByCategoryCode.getOrPut(categoryDto) { mutableListOf() }.add(brand.toDto(true))
            }
        }
        
        return groupedByCategoryCode.mapValues { it.value.toList() }
    }

    override suspend fun getBrands(deviceId: String): List<MsBrandDto.ExFavorite> {
        val response = remoteDataSource.getBrands(MsGetBrandsRequest(deviceId))
        // Here the favorite flag comes from the brand's own favoriteCategoryCodes, not from the
        // separate favorites call used by the two methods above.
        return response.item.orEmpty().map { it.toDto(it.favoriteCategoryCodes.orEmpty().isNotEmpty()) }
    }

    override suspend fun getBrandInfo(code: String): MsBrandInfoDto {
        val response = remoteDataSource.getBrandInfo(MsGetBrandInfoRequest(code))
        return response.item.toDto()
    }
}
