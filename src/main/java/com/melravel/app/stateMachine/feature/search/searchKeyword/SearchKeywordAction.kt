package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * SearchKeyword Action 정의
 * - Event (사용자 의도 / 내부 사건) → Action (Reducer 입력) 변환 결과
 * - Action은 "사실"을 표현하며, 부수효과 트리거는 아니다.
 */
sealed interface SearchKeywordAction : TcAction {

    /**
     * 서버 데이터 재로드
     */
    data object Retry : SearchKeywordAction

    // =================================
    // 상품 좋아요(즐겨찾기) 상태 동기화
    // =================================

    /**
     * 상품 좋아요 상태 새로고침 의도
     */
    data object RefreshProductFavorites : SearchKeywordAction

    // =================================
    // 자동완성 (Input → Suggestion) 흐름
    // =================================

    /**
     * 검색창 텍스트 입력 이벤트
     *
     * @param text 현재 입력값
     */
    data class SearchTextInput(val text: String) : SearchKeywordAction

    /**
     * 입력 텍스트 변경 처리
     *
     * @param text 변경된 텍스트
     */
    data class SearchTextChanged(val text: String) : SearchKeywordAction

    /**
     * 자동완성 결과 내부 성공 사건
     *
     * @param requestId 요청 ID
     * @param text 요청 시점의 입력 텍스트
     * @param suggestions 서버 자동완성 결과
     * @param latencyMs 지연 시간(ms) (없으면 null)
     */
    data class SuggestionLoaded(
        val requestId: Long,
        val text: String,
        val suggestions: List<String>,
        val latencyMs: Int?
    ) : SearchKeywordAction

    /**
     * 자동완성 결과 내부 실패 사건
     */
    data class SuggestionLoadFailed(
        val requestId: Long,
        val text: String,
        val error: AppException
    ) : SearchKeywordAction

    // =========================
    // 검색기록 (Local) 흐름
    // =========================

    /**
     * 검색어를 검색기록에 저장
     */
    data class CacheSearchHistory(val keyword: String) : SearchKeywordAction

    /**
     * 최근 검색어 새로고침
     */
    data object RefreshSearchHistory : SearchKeywordAction
    
    /**
     * 검색기록 삭제
     */
    data class DeleteSearchHistory(val keyword: String) : SearchKeywordAction

    /**
     * 검색기록 전체 삭제
     */
    data object ClearSearchHistory : SearchKeywordAction

    // =========================
    // 트렌드 (SearchTop API 기반) 흐름
    // =========================

    /**
     * SearchTop 재로딩 결과 - 내부 성공 사건
     *
     * @param requestId 요청 ID
     * @param searchTopInfo 서버 응답
     */
    data class SearchTopReloaded(
        val requestId: Long,
        val searchTopInfo: GvSearchTop
    ) : SearchKeywordAction

    /**
     * SearchTop 재로딩 - 내부 실패 사건
     *
     * @param requestId 요청 ID
     */
    data class SearchTopReloadFailed(
        val requestId: Long
    ) : SearchKeywordAction

    // =========================
    // 무한 섹션
    // =========================
    /**
     * 무한 스크롤 추가 요청
     */
    data object LoadMore : SearchKeywordAction

    /**
     * 무한 스크롤 로딩 해제
     */
    data object LoadMoreSettled : SearchKeywordAction

    /**
     * 무한 스크롤 섹션 도메인 응답
     *
     * @param sections 섹션 리스트
     * @param latencyMs 지연 시간 ms
     */
    data class InfiniteSectionsLoaded(
        val sections: List<GvSearchTop.InfiniteSection>,
        val latencyMs: Int
    ) : SearchKeywordAction

    // =========================
    // Sheet에서의 즐겨찾기 적용
    // =========================
    /**
     * 즐겨찾기 변경사항을 sections에 적용하는 Action
     *
     * @param productId 상품 ID
     * @param isProductFavorite 즐겨찾기 여부
     */
    data class ApplyFavoriteFromSheet(
        val productId: String,
        val isProductFavorite: Boolean
    ) : SearchKeywordAction

    // ================================
    // KPI Analytics 데이터 수집 액션
    // ================================

    /**
     * 최근 검색어 버튼 클릭
     *
     * @param keyword 클릭된 최근 검색어
     */
    data class TrackSearchHistoryTap(val keyword: String) : SearchKeywordAction

    /**
     * 자동완성 추천어 클릭
     *
     * @param query 입력 텍스트
     * @param suggestion 선택된 추천어
     */
    data class TrackSuggestionTap(val query: String, val suggestion: String) : SearchKeywordAction

    /**
     * 트렌드 핫토픽 클릭
     *
     * @param contentCode 콘텐츠 ID
     */
    data class TrackHotTopicsTap(val contentCode: String) : SearchKeywordAction

    /**
     * 추천상품 전체보기 클릭
     *
     * @param title 섹션 제목
     */
    data class TrackRecommendMoreTap(val title: String) : SearchKeywordAction

    /**
     * 무한 섹션 상품 클릭
     *
     * @param productId 상품 ID
     */
    data class TrackInfiniteRecommendationTap(val productId: String) : SearchKeywordAction
}
