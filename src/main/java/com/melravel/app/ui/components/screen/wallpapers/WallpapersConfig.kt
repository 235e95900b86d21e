package com.melravel.app.ui.components.screen.wallpapers

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 배경화면 화면의 화면 이동 및 데이터 전달을 위한 직렬화 가능한 화면 설정 클래스
 */
@Serializable
sealed interface WallpapersConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : WallpapersConfig, TcGuardConfig.Modal {
        /**
         * uniqueKey takes part in data-class equality and defaults to a new
         * TcConfig.generateUniqueKey() call per construction, so Errors with equal title, message
         * and type differ unless a key is passed.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * @param exception 에러 정보를 담은 예외 객체
             */
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }
    }
}
