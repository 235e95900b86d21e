/*
 * Serializable navigation configs for the find-staff page, with an error modal that can be built
 * from explicit fields or from an AppException.
 */
package com.melravel.app.ui.components.page.findStaff

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FindStaffPageConfig: TcGuardConfig {
    @Serializable
    sealed interface Modal: FindStaffPageConfig, TcGuardConfig.Modal {
        /**
         * uniqueKey is part of data-class equality, so two Error configs with identical text are
         * equal only when their keys also match.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Modal {
            /**
             * Takes title, message and type from the exception and leaves uniqueKey to its default
             * generator.
             */
            constructor(exception: AppException): this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
