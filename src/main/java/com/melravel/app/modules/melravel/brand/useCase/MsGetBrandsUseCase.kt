/*
 * Builds one flat, sorted brand list from the category map that MelravelBrandService returns for
 * the given params. A brand listed under several categories is kept once, at its first occurrence,
 * before sorting.
 */
package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsGetBrandsUseCase(
        private val brandService: MelravelBrandService
) : TcUseCase<MsGetBrandListParams, List<MsBrand.ExFavorite>>() {
    override suspend fun block(param: MsGetBrandListParams): List<MsBrand.ExFavorite> {
        val categorizedBrands =
                brandService.getFilteredCategoryBrands(
                        param = param
                )
        return categorizedBrands.values
                .flatten()
                .distinctBy { it.code }
                .sortForBrand()
    }
}

/**
 * Sorts by favoriteState descending, then displayOrder ascending with null last, then code
 * ignoring case; for example, orders 3, null, 1 within one state become 1, 3, null.
 */
private fun List<MsBrand.ExFavorite>.sortForBrand(): List<MsBrand.ExFavorite> {
    return sortedWith(
            compareByDescending<MsBrand.ExFavorite> { it.favoriteState.value }
                    .thenBy { it.displayOrder ?: Int.MAX_VALUE }
                    .thenBy { it.code.lowercase() }
    )
}
