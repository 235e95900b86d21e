/*
 * Serializable navigation configs for the municipality sheet. Error is the only modal, and it
 * carries the title, optional message and action type that an error modal needs.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface MunicipalitySheetConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : MunicipalitySheetConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies the title, message and type from an AppException. uniqueKey keeps its
             * default, so each Error built here takes its key from TcConfig.generateUniqueKey().
             */
            constructor(
                exception: AppException
            ) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

    }
}
