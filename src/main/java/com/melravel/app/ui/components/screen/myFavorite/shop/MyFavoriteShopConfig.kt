/*
 * Defines the serializable configs for the screen's guarded modals. Error holds the title,
 * optional message and action type for a failure.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface MyFavoriteShopConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : MyFavoriteShopConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : MyFavoriteShopConfig.Modal {
            /**
             * Copies the title, message and type from the exception and leaves uniqueKey at its
             * generated default. The message stays nullable because the exception may have none.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

    }
}
