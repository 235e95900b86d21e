/*
 * Serializable navigation destinations for a brand detail screen, split into modal and sheet
 * variants of a guard config, each data class keyed by a uniqueKey that defaults to
 * TcConfig.generateUniqueKey().
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandDetailConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : BrandDetailConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Takes title, message and type from the exception, while uniqueKey keeps its default.
             */
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }

        @Serializable
        data class RequireLogin(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Modal

        /**
         * Unlike the sheet, this modal carries a variationId as well as a productId.
         */
        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }

    @Serializable
    sealed interface Sheet : BrandDetailConfig, TcGuardConfig.Sheet {
        /**
         * Only the productId is passed in, with no variation chosen yet.
         */
        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }
}
