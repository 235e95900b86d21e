/*
 * Serializable navigation configs for the area sheet, where the only modal config is Error, which
 * keeps an exception's title, message and action type as plain fields.
 */
package com.melravel.app.ui.components.sheet.areaSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AreaSheetConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : AreaSheetConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }

    }

}
