package com.melravel.libs.ui.component.scaffold

// 스캐폴드의 UI 상태를 정의한다.
sealed interface TcScaffoldState {

    /**
     * Unlike the other states, Off carries no isVisible flag, so it exists as a single shared
     * instance.
     */
    data object Off : TcScaffoldState

    // 헤더 & 푸터 모두 표시
    data class Stable(
        internal val isVisible: Boolean = true,
    ) : TcScaffoldState

    // 헤더만 표시, 푸터 숨김
    data class HeaderOnly(
        // 헤더 영역 가시성 여부
        internal val isVisible: Boolean = true,
    ) : TcScaffoldState

    // 푸터만 표시, 헤더 숨김
    data class FooterOnly(
        // 푸터 영역 가시성 여부
        internal val isVisible: Boolean = true,
    ) : TcScaffoldState

}
