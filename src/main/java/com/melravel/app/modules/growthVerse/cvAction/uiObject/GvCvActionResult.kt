/*
 * Models the serializable outcome of an action on one product variation, as a sealed hierarchy.
 * Every Success variant carries the product, the variation and the new action state. The
 * subscription variants also carry an optional expiry. Login requirement, disabled state and
 * errors sit outside Success.
 */
package com.melravel.app.modules.growthVerse.cvAction.uiObject

import kotlinx.serialization.Serializable

/**
 * Being sealed, a `when` over results can cover every case without an else branch.
 */
@Serializable
sealed interface GvCvActionResult {
    @Serializable
    sealed interface Success : GvCvActionResult {
        val productId: String
        val variationId: String
        /**
         * Each success hands back the state to show next.
         */
        val newCvActionState: GvCvActionState

        /**
         * Expiry defaults to null, so decoding input that lacks it still succeeds.
         */
        @Serializable
        data class SaleStartNotificationSubscribed(
            override val productId: String,
            override val variationId: String,
            override val newCvActionState: GvCvActionState,
            val expiry: String? = null
        ) : Success

        /**
         * Unlike the subscription variants, this has no expiry field.
         */
        @Serializable
        data class AddedToCart(
            override val productId: String,
            override val variationId: String,
            override val newCvActionState: GvCvActionState,
        ) : Success

        @Serializable
        data class ResaleNotificationSubscribed(
            override val productId: String,
            override val variationId: String,
            override val newCvActionState: GvCvActionState,
            val expiry: String? = null
        ) : Success

        @Serializable
        data class ArrivalNotificationSubscribed(
            override val productId: String,
            override val variationId: String,
            override val newCvActionState: GvCvActionState,
            val expiry: String? = null
        ) : Success
    }

    @Serializable
    data object RequireLogin : GvCvActionResult

    @Serializable
    data object Disabled : GvCvActionResult

    /**
     * Only a message string travels with an error.
     */
    @Serializable
    data class Error(val message: String) : GvCvActionResult
}
