/*
 * Models the JSON body of a user-to-item recommendation request for kotlinx.serialization: a list
 * of instances plus optional shared parameters, with each ID string wrapped in its own one-key
 * object.
 */
package com.melravel.app.modules.growthVerse.recommend.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This parameters property has no EncodeDefault annotation, so whether a null parameters is
 * written depends on the Json instance's encodeDefaults setting.
 */
@Serializable
data class GvUserToItemRecommendRequest(
    val instances: List<Instance>,
    val parameters: Parameters? = null
) {
    /**
     * EncodeDefault NEVER drops a field while it is still null, so an instance with only
     * requestRank set encodes as {"request_rank": n}.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Instance(
        @SerialName("input_user_id")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val inputUserId: String? = null,
        @SerialName("input_item_ids")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val inputItemIds: List<InputItemId>? = null,
        @SerialName("request_rank")
        val requestRank: Int
    )

    /**
     * Encodes as {"input_item_id": "..."} rather than as a bare string.
     */
    @Serializable
    data class InputItemId(
        @SerialName("input_item_id")
        val inputItemId: String
    )

    /**
     * Every field here is optional and omitted while null, so Parameters() encodes as an empty
     * object.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Parameters(
        @SerialName("return_abtest_flag")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val returnAbtestFlag: Boolean? = null,
        @SerialName("input_session_id")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val inputSessionId: String? = null,
        @SerialName("limited")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val limited: Int? = null,
        @SerialName("cart_item_ids")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val cartItemIds: List<CartItemId>? = null,
        @SerialName("free_shipping_threshold")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val freeShippingThreshold: Int? = null,
        @SerialName("shops_filter")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val shopsFilter: List<ShopId>? = null,
        @SerialName("user_rank")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val userRank: String? = null
    )

    /**
     * Uses the same one-key wrapping as InputItemId, under cart_item_id.
     */
    @Serializable
    data class CartItemId(
        @SerialName("cart_item_id")
        val cartItemId: String
    )

    /**
     * Each shop in shops_filter encodes as {"shop_id": "..."}.
     */
    @Serializable
    data class ShopId(
        @SerialName("shop_id")
        val shopId: String
    )
}
