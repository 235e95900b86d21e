/*
 * Holds the query for a product-list fetch as a serializable value whose fields carry snake_case
 * wire names through @SerialName. It implements TcParameter and TcRequest.Get, and appendTo writes
 * the same fields into a Ktor ParametersBuilder. Only displayKbn, maxDisplayFlg and offset must be
 * supplied, and stockStatus falls back to DEFAULT_STOCK_STATUS.
 */
package com.melravel.app.modules.growthVerse.product.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 商品一覧 API リクエスト定義.
 */
@Serializable
data class GvGetProductListRequest(
    @SerialName("member_rank_id")
    val memberRankId: String? = null,

    @SerialName("display_kbn")
    val displayKbn: Int,

    @SerialName("sort_kbn")
    val sortKbn: Int? = null,

    @SerialName("price_min")
    val minPrice: Int? = null,

    @SerialName("price_max")
    val maxPrice: Int? = null,

    @SerialName("available_term")
    val availableTerm: Int? = null,

    @SerialName("stock_status")
    val stockStatus: Int = DEFAULT_STOCK_STATUS,

    @SerialName("type_ids")
    val typeIds: String? = null,

    @SerialName("color_ids")
    val colorIds: String? = null,

    @SerialName("category_id")
    val categoryId: String? = null,

    @SerialName("parent_category_id")
    val parentCategoryId: String? = null,

    @SerialName("shop_channel_ids")
    val shopChannelIds: String? = null,

    @SerialName("brand_ids")
    val brandIds: String? = null,

    @SerialName("product_group_id")
    val productGroupId: String? = null,

    @SerialName("icon_flg")
    val iconFlg: String? = null,

    @SerialName("max_display_flg")
    val maxDisplayFlg: Int,

    @SerialName("offset")
    val offset: Int,

    @SerialName("product_ids")
    val productIds: String? = null,

    @SerialName("product_variation_ids")
    val productVariationIds: String? = null,
) : TcParameter, TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("member_rank_id", memberRankId)
        builder.safeAppend("display_kbn", displayKbn)
        builder.safeAppend("sort_kbn", sortKbn)
        builder.safeAppend("price_min", minPrice)
        builder.safeAppend("price_max", maxPrice)
        builder.safeAppend("available_term", availableTerm)
        // stockStatus is non-null, so a value always reaches safeAppend here: 2 unless the caller
        // passed another.
        builder.safeAppend("stock_status", stockStatus)
        builder.safeAppend("type_ids", typeIds)
        builder.safeAppend("color_ids", colorIds)
        builder.safeAppend("category_id", categoryId)
        builder.safeAppend("parent_category_id", parentCategoryId)
        builder.safeAppend("shop_channel_ids", shopChannelIds)
        builder.safeAppend("brand_ids", brandIds)
        builder.safeAppend("product_group_id", productGroupId)
        builder.safeAppend("icon_flg", iconFlg)
        builder.safeAppend("max_display_flg", maxDisplayFlg)
        builder.safeAppend("offset", offset)
        builder.safeAppend("product_ids", productIds)
        builder.safeAppend("product_variation_ids", productVariationIds)
    }

    /**
     * Holds the constant used as the constructor default for stockStatus.
     */
    companion object {
        /**
         * Being const, callers can use it to build a request that matches the default explicitly.
         */
        const val DEFAULT_STOCK_STATUS = 2
    }
}
