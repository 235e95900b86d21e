package com.melravel.app.modules.growthVerse.recommend.useCase

import com.melravel.app.modules.growthVerse.recommend.parameter.GvUserToItemRecommendParams
import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GetUserToItemRecommendUseCase(
    private val productSearchService: GvProductSearchService
) : TcUseCase<GvUserToItemRecommendParams, List<GvProduct>>() {
    override suspend fun block(param: GvUserToItemRecommendParams): List<GvProduct> {
        // returnAbtestFlag is always true for user-to-item requests (the request builder sets it),
        // so every user-to-item request sets it regardless of the caller.
        return productSearchService.fetchUserToItemRecommendProducts(
            location = param.location,
            inputItemIds = param.inputItemIds,
            limited = param.limited,
            shopIds = param.shopIds,
        )
    }
}
