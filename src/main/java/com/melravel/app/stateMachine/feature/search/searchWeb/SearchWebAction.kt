package com.melravel.app.stateMachine.feature.search.searchWeb

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Search Web 페이지 Action
 *
 * 설계 원칙:
 * - Action에는 딱 두 가지만 존재 (Cache, Retry)
 * - 클라이언트의 의도만 정의
 * - Action 만으로는 어떤 부수 효과도 발생하지 않음
 */
sealed interface SearchWebAction : TcAction {
    /**
     * 링크와 이미지를 캐시에 저장하는 요청
     */
    data class Cache(
        internal val link: String,
        internal val image: String,
    ) : SearchWebAction

    /**
     * 재시도 요청
     */
    data object Retry : SearchWebAction
}
