package com.melravel.app.ui.common.loading

/**
 * 프레임 기반 로딩 애니메이션의 타입을 정의하는 열거형입니다.
 *
 * - [PullToRefresh]: 리스트 상단/하단 당겨서 새로고침 시 사용되는 타입 (OFF 프레임)
 * - [FullScreen]: 전체 화면 로딩 시 사용되는 타입 (ON 프레임)
 */
enum class MsLoadingType {
    /**
     * Uses the off_ frame set.
     */
    PullToRefresh,
    /**
     * Uses the on_ frame set.
     */
    FullScreen
}
