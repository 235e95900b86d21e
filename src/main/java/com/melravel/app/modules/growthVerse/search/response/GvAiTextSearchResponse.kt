package com.melravel.app.modules.growthVerse.search.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON 응답 클래스
 */
@Serializable
data class GvAiTextSearchResponse(
    val predictions: List<Prediction>
) {
    /**
     * A missing attribute key fails decoding; a missing predicted_data key gives null, not an
     * empty list.
     */
    @Serializable
    data class Prediction(
        @SerialName("semantic_search_flag")
        val semanticSearchFlag: Boolean? = null, // 시맨틱 검색 여부 정보를 담은 Boolean 또는 null
        @SerialName("predicted_data")
        val predictedData: List<PredictedData>? = null,
        val attribute: Attribute
    )

    /**
     * Item id, title, image URL, brand and shop name have no default, so one missing key fails
     * decoding of the whole response; price, discount, icon flag and stock become null when
     * absent.
     */
    @Serializable
    data class PredictedData(
        @SerialName("item_id")
        val itemId: String,
        @SerialName("item_title")
        val itemTitle: String,
        @SerialName("item_price")
        val itemPrice: Int? = null, // 아이템의 가격 정보를 담은 Int 또는 null
        @SerialName("item_special_price")
        val itemSpecialPrice: Int? = null, // 아이템의 특별 가격 정보를 담은 Int 또는 null
        @SerialName("item_image_url")
        val itemImageUrl: String,
        @SerialName("item_brand_name")
        val itemBrandName: String,
        @SerialName("item_shop_name")
        val itemShopName: String,
        @SerialName("item_price_off_rate")
        val itemPriceOffRate: Int? = null, // 아이템의 할인율 정보를 담은 Int 또는 null
        @SerialName("item_icon_flg")
        val itemIconFlg: String? = null, // 아이템의 아이콘 플래그 정보를 담은 String 또는 null
        @SerialName("item_stock")
        val itemStock: Int? = null // 아이템의 재고량 정보를 담은 Int 또는 null
    )

    /**
     * Every field defaults to null, so an empty object decodes.
     */
    @Serializable
    data class Attribute(
        @SerialName("input_item_id")
        val inputItemId: String? = null,
        val limit: Int? = null,
        @SerialName("input_user_id")
        val inputUserId: String? = null,
        @SerialName("input_session_id")
        val inputSessionId: String? = null,
        @SerialName("abtest_flag")
        val abtestFlag: String? = null
    )
}
