/*
 * Defines the serializable configs for the sheets and modals the product details screen can open.
 * Sheets cover review refining, review sorting and colour/size picking, while modals cover adding
 * to cart, errors and a login prompt. Being sealed, a `when` over `Sheet` or `Modal` can cover
 * each case without an else branch.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ProductDetailsConfig : TcGuardConfig {

    sealed interface Sheet : ProductDetailsConfig, TcGuardConfig.Sheet {

        @Serializable
        data class ReviewRefineSearch(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet

        @Serializable
        data class ReviewSort(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet

        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet
    }

    @Serializable
    sealed interface Modal : ProductDetailsConfig, TcGuardConfig.Modal {
        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {

            /**
             * Copies title, message and type from the exception and lets uniqueKey take its
             * generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
        @Serializable
        data class RequireLogin(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }
}
