/*
 * Decodes a favorite-products list response with kotlinx.serialization, mapping snake_case JSON
 * keys onto Kotlin properties, and turns each decoded product into either a favorite DTO or a full
 * product DTO. The outer wrapper holds a Response that may carry an error, a product list and a
 * total count; each of these defaults to null, so any of them may be absent from the JSON. The
 * nested Error exposes its decoded fields through the GvApiError interface.
 */
package com.melravel.app.modules.growthVerse.favorite.response

import com.melravel.app.modules.growthVerse.favorite.dto.GvFavoriteProductDto
import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvFavoriteProductListResponse(
    val response: Response,
) {
    @Serializable
    data class Response(
        val error: Error? = null,
        val products: List<Product>? = null,
        @SerialName("product_total_count") val productTotalCount: Int? = null,
    ) {
        @Serializable
        data class Error(
            @SerialName("code") private val _code: Int,
            @SerialName("message") private val _message: String,
        ) : GvApiError {
            /**
             * Turns the decoded integer into text, so a JSON code of 404 is reported as "404".
             */
            override val code: String
                get() = _code.toString()

            override val message: String
                get() = _message
        }

        /**
         * Fields without a default (product_id, name, brand_id, image_url, price, stock) must be
         * present in the JSON or decoding fails, while the rest fall back to null.
         */
        @Serializable
        data class Product(
            @SerialName("product_id") val productId: String,
            @SerialName("product_variation_id") val productVariationId: String? = null,
            val name: String,
            @SerialName("brand_id") val brandId: String,
            @SerialName("color_group_name") val colorGroupName: String? = null,
            @SerialName("color_group_code") val colorGroupCode: String? = null,
            @SerialName("image_url") val imageUrl: String,
            val price: Double,
            @SerialName("special_price") val specialPrice: Double? = null,
            @SerialName("off_rate") val offRate: Int? = null,
            @SerialName("icon_flg") val iconFlg: String? = null,
            val stock: Int,
            @SerialName("stock_message") val stockMessage: String? = null,
            @SerialName("button_message") val buttonMessage: String? = null,
            @SerialName("shop_name") val shopName: String? = null,
            @SerialName("brand_name") val brandName: String? = null,
            @SerialName("color_name") val colorName: String? = null,
            @SerialName("size_name") val sizeName: String? = null,
        ) {
            /**
             * Carries over only the two identifiers, dropping all display and price data.
             */
            fun toDto(): GvFavoriteProductDto = GvFavoriteProductDto(
                productId = productId,
                productVariationId = productVariationId,
            )

            /**
             * For example, "1,a,3" yields [1, 3], and a null iconFlg yields an empty list. " 2" is
             * also dropped, because the split does not trim spaces.
             */
            fun toProductDto(): GvProductDto {
                // Comma-separated icon flags; entries that are not numbers are skipped
                val iconFlgList = iconFlg?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
                // Arguments are positional, so their order must match GvProductDto's constructor.
                // Stock becomes true only when it equals exactly 1, so 0 and 2 both give false.
                // The fifteenth argument is always null here.
                return GvProductDto(
                    productId,
                    productVariationId,
                    name,
                    brandId,
                    colorGroupName,
                    colorGroupCode,
                    imageUrl,
                    price,
                    specialPrice,
                    offRate,
                    iconFlgList,
                    (stock == 1),
                    stockMessage,
                    buttonMessage,
                    null,
                    shopName,
                    brandName,
                    colorName,
                    sizeName,
                )
            }
        }
    }
}
