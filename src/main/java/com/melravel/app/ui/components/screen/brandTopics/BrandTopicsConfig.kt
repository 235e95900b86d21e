/*
 * Declares the serializable navigation configurations for the Brand Topics screen. The only
 * concrete one is an error modal, which can be built directly or from an AppException by copying
 * its title, message and error action type.
 */
package com.melravel.app.ui.components.screen.brandTopics

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Brand Topic 화면 설정
 */
@Serializable
sealed interface BrandTopicsConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : BrandTopicsConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * uniqueKey is not passed here, so the default generateUniqueKey() runs and each
             * exception converted this way gets its own key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
