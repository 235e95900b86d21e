package com.melravel.app.stateMachine.feature.search.searchKeyword

import kotlin.collections.emptyList

/**
 * 검색 히스토리 초기 로드. 실패 시 empty.
 */
internal class SearchHistoryLoader(private val machine: SearchProductsTopStateMachine) {
    /**
     * Any failure yields an empty history, so callers never see it.
     */
    suspend operator fun invoke(): List<String> = machine.getSearchHistoryUseCase()
        .getOrElse { emptyList() }

}
