/*
 * Fetches the first batch of new-arrival products for a brand through the state machine. Any
 * exception thrown by the request is caught and turned into an empty list, so the caller always
 * gets a list back.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import kotlinx.coroutines.CoroutineScope

/** 신상품 초기 fetch는 실패해도 뷰를 막지 않도록 빈 리스트로 폴백한다. */
internal suspend fun CoroutineScope.newArrivalProductsDeferredFetch(
    machine: BrandDetailStateMachine,
    baseDetail: MsBrandDetail,
    brandSearchKind: BrandSearchKind,
): List<GvRankingProduct> =
    runCatching {
        // The brand code is the ID, and the offset is fixed at 1 for this initial fetch.
        machine.requestNewArrivalProducts(brandId = baseDetail.code, brandSearchKind = brandSearchKind, offset = 1)
    }.getOrDefault(emptyList())
