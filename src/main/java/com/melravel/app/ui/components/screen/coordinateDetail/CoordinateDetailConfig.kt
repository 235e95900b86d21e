/*
 * Describes, as serializable data, the modals and the sheet that the coordinate detail screen can
 * open through guarded navigation. Each entry is either a Modal or a Sheet, matching the
 * TcGuardConfig role it also implements. Unless a key is passed, each construction calls
 * TcConfig.generateUniqueKey(), and that key takes part in data-class equality.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CoordinateDetailConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : CoordinateDetailConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Builds the error modal straight from an AppException by copying its title, message
             * and type, while uniqueKey keeps its default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

        // 장바구니 담기 모달
        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /**
         * Carries nothing but its key.
         */
        @Serializable
        data class RequireLogin(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }

    @Serializable
    sealed interface Sheet : CoordinateDetailConfig, TcGuardConfig.Sheet {

        /**
         * Needs only productId, while AddCart also takes variationId.
         */
        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }
}
