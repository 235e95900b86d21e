/*
 * Describes the serializable configurations a height sheet can open as guarded modals; the only
 * one here is an error modal holding a title, an optional message and an action type.
 */
package com.melravel.app.ui.components.sheet.staffHeightSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HeightSheetConfig : TcGuardConfig {

    /**
     * 모달 환경(Screen)에서 사용되는 객체를 구성하는 설정 인터페이스
     */
    @Serializable
    sealed interface Modal : HeightSheetConfig, TcGuardConfig.Modal {
        /**
         * Being a data class, two errors compare equal only if their uniqueKey values also match.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey keeps its default, a
             * new TcConfig.generateUniqueKey() value for each instance.
             */
            internal constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
