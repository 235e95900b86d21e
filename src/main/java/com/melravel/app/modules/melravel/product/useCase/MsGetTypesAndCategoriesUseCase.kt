/*
 * Fetches the category groups for each product type by passing the call straight to the product
 * service, with no caching, filtering or fallback of its own.
 */
package com.melravel.app.modules.melravel.product.useCase

import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

/**
 * 타입 별 카테고리 그룹 목록을 조회함
 */
@Factory
class MsGetTypesAndCategoriesUseCase(
    private val productService: GvProductService,
) : TcUseCaseNoParam<List<MsProductType.CategoryGroup>>() {

    override suspend fun block(): List<MsProductType.CategoryGroup> {
        return productService.getTypeCategories()
    }
}
