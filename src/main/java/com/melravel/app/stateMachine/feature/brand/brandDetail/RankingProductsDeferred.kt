/*
 * Loads ranking products for the selected tag, with brand code and search kind fixed at
 * construction, and yields an empty list both when no tag is selected and when the request fails.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.ui.common.brand.MsBrandRankingTag

import kotlinx.coroutines.CoroutineScope

/**
 * 선택된 랭킹 탭에 해당하는 상품 목록을 비동기로 불러온다.
 */
internal class RankingProductsDeferred(
	private val selectedTag: MsBrandRankingTag?,
	private val machine: BrandDetailStateMachine,
	private val baseDetail: MsBrandDetail,
	private val brandSearchKind: BrandSearchKind
) {
    /** 선택된 랭킹 탭에 해당하는 상품 목록을 비동기로 불러온다. */
    suspend fun invoke(scope: CoroutineScope): List<GvRankingProduct> {
        // With no tag selected there is nothing to rank, so the request is skipped.
        val tag = selectedTag ?: return emptyList()
        // A failure is swallowed into an empty list, so the caller cannot tell an error from a
        // brand with no ranked products.
        return runCatching {
            machine.requestRankingProducts(baseDetail.code, brandSearchKind, tag)
        }.getOrElse { emptyList() }
    }
}
