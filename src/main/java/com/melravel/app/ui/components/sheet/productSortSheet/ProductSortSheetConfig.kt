/*
 * Defines serializable routing configs for the sort sheet, whose only modal is an error dialog
 * carrying a title, an optional message and an action type. Error gets its uniqueKey from
 * TcConfig.generateUniqueKey() unless one is passed, and as a data class property the key takes
 * part in equals.
 */
package com.melravel.app.ui.components.sheet.productSortSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

// ==================================================================================
// ProductSortSheet Config
// ProductSortSheet 라우팅 단위. 모달 config 로는 Error 하나만 둔다.
// ==================================================================================
@Serializable
sealed interface ProductSortSheetConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : ProductSortSheetConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies the title, message and type from the exception and leaves uniqueKey to its
             * default, so each call generates its own key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
