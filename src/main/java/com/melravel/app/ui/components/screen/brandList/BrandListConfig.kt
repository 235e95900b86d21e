/*
 * Describes the brand list screen's navigation configurations as a serializable sealed hierarchy.
 * Its modal branch holds an error popup with a title, an optional message and an action type.
 */
package com.melravel.app.ui.components.screen.brandList

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandListConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : BrandListConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : BrandListConfig.Modal {

            /**
             * Copies the title, message and type from the exception and leaves uniqueKey to its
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
