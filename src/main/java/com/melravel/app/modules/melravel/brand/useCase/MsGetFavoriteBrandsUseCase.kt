/*
 * Returns favorite brands as a single list. The favorite category map is fetched with
 * MsGetBrandListParams.favoriteBrands, flattened, reduced to one entry per code at its first
 * occurrence, and ordered by displayOrder.
 */
package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

@Factory
class MsGetFavoriteBrandsUseCase(
    private val brandService: MelravelBrandService
) : TcUseCaseNoParam<List<MsBrand.ExFavorite>>() {

    override suspend fun block(): List<MsBrand.ExFavorite> {
        // A missing displayOrder sorts last, and because sortedBy is stable, ties keep their
        // category order.
        val categorizedBrands = brandService.getFilteredFavoriteCategoryBrands(
            param = MsGetBrandListParams.favoriteBrands
        )

        // [INFO] 카테고리 그룹핑에는 유용하지만, "즐겨 찾기 브랜드 목록"은
        // 서버 displayOrder 기준 단일 리스트가 필요하다.
        return categorizedBrands.values.flatten()
            .distinctBy { it.code }
            .sortedBy { it.displayOrder ?: Int.MAX_VALUE }
    }
}
