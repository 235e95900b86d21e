/*
 * Calls the brand service's category-filtered brand lookup with the fixed favoriteBrands
 * parameters and returns its map of brand category to favorite-aware brands, as a use case taking
 * no input.
 */
package com.melravel.app.modules.fcl.brand.domain.useCase

import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandCategory
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

internal class GetBrandMapUseCase(
	private val brandService: MelravelBrandService
) : TcUseCaseNoParam<Map<MsBrandCategory, List<MsBrand.ExFavorite>>>() {
	override suspend fun block() = brandService.getFilteredCategoryBrands(MsGetBrandListParams.favoriteBrands)
}
