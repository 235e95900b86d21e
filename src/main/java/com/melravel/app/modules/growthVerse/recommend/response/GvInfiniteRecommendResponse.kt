/*
 * Declares the kotlinx.serialization models for a recommendation response: a list of predictions,
 * each pairing a map of string keys to lists of item records with an attribute block of input
 * identifiers. Because the item and attribute fields default to null, JSON that omits them still
 * decodes.
 */
package com.melravel.app.modules.growthVerse.recommend.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvInfiniteRecommendResponse(
    val predictions: List<Prediction>
) {
    /**
     * predicted_data may be absent and decodes to an empty map, but attribute has no default, so a
     * prediction without it fails to decode.
     */
    @Serializable
    data class Prediction(
        @SerialName("predicted_data")
        val predictedData: Map<String, List<PredictedData>> = emptyMap(),
        val attribute: Attribute
    )

    @Serializable
    data class PredictedData(
        @SerialName("item_id")
        val itemId: String? = null,
        @SerialName("item_title")
        val itemTitle: String? = null,
        @SerialName("item_price")
        val itemPrice: Int? = null,
        @SerialName("item_special_price")
        val itemSpecialPrice: Int? = null,
        @SerialName("item_image_url")
        val itemImageUrl: String? = null,
        @SerialName("item_brand_name")
        val itemBrandName: String? = null,
        @SerialName("item_shop_name")
        val itemShopName: String? = null,
        @SerialName("item_price_off_rate")
        val itemPriceOffRate: Int? = null,
        @SerialName("item_icon_flg")
        val itemIconFlg: String? = null,
        @SerialName("item_stock")
        val itemStock: Int? = null,
    )

    /**
     * limit is typed as a String, so callers must convert it before any numeric use.
     */
    @Serializable
    data class Attribute(
        @SerialName("input_item_id")
        val inputItemId: String? = null,
        val limit: String? = null,
        @SerialName("input_user_id")
        val inputUserId: String? = null,
        @SerialName("input_session_id")
        val inputSessionId: String? = null,
        @SerialName("abtest_flag")
        val abtestFlag: String? = null
    )
}
