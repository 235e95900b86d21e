/*
 * Models the keyword-search screen as four states that expose one set of fields: search text,
 * suggestions, top info, paging flags, and cart and notification badge counts. Idle is an empty
 * singleton. Loading and Error keep only the text and badges, fixing the results to empty, null or
 * false. Only Stable carries results and paging supplied by the caller.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.libs.ui.stateManagement.TcState

/**
검색 상태 시스템링
 */
sealed interface SearchKeywordState : TcState {
    val searchText: String
    val searchSuggestions: List<String>  // 연관 검색어 목록
    val searchTopInfo: GvSearchTop?
    val canLoadMore: Boolean  // 다음 페이지 존재 여부
    val isLoadingMore: Boolean  // 추가 로딩 여부
    val cartBadgeCount: Int
    val notificationBadgeCount: Int

    /**
     * Singleton with blank text and zero badges, so every Idle compares equal.
     */
    data object Idle: SearchKeywordState {
        override val searchText: String = ""
        override val searchSuggestions: List<String> = emptyList()
        override val searchTopInfo: GvSearchTop? = null
        override val canLoadMore: Boolean = false
        override val isLoadingMore: Boolean = false
        override val cartBadgeCount: Int = 0
        override val notificationBadgeCount: Int = 0
    }

    data class Loading(
        override val searchText: String,
        override val cartBadgeCount: Int = 0,
        override val notificationBadgeCount: Int = 0
    ) : SearchKeywordState {
        override val searchSuggestions: List<String> = emptyList()
        override val searchTopInfo: GvSearchTop? = null
        override val canLoadMore: Boolean = false
        override val isLoadingMore: Boolean = false
    }

    /**
     * Only state in which canLoadMore or isLoadingMore can be true; isLoadingMore stays false
     * unless a caller sets it.
     */
    data class Stable(
        override val searchText: String,
        override val searchSuggestions: List<String>,
        override val searchTopInfo: GvSearchTop?,
        override val canLoadMore: Boolean,
        override val isLoadingMore: Boolean = false,
        override val cartBadgeCount: Int,
        override val notificationBadgeCount: Int
    ) : SearchKeywordState

    /**
     * Same shape as Loading, so the text and badges survive a failure while the results reset to
     * empty.
     */
    data class Error(
        override val searchText: String,
        override val cartBadgeCount: Int = 0,
        override val notificationBadgeCount: Int = 0
    ) : SearchKeywordState {
        override val searchSuggestions: List<String> = emptyList()
        override val searchTopInfo: GvSearchTop? = null
        override val canLoadMore: Boolean = false
        override val isLoadingMore: Boolean = false
    }
}
