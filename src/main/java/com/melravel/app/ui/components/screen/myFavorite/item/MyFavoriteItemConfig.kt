/*
 * Defines the serializable destinations a favorite item can open: one sheet and three modals, each
 * nested under its kind. Every config has a uniqueKey that defaults to a newly generated value, so
 * callers normally pass only the payload fields.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface MyFavoriteItemConfig : TcGuardConfig {

    @Serializable
    sealed interface Sheet : MyFavoriteItemConfig, TcGuardConfig.Sheet {

        /**
         * The default key is computed on each construction, so two ColorSizePiker(productId =
         * "p1") values get different uniqueKeys and are not equal as data classes.
         */
        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }

    @Serializable
    sealed interface Modal : MyFavoriteItemConfig, TcGuardConfig.Modal {

        @Serializable
        data class RequireLogin(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey takes its generated
             * default.
             */
            internal constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
