package com.melravel.app.modules.melravel.product.useCase

import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

/**
 * 탑 페이지의 검색 데이터를 `GvSearchTop` 구조로 통합 조회하는 유즈케이스입니다.
 * 최근 검색어 조회에 실패하면 빈 목록으로 대체합니다.
 *
 * - infiniteSections: 무한 추천 섹션 (GvProductSearchService)
 * - searchHistory: 최근 검색어 목록 (MsGetSearchHistoryUseCase)
 */
@Factory
class GetSearchTopInfoUseCase(
    private val productSearchService: GvProductSearchService,
    private val getSearchHistoryUseCase: MsGetSearchHistoryUseCase,
) : TcUseCaseNoParam<GvSearchTop>() {

    override suspend fun block(): GvSearchTop {

        // Sections are fetched without a fallback, so a failure here ends the whole call, unlike
        // the history lookup below.
        val infiniteSections = getInfiniteRecommendSections()
        val searchHistory = getSearchHistoryUseCase().getOrNull() ?: emptyList()

        // Hot words are always empty on this path; only history and infinite sections are
        // filled.
        return GvSearchTop(
            hotWordList = emptyList(),
            searchHistory = searchHistory,
            infiniteSections = infiniteSections,
        )
    }

    /** 무한 추천 섹션을 조회합니다. */
    internal suspend fun getInfiniteRecommendSections(
        limited: Int = INFINITE_SECTION_LIMIT,
        requestRank: Int = INITIAL_REQUEST_RANK,
    ): List<GvSearchTop.InfiniteSection> {
        return productSearchService.fetchInfiniteRecommendSections(
            LOCATION,
            limited,
            requestRank,
        )
    }

    companion object {
        /**
         * First page of the top screen asks for six sections starting at rank 1; other callers
         * pass their own limit and rank.
         */
        private const val INFINITE_SECTION_LIMIT = 6
        private const val INITIAL_REQUEST_RANK = 1
        private const val LOCATION = "top_page"
    }
}
