package com.melravel.app.ui.components.screen.splash

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * 스플래시 화면(SplashComponent)과 관련된 하위 자식 UI 블록들을 정의하는 계약입니다.
 */
interface SplashChild : TcChild {


    /**
     * 스플래시 화면에서 표시되는 모달 창들을 정의합니다.
     */
    sealed interface Modal : SplashChild, TcModalChild {

        /** * 스플래시 단계에서 발생한 에러 메시지를 표시합니다.
         * @property component 에러 메시지와 확인 동작을 관리할 에러 컴포넌트 블록
         */
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }
}
