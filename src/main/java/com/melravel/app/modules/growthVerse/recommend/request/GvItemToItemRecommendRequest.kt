/*
 * Models the JSON body of an item-to-item recommendation request for kotlinx.serialization, with
 * one Instance per input item plus optional shared Parameters.
 */
package com.melravel.app.modules.growthVerse.recommend.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because parameters has no EncodeDefault mark, whether a null value is written depends on the
 * Json encoder's encodeDefaults setting.
 */
@Serializable
data class GvItemToItemRecommendRequest (
    val instances: List<Instance>,
    val parameters: Parameters? = null
) {
    /**
     * Both fields are required, so decoding fails if either key is absent.
     */
    @Serializable
    data class Instance (
        @SerialName("input_item_id")
        val inputItemId: String,

        @SerialName("request_rank")
        val requestRank: Int,
    )

    // Null parameters are left out of the request body
    @Serializable
    data class Parameters (
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        @SerialName("input_user_id")
        val inputUserId: String? = null,

        @EncodeDefault(EncodeDefault.Mode.NEVER)
        @SerialName("input_session_id")
        val inputSessionId: String? = null,

        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val limited: Int? = null,

        @EncodeDefault(EncodeDefault.Mode.NEVER)
        @SerialName("cart_item_ids")
        val cartItemIds: List<CartItemId>? = null,

        @EncodeDefault(EncodeDefault.Mode.NEVER)
        @SerialName("user_rank")
        val userRank: String? = null,
    )

    /**
     * Each id is wrapped in an object, so cartItemIds serializes as [{"cart_item_id":"a"}] rather
     * than ["a"].
     */
    @Serializable
    data class CartItemId (
        @SerialName("cart_item_id")
        val cartItemId: String,
    )
}
