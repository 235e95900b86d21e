package com.melravel.app.ui.components.screen.splash

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Splash 화면 관련 config (developer 가 정의)
 *
 * 1. SplashConfig 는 developer 가 정의하는 config로서 Splash 화면에 해당한다.
 * 2. predefined 로 정의한 TcGuardConfig 를 상속받아서 developer 가 정의한다.
 */
@Serializable
sealed interface SplashConfig : TcGuardConfig {

    /**
     * Splash Modal config
     *
     * 1. Splash 에서 사용하는 모달 config
     */
    @Serializable
    sealed interface Modal : SplashConfig, TcGuardConfig.Modal {
        /**
         * The uniqueKey default is evaluated on each construction, and as a data class property it
         * takes part in equals, so two Errors with the same title, message and type are unequal.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal  {
            /**
             * Takes only title, message and type from the exception, so each Error built here gets
             * a new uniqueKey.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
