/*
 * Sealed event types for the sheet: a general Error, plus the FavoriteResult and CvActionResult
 * groups, each with its own failure case, so a when can match a whole group or single outcomes.
 */
package com.melravel.app.stateMachine.feature.product.colorAndSizeSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface ColorAndSizeSheetEvent : TcEvent {
    /**
     * Internal visibility lets only code in the same module read the exception.
     */
    data class Error(internal val exception: AppException) : ColorAndSizeSheetEvent

    sealed interface FavoriteResult : ColorAndSizeSheetEvent {
        /**
         * Holds the variation's favorite flag and the product-level flag as two separate values.
         */
        data class Changed(
            val productId: String,
            val variationId: String,
            val isFavorite: Boolean,
            val isProductFavorite: Boolean,
        ) : FavoriteResult

        data class FavoriteError(val exception: Exception) : FavoriteResult
    }

    sealed interface CvActionResult : ColorAndSizeSheetEvent {
        data class AddedToCart(val productId: String, val variationId: String) : CvActionResult
        data class SaleStartNotificationSubscribed(
            val productId: String,
            val variationId: String
        ) : CvActionResult
        data class ResaleNotificationSubscribed(
            val productId: String,
            val variationId: String
        ) : CvActionResult
        data class ArrivalNotificationSubscribed(
            val productId: String,
            val variationId: String
        ) : CvActionResult
        /**
         * Holds no product or variation ids, unlike the cart and subscription cases.
         */
        data object RequireLogin : CvActionResult
        data class CvError(val exception: Exception) : CvActionResult
    }
}
