/*
 * Looks up a product's color and size options. The current notification permission status is read
 * first, and its granted flag goes with the product id to the product service's SKU-and-favorites
 * lookup. Only the colorAndSize part of that result is returned.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.growthVerse.product.parameter.GvGetColorAndSizeParams
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class GetColorAndSizeUseCase(
    private val coreRepository: TcCoreRepository,
    private val productService: GvProductService,
) : TcUseCase<GvGetColorAndSizeParams, GvColorAndSize>() {

    override suspend fun block(param: GvGetColorAndSizeParams): GvColorAndSize {
        val permissionStatus = coreRepository.getCurrentPermissionStatus(TcPermissionType.NOTIFICATION)

        return productService.getProductSKUsWithFavorites(param.productId, permissionStatus.isGranted).colorAndSize
    }
}
