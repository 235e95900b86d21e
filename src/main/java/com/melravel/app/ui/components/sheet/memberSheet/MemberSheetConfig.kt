/*
 * Describes the serializable navigation configs for the member sheet. The Error modal config
 * stores an error's title, optional message and action type, and can be built directly from an
 * AppException.
 */
package com.melravel.app.ui.components.sheet.memberSheet

import androidx.compose.runtime.Stable
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Stable
@Serializable
sealed interface MemberSheetConfig : TcGuardConfig {

    @Stable
    @Serializable
    sealed interface Modal : MemberSheetConfig, TcGuardConfig.Modal {

        @Stable
        @Serializable
        data class Error
            (
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {

            // Copies the three fields from the exception and leaves uniqueKey at its default, so
            // generateUniqueKey runs for each config built this way.
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
