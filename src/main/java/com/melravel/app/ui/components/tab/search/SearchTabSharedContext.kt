package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters

/**
 * 검색 조건과 정제 필터를 콘텐츠 타입 탭 간에 공유하는 상태 홀더입니다.
 */
internal data class SearchTabSharedContext(
    val sharedFilterCondition: ProductSearchCondition.Filter?,
    val sharedRefineFilters: RefineSearchFilters,
)
