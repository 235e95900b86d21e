/*
 * Describes the sheet and modal configurations the product list screen can open. Each is
 * serializable and carries a uniqueKey that defaults to a value from TcConfig.generateUniqueKey().
 */
package com.melravel.app.ui.components.screen.productList

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ProductListConfig : TcGuardConfig {

    sealed interface Sheet : ProductListConfig, TcGuardConfig.Sheet {

        @Serializable
        data class RefineSearch(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet

    }

    @Serializable
    sealed interface Modal : ProductListConfig, TcGuardConfig.Modal {

        /**
         * Its fields are internal, so only code in the same module can read them.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception and leaves uniqueKey at its
             * default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

    }

}
