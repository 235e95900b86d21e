/*
 * Declares the serializable navigation destinations for the weather page, grouped as stack
 * screens, sheets and modals, each also extending the matching TcGuardConfig kind. Each
 * destination has a uniqueKey that defaults to TcConfig.generateUniqueKey() when not supplied.
 * Because these are data classes, equality compares uniqueKey as well as the other fields.
 */
package com.melravel.app.ui.components.page.weatherPage

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface WeatherPageConfig : TcGuardConfig {
    
    @Serializable
    sealed interface Stack : WeatherPageConfig, TcGuardConfig.Stack {

        @Serializable
        data class ProductDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * The deepLink argument is ignored and this same instance is returned, so this
             * destination always opens with the code it was built with.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }
    }

    sealed interface Sheet : WeatherPageConfig, TcGuardConfig.Sheet {

        @Serializable
        data class Area(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        @Serializable
        data class Prefecture(
            internal val selectedArea : String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        @Serializable
        data class Municipality(
            internal val selectedPrefecture : String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }

    @Serializable
    sealed interface Modal : WeatherPageConfig, TcGuardConfig.Modal {

        @Serializable
        data class AreaSetting(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class RequireLogin(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /**
         * The primary constructor is internal, so code outside the module builds an Error only
         * from an AppException.
         */
        @Serializable
        data class Error internal constructor(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, and leaves uniqueKey to its
             * default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
