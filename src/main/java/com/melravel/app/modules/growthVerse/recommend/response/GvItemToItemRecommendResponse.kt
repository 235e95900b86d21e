/*
 * Models the JSON item-to-item recommendation response for kotlinx.serialization. The top-level
 * predictions list holds Prediction entries, and each entry pairs a list of PredictedData items
 * with an optional Attribute. SerialName maps the snake_case keys to camelCase properties, and
 * every property has a default, so a missing key decodes to null or an empty list.
 */
package com.melravel.app.modules.growthVerse.recommend.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 아이템 기반 추천 응답
@Serializable
data class GvItemToItemRecommendResponse(
    val predictions: List<Prediction> = listOf()
) {
    /**
     * Every field is a nullable String, including limit, and is null when its key is absent.
     */
    @Serializable
    data class Attribute(
        @SerialName("input_item_id")
        val inputItemId: String?=null,
        val limit: String?=null,
        @SerialName("input_user_id")
        val inputUserId: String?=null,
        @SerialName("input_session_id")
        val inputSessionId: String?=null,
        @SerialName("abtest_flag")
        val abtestFlag: String?=null,
    )

    /**
     * Prices, discount rate and stock are nullable Ints while the icon flag stays a String, so
     * callers must handle each value being null.
     */
    @Serializable
    data class PredictedData(
        @SerialName("item_id")
        val itemId: String?=null,
        @SerialName("item_title")
        val itemTitle: String?=null,
        @SerialName("item_price")
        val itemPrice: Int?=null,
        @SerialName("item_special_price")
        val itemSpecialPrice: Int?=null,
        @SerialName("item_image_url")
        val itemImageUrl: String?=null,
        @SerialName("item_brand_name")
        val itemBrandName: String?=null,
        @SerialName("item_shop_name")
        val itemShopName: String?=null,
        @SerialName("item_price_off_rate")
        val itemPriceOffRate: Int?=null,
        @SerialName("item_icon_flg")
        val itemIconFlg: String?=null,
        @SerialName("item_stock")
        val itemStock: Int?=null,
    )

    /**
     * The attribute becomes null when its key is absent, whether or not predicted_data is present.
     */
    @Serializable
    data class Prediction(
        @SerialName("predicted_data")
        val predictedData: List<PredictedData> = emptyList(),  // 항목이 하나도 없거나 키 자체가 없을 경우 빈 리스트
        val attribute: Attribute?=null,
    )
}
