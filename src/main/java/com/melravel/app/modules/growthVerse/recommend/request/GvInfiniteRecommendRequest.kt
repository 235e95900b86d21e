/*
 * Shapes the JSON body of a recommendation request: a list of per-user instances plus optional
 * shared parameters, mapped to snake_case keys.
 */
package com.melravel.app.modules.growthVerse.recommend.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvInfiniteRecommendRequest(
    @SerialName("instances")
    val instances: List<Instance>,
    @SerialName("parameters")
    val parameters: Parameters? = null
) {
    /**
     * The opt-in is required because EncodeDefault is experimental; requestRank has no default, so
     * every instance must be given one.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Instance(
        @SerialName("input_user_id")
        val inputUserId: String? = null,
        // Left out of the output when null, even if defaults are encoded
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        @SerialName("input_item_ids")
        val inputItemIds: List<InputItemId>? = null,
        @SerialName("request_rank")
        val requestRank: Int
    )

    /**
     * Each id gets its own object, so ids a and b serialize as
     * [{"input_item_id":"a"},{"input_item_id":"b"}] rather than a plain string array.
     */
    @Serializable
    data class InputItemId(
        @SerialName("input_item_id")
        val inputItemId: String
    )

    /**
     * Whether defaults such as limited=20 and the empty cart list are written out depends on the
     * encodeDefaults setting of the Json instance used.
     */
    @Serializable
    data class Parameters(
        @SerialName("return_abtest_flag")
        val returnAbtestFlag: Boolean? = null,
        @SerialName("input_session_id")
        val inputSessionId: String? = null,

        @SerialName("limited")
        val limited: Int = 20,

        @SerialName("cart_item_ids")
        val cartItemIds: List<CartItemId> = emptyList(),

        @SerialName("user_rank")
        val userRank: String? = null
    )

    /**
     * Same one-key wrapper as InputItemId, under the key cart_item_id.
     */
    @Serializable
    data class CartItemId(
        @SerialName("cart_item_id")
        val cartItemId: String
    )
}
