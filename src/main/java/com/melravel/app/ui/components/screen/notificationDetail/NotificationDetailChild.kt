package com.melravel.app.ui.components.screen.notificationDetail

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * 알림 상세 화면의 자식 컴포넌트 인터페이스.
 *
 * Decompose의 Slot 라이브러리와 연동하여 사용되며, 현재 화면 내에 표시되는
 * 모달 (에러 처리 등) 계층을 정의합니다.
 *
 * @see NotificationDetailChild.Modal 모달 형태의 자식 컴포넌트 정의
 */
sealed interface NotificationDetailChild : TcChild {

    /**
     * 모달(팝업/다이얼로그) 형태로 표시되는 자식 컴포넌트를 정의합니다.
     */
    sealed interface Modal : NotificationDetailChild, TcModalChild {

        /**
         * 시스템 에러 발생 시 표시되는 모달 화면.
         *
         * @param component 에러 모달의 비즈니스 로직을 담당하는 [ErrorComponent]
         */
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
