package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : SearchTabConfig, TcGuardConfig.Modal {

        /**
         * Error를 핸들링게 될 Error 객체
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * uniqueKey is left to its default, so each Error built from an exception gets a
             * freshly generated key, even when two come from the same exception.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
