/*
 * Defines the serializable destinations the checked-items list screen can open, split into Modal
 * and Sheet variants that also implement the matching TcGuardConfig subtypes. Each variant's
 * uniqueKey defaults to TcConfig.generateUniqueKey(), and because it takes part in data-class
 * equality, it decides whether two configs with the same fields compare equal.
 */
package com.melravel.app.ui.components.screen.checkedItems

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CheckedItemsListConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : CheckedItemsListConfig, TcGuardConfig.Modal {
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
             * Copies title, message and type from the exception and leaves uniqueKey at its
             * generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        @Serializable
        data class RequireLogin(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }

    @Serializable
    sealed interface Sheet : CheckedItemsListConfig, TcGuardConfig.Sheet {
        /**
         * Takes only productId, whereas AddCart also needs a variationId.
         */
        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }
}
