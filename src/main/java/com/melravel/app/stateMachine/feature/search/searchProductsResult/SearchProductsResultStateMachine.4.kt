package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.app.common.parameter.MsCacheSearchHistoryParams
import com.melravel.app.modules.app.common.parameter.MsDeleteSearchHistoryParams
import com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsClearSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesParams
import com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesUseCase
import com.melravel.app.modules.growthVerse.search.useCase.SearchProductsResultFilterDisplayNames
import com.melravel.libs.ui.stateManagement.TcStateMachine

/**
 * SearchProductsResult 요청 사항 처리 StateMachine.
 *
 * - 최근 검색어 전체/개별 삭제, 재조회, 저장
 * - 추천 검색어 분석 로그 전송
 * - 필터 표시명 조회
 */
class SearchProductsResultStateMachine(
  private val getSearchHistoryUseCase: MsGetSearchHistoryUseCase,
  private val cacheSearchHistoryUseCase: MsCacheSearchHistoryUseCase,
  private val deleteSearchHistoryUseCase: MsDeleteSearchHistoryUseCase,
  private val clearSearchHistoryUseCase: MsClearSearchHistoryUseCase,
  private val resolveFilterDisplayNamesUseCase:
    ResolveSearchProductsResultFilterDisplayNamesUseCase,
  private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase,
) : TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent>() {

  private suspend fun State<SearchProductsResultState.Stable>.requestClearSearchHistoryAll(): ChangedState<SearchProductsResultState> {
    val result = clearSearchHistoryUseCase()
    return if (result.isSuccess) {
      // getOrThrow cannot throw here because isSuccess was checked. ClearSearchHistoryAll is sent
      // only after the stored history is cleared, so a failed clear leaves the shown list as it
      // is.
      result.getOrThrow()
      send(SearchProductsResultAction.ClearSearchHistoryAll)
      noChange()
    } else {
      noChange()
    }
  }

  private suspend fun State<SearchProductsResultState.Stable>.requestClearSearchHistoryItem(
    keyword: String,
  ): ChangedState<SearchProductsResultState> {
    val params = MsDeleteSearchHistoryParams(keyword = keyword)
    val result = deleteSearchHistoryUseCase(params)
    return if (result.isSuccess) {
      // The ClearSearchHistoryItem action for this keyword is sent only when the stored delete
      // succeeds. On failure the item stays visible and state is unchanged.
      result.getOrThrow()
      send(SearchProductsResultAction.ClearSearchHistoryItem(keyword))
      noChange()
    } else {
      noChange()
    }
  }

  private suspend fun State<SearchProductsResultState.Stable>.refreshSearchHistory(): ChangedState<SearchProductsResultState> {
    val result = getSearchHistoryUseCase()

    return if (result.isSuccess) {
      val fetchedHistory = result.getOrThrow()
      // The fetched list replaces searchHistory as a whole. On failure the previous list is kept.
      override {
        copyWith(searchHistory = fetchedHistory)
      }
    } else {
      // 조회 실패 시 상태 변화 없음
      noChange()
    }
  }

  private suspend fun State<SearchProductsResultState.Stable>.trackSuggestionTap(
    query: String,
    suggestion: String,
  ): ChangedState<SearchProductsResultState> {
    // A blank suggestion sends no log and leaves state unchanged.
    if (suggestion.isBlank()) return noChange()
    // Log failures are swallowed, so a suggestion tap always returns noChange whatever the send
    // result.
    runCatching {
      zalvinixSendClickButtonUseCase(
        ZalvinixSendClickButtonParam.suggestionTap(
          suggestion = suggestion,
          query = query,
        ),
      )
    }.onFailure {
      // 분석 로그 전송 실패는 무시한다
    }
    return noChange()
  }

  private suspend fun State<SearchProductsResultState.Stable>.cacheSearchHistory(
    keyword: String,
  ): ChangedState<SearchProductsResultState> {
    val params = MsCacheSearchHistoryParams(keyword = keyword)
    val result = cacheSearchHistoryUseCase(params)
    return if (result.isSuccess) {
      noChange()
    } else {
      noChange()
    }
  }

  /**
   * 필터 표시명 조회 (UI 전용 데이터).
   *
   * - Filter 조건이 아니거나 조회에 실패하면 빈 표시명을 반환한다.
   */
  private suspend fun resolveFilterDisplayNames(
    condition: ProductSearchCondition,
  ): SearchProductsResultFilterDisplayNames {
    // Any condition other than Filter gets empty display names without calling the use case.
    val filter = condition as? ProductSearchCondition.Filter ?: return SearchProductsResultFilterDisplayNames()

    val params = ResolveSearchProductsResultFilterDisplayNamesParams(
      filter = filter,
    )

    // A failed lookup falls back to empty display names instead of passing the error to the
    // caller.
    return resolveFilterDisplayNamesUseCase(params)
      .getOrDefault(SearchProductsResultFilterDisplayNames())
  }


}
