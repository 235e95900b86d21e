/*
 * Binds the brand code and search kind of the current Paging state to the machine's new-arrival
 * request, so callers pass only a page number.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.melravel.brand.uiObject.toBrandSearchKind

/**
 * 신상품 목록을 비동기로 불러온다.
 */
internal class NewArrivalLoader(
	private val machine: BrandDetailStateMachine,
	private val current: BrandDetailState.Stable.Paging
) {
    /**
     * runCatching turns anything thrown, including coroutine cancellation, into a failed Result
     * instead of propagating it.
     */
    internal suspend operator fun invoke(page: Int): Result<List<GvRankingProduct>> = runCatching {
        machine.requestNewArrivalProducts(
            current.brandDetail.code,
            current.brandDetail.toBrandSearchKind(),
            page,
        )
    }
}
