package com.melravel.app.ui.components.tab.home

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig: TcGuardConfig{
    @Serializable
    sealed interface Modal: HomeTabConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(internal val title: String, internal val message: String?, internal val type: TcErrorActionType, override val uniqueKey: String = TcConfig.generateUniqueKey()): Modal {
            /**
             * Leaves uniqueKey to its default, so each Error built from an exception gets a newly
             * generated key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
