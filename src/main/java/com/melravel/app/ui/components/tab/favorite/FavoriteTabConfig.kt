package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

// Navigation configs of the favorite tab: modal overlays and stack screens.
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    // region [Modal] Overlay
    @Serializable
    sealed interface Modal : FavoriteTabConfig, TcGuardConfig.Modal {
        /**
         * uniqueKey is a constructor property, so it takes part in data-class equality alongside
         * title, message and type.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey is not passed, so the
             * default generateUniqueKey() call supplies it.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

        companion object
    }
    // endregion
}
