/*
 * Produces the brand options for the staff search filter by loading brands with the default return
 * category and sort key and passing that list, together with the caller's brand codes, to
 * buildStaffSearchBrandExSelect, whose result is returned as is.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffSearchBrandsParams
import com.melravel.app.modules.benent.staff.service.buildStaffSearchBrandExSelect
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsGetStaffSearchBrandsUseCase(
    private val brandRepository: BenentBrandRepository,
) : TcUseCase<MsGetStaffSearchBrandsParams, List<MsStaffSearchCategory.Brand.ExSelect>>() {


    /**
     * As a single-expression suspend function, block's return type is inferred from
     * buildStaffSearchBrandExSelect and must match the TcUseCase result type.
     */
    override suspend fun block(param: MsGetStaffSearchBrandsParams) =
        buildStaffSearchBrandExSelect(
            brandRepository.getBrands(MallBrandReturnCategory.default, BrandSortKey.default),
            param.brandCodes,
        )
}
