package com.melravel.app.modules.fcl.brand.domain.useCase

import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class GetBrandMapUseCase(
	private val brandService: MelravelBrandService
) : TcUseCaseNoParam() {
	/**
	 * Only favorite brands are requested, through the shared favoriteBrands filter.
	 */
	override suspend fun block() = brandService.getFilteredCategoryBrands(MsGetBrandListParams.favoriteBrands)
}
