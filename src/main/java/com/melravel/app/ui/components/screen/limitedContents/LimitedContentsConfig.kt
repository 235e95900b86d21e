/*
 * Declares the serializable guard configs for the limited contents screen; only one modal, an
 * error dialog, is defined, built from explicit fields or from an AppException.
 */
package com.melravel.app.ui.components.screen.limitedContents

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 제한 콘텐츠 화면과 관련된 설정.
 */
@Serializable
sealed interface LimitedContentsConfig : TcGuardConfig {
    @Serializable sealed interface Modal : LimitedContentsConfig, TcGuardConfig.Modal {
        /**
         * Each new instance gets its own uniqueKey from TcConfig.generateUniqueKey() unless a key
         * is passed in. message may be null.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception and leaves uniqueKey at its
             * default, so each error modal built this way gets a fresh key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
