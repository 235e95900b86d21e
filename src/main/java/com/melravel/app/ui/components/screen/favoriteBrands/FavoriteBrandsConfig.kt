/*
 * Defines the serializable navigation configs for the favorite-brands screen. The only modal is
 * Error, which keeps an error's title, optional message and action type.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteBrandsConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : FavoriteBrandsConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : FavoriteBrandsConfig.Modal {
            /**
             * Copies title, message and type from the exception, and leaves uniqueKey to its
             * default from TcConfig.generateUniqueKey() at construction.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
