/*
 * Decodes the product list API's JSON reply and turns each decoded product into the app's product
 * DTO. The wrapper holds one Response, whose error, product list and total count each default to
 * null when their key is absent, so callers must check which ones arrived. Error exposes its code
 * and message list through GvApiError, and each Product converts itself with toDto after decoding.
 */
package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The top-level "response" key has no default, so decoding fails if it is missing.
 */
@Serializable
data class GvProductListResponse(
    val response: Response,
) {
    @Serializable
    data class Response(

        @SerialName("error")
        val error: Error? = null,

        @SerialName("products")
        val products: List<Product>? = null,

        @SerialName("product_total_count")
        val productTotalCount: Int? = null,
    ) {

        @Serializable
        data class Error(
            @SerialName("code")
            private val _code: String,

            @SerialName("message")
            private val _message: List<String>,
        ) : GvApiError {
            override val code: String get() = _code
            /**
             * joinToString separates with ", " by default, so ["a", "b"] becomes "a, b", and an
             * empty list gives an empty string.
             */
            override val message: String get() = _message.joinToString()
        }

        /**
         * Keys without a default (product_id, name, brand_id, image_url, price, stock) must be
         * present in every product object, or decoding of the whole reply fails.
         */
        @Serializable
        data class Product(
            @SerialName("product_id")
            val productId: String,

            @SerialName("product_variation_id")
            val productVariationId: String? = null,

            @SerialName("name")
            val name: String,

            @SerialName("brand_id")
            val brandId: String,

            @SerialName("color_group_name")
            val colorGroupName: String? = null,

            @SerialName("color_group_code")
            val colorGroupCode: String? = null,

            @SerialName("image_url")
            val imageUrl: String,

            @SerialName("price")
            val price: Double,

            @SerialName("special_price")
            val specialPrice: Double? = null,

            @SerialName("off_rate")
            val offRate: Int? = null,

            @SerialName("icon_flg")
            val iconFlg: String? = null,

            @SerialName("stock")
            val stock: Int,

            @SerialName("stock_message")
            val stockMessage: String? = null,

            @SerialName("button_message")
            val buttonMessage: String? = null,

            @SerialName("shop_name")
            val shopName: String? = null,

            @SerialName("brand_name")
            val brandName: String? = null,

            @SerialName("color_name")
            val colorName: String? = null,

            @SerialName("size_name")
            val sizeName: String? = null,
        ) {

            fun toDto(): GvProductDto {

                // icon_flg splits on commas and keeps only parts that parse as integers, so
                // "1,x,3" gives [1, 3]; parts are not trimmed, so "1, 2" gives only [1], and null
                // gives an empty list. stock is true only when it equals 1. The unnamed null fills
                // the parameter that sits after buttonMessage.
                return GvProductDto(
                    productId = productId,
                    productVariationId = productVariationId,
                    name = name,
                    brandId = brandId,
                    colorGroupName = colorGroupName,
                    colorGroupCode = colorGroupCode,
                    imageUrl = imageUrl,
                    price = price,
                    specialPrice = specialPrice,
                    offRate = offRate,
                    iconFlg = iconFlg
                        ?.split(",")
                        ?.mapNotNull { it.toIntOrNull() }
                        ?: emptyList(),
                    stock = stock == 1,
                    stockMessage = stockMessage,
                    buttonMessage = buttonMessage,
                    null,
                    shopName = shopName,
                    brandName = brandName,
                    colorName = colorName,
                    sizeName = sizeName,
                )
            }
        }
    }
}
