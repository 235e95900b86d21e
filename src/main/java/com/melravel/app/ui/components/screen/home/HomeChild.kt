package com.melravel.app.ui.components.screen.home

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * Home 화면의 자식 컴포넌트를 정의하는 Child 인터페이스입니다.
 * Error/Notification 모달 타입을 sealed interface로 관리합니다.
 *
 * 1. 계층 구조
 * - HomeChild (루트 Child)
 *   - HomeChild.Modal (모달 화면)
 *     - HomeChild.Modal.Error: 에러 모달
 *     - HomeChild.Modal.Notification: 안내 모달
 *
 * 2. 인터페이스
 * - TcChild: 자식 Child 공통 인터페이스
 * - TcModalChild: 모달 Child 마커 인터페이스
 */
sealed interface HomeChild : TcChild {

    /**
     * 모달 Child.
     */
    sealed interface Modal : HomeChild, TcModalChild {
        /**
         * Error 오류.
         * @param component ErrorComponent
         */
        data class Error(
            override val component: ErrorComponent,
        ) : Modal

        /**
         * Notification 안내 Modal.
         * @param component ErrorComponent
         */
        data class Notification(
            override val component: ErrorComponent,
        ) : Modal
    }
}
