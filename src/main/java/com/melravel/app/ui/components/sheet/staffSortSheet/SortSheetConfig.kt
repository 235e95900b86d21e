/*
 * Defines the serializable, guard-aware navigation destinations for the sort sheet. The only
 * destination is an error modal, which can be built from explicit fields or directly from an
 * AppException.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SortSheetConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : SortSheetConfig, TcGuardConfig.Modal {

        /**
         * Error Modal 페이지 이동
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies the title, message and type from the exception, and leaves uniqueKey at its
             * default, which is evaluated again on each construction.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
