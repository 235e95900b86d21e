/*
 * Declares the closed set of actions for the brand detail screen as one sealed interface extending
 * TcAction, so a when over it can be exhaustive. Commands without input are data objects, while
 * actions that carry keywords, queries, product IDs, a ranking tag or load results are data
 * classes, which compare equal when their fields match.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 브랜드 상세 화면에서 처리하는 액션 모음입니다.
 */
sealed interface BrandDetailAction: TcAction {
    data object LoadCoordinate: BrandDetailAction

    data object LoadForYou: BrandDetailAction

    data object LoadNewArrival: BrandDetailAction

    data object Refresh : BrandDetailAction

    /** For You 상품 초기 로딩 명령입니다. */
    data object LoadInitialForYou : BrandDetailAction

    data object Retry : BrandDetailAction

    data object RefreshSearchHistory : BrandDetailAction

    data class ClearSearchHistoryItem(
        val keyword: String,
    ) : BrandDetailAction

    data object ClearSearchHistoryAll : BrandDetailAction

    data class CacheSearchHistory(
        val keyword: String,
    ) : BrandDetailAction

    /**
     * A Long requestId travels with the query, so two requests for the same text are still
     * distinct values.
     */
    data class RequestSearchSuggestions(
        val query: String,
        val requestId: Long,
    ) : BrandDetailAction

    data class TrackSuggestionTap(
        val query: String,
        val suggestion: String,
    ) : BrandDetailAction

    data class TrackForYouProductTap(
        val productId: String,
    ) : BrandDetailAction

    /** brand favorite 상태를 싱크합니다. */
    data object RefreshBrandFavoriteState : BrandDetailAction

    /** 브랜드 좋아요 토글을 요청합니다. */
    data object ToggleBrandFavorite : BrandDetailAction

    /** 상품 favorite 상태를 싱크합니다. */
    data object RefreshProductFavorites : BrandDetailAction

    /**
     * The coordinateCode property is internal, so code outside this module can build the action
     * but cannot read the code back.
     */
    data class ToggleFavoriteState(
        internal val coordinateCode: String,
    ) : BrandDetailAction

    data class ApplyFavoriteFromSheet(
        val productId: String,
        val isProductFavorite: Boolean,
    ) : BrandDetailAction

    data class SelectRankingTag(
        val tagItem: MsBrandRankingTagSelect,
    ) : BrandDetailAction

    /**
     * The success and failure outcomes of the initial For You load each carry an Int
     * requestGeneration, so either result can be matched to the request it answers.
     */
    data class InitialForYouLoaded(
        val products: List<GvProduct>,
        val requestGeneration: Int,
        val latencyMs: Int,
    ) : BrandDetailAction

    data class InitialForYouLoadFailed(
        val exception: Throwable,
        val requestGeneration: Int,
    ) : BrandDetailAction
}
