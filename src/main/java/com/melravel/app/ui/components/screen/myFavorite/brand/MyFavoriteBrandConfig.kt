/*
 * Serializable navigation configs for the favorite-brand screen. The only concrete config is an
 * Error modal, which carries a title, an optional message and an action type.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

import kotlinx.serialization.Serializable

@Serializable
sealed interface MyFavoriteBrandConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : MyFavoriteBrandConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Builds the modal from an exception by copying its title, message and type. uniqueKey
             * is not passed, so it keeps its default from TcConfig.generateUniqueKey().
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
