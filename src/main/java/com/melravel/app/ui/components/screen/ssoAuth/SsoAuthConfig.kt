package com.melravel.app.ui.components.screen.ssoAuth

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/***********************************************************************************************
 * SsoAuthConfig
 * SSO 인증 및 WebView 화면의 네비게이션 상태와 데이터를 정의하는 설정 클래스.
 **********************************************************************************************/

@Serializable
sealed interface SsoAuthConfig : TcGuardConfig {
    /* --- [UI Level] 시트 모드 --- */
    @Serializable
    sealed interface Sheet : SsoAuthConfig, TcGuardConfig.Sheet

    /* --- [UI Level] 모달 모드 --- */
    @Serializable
    sealed interface Modal : SsoAuthConfig, TcGuardConfig.Modal {
        /**
         * [모달 모드] 에러 정보를 표시하는 모달 설정.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * AppException으로부터 에러 정보를 추출하여 설정을 생성함.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
