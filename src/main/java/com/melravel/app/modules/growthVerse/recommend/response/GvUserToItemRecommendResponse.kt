/*
 * Models the JSON of a user-to-item recommendation response for kotlinx.serialization. It holds a
 * list of predictions, and each prediction has recommended item records plus an attribute block
 * describing the request inputs. @SerialName maps the snake_case JSON keys onto camelCase
 * properties.
 */
package com.melravel.app.modules.growthVerse.recommend.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a body without predictions decodes to an empty list instead of
 * failing.
 */
@Serializable
data class GvUserToItemRecommendResponse(
    val predictions: List<Prediction> = emptyList()
) {
    @Serializable
    data class Prediction(
        @SerialName("predicted_data")
        val predictedData: List<PredictedData> = emptyList(),
        val attribute: Attribute? = null
    )

    /**
     * All item fields are nullable and default to null, so an item missing any key still decodes.
     */
    @Serializable
    data class PredictedData(
        @SerialName("item_id") val itemId: String? = null,
        @SerialName("item_title") val itemTitle: String? = null,
        @SerialName("item_price") val itemPrice: Int? = null,
        @SerialName("item_special_price") val itemSpecialPrice: Int? = null,
        @SerialName("item_image_url") val itemImageUrl: String? = null,
        @SerialName("item_brand_name") val itemBrandName: String? = null,
        @SerialName("item_shop_name") val itemShopName: String? = null,
        @SerialName("item_price_off_rate") val itemPriceOffRate: Int? = null,
        @SerialName("item_icon_flg") val itemIconFlg: String? = null,
        @SerialName("item_stock") val itemStock: Int? = null
    )

    @Serializable
    data class Attribute(
        @SerialName("input_item_ids") val inputItemIds: List<InputItemId>? = null,
        val limit: String? = null,
        @SerialName("input_user_id") val inputUserId: String? = null,
        @SerialName("input_session_id") val inputSessionId: String? = null,
        @SerialName("abtest_flag") val abtestFlag: String? = null
    )

    /**
     * This is the only property with no default, so an entry without input_item_id makes decoding
     * fail.
     */
    @Serializable
    data class InputItemId(
        @SerialName("input_item_id") val inputItemId: String
    )
}
