/*
 * Turns a GvInfiniteRecommendParams into a GvInfiniteRecommendDto by passing every field of the
 * params to GvProductSearchService.fetchInfiniteRecommend, and adds no logic of its own; with
 * Koin's @Factory a new instance is built for each injection.
 */
package com.melravel.app.modules.growthVerse.recommend.useCase

import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.recommend.parameter.GvInfiniteRecommendParams
import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GvInfiniteRecommendUseCase(
    private val productSearchService: GvProductSearchService
) : TcUseCase<GvInfiniteRecommendParams, GvInfiniteRecommendDto>() {
    override suspend fun block(param: GvInfiniteRecommendParams): GvInfiniteRecommendDto {
        // Here returnAbtestFlag comes from the params, so the caller decides it. Named arguments
        // keep each value bound to its parameter even if the parameter order changes.
        return productSearchService.fetchInfiniteRecommend(
            location = param.location,
            requestRank = param.requestRank,
            inputUserId = param.inputUserId,
            inputItemIds = param.inputItemIds,
            returnAbtestFlag = param.returnAbtestFlag,
            inputSessionId = param.inputSessionId,
            limited = param.limited,
            cartItemIds = param.cartItemIds,
            userRank = param.userRank
        )
    }
}
