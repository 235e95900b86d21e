package com.melravel.libs.ui.component.loading.base

// 로딩의 상태를 나타내는 인터페이스
sealed interface TcLoadingState {

    /**
     * Show and Showing both count as shown; Showing and Hiding count as in transition, so only
     * Show is settled and visible.
     */
    companion object {
        // 로딩의 활성화 상태를 나타내는 확장 함수
        internal fun TcLoadingState.isShow(): Boolean = this is Show || this is Showing

        // 로딩의 활동 상태를 나타내는 확장 함수
        internal fun TcLoadingState.isProcessing(): Boolean = this is Showing || this is Hiding
    }

    // 로딩의 비활성화 상태를 나타내는 오브젝트
    data object Idle : TcLoadingState

    // 로딩 대기 상태를 나타내는 오브젝트
    data object Show : TcLoadingState

    // 로딩 대기 상태로 변경 중인 상태를 나타내는 오브젝트
    data object Showing : TcLoadingState

    // 로딩 대기에서 숨김 상태로 변경 중인 상태를 나타내는 오브젝트
    data object Hiding : TcLoadingState
}
