/*
 * Defines the serializable navigation configurations for the coordinate brand sheet, whose only
 * modal variant carries an error's title, optional message and action type, built either directly
 * or from an AppException.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CoordinateBrandSheetConfig : TcGuardConfig {
    
    @Serializable
    sealed interface Modal : CoordinateBrandSheetConfig, TcGuardConfig.Modal {
        
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception, while uniqueKey takes its default
             * from TcConfig.generateUniqueKey().
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
