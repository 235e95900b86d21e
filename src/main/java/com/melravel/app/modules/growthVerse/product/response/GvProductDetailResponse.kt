/*
 * Models the JSON body of a product-detail call and converts it into GvProductDetailDto.
 * Deserialization fills the nested Response, Product and Error classes; callers then read the
 * product through getProducts and call toDto on it, or read the error through the GvApiError
 * interface. Product.toDto does all the reshaping: it splits comma-separated strings into lists,
 * turns null lists into empty ones and passes each URL through MsWebView.normalizeHttpUrl.
 */
package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.app.util.web.MsWebView
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The top-level JSON object must carry a "response" key, because the field has no default.
 */
@Serializable
data class GvProductDetailResponse(
    val response: Response,
) {
    /**
     * Both the product and the error can be null, and the error defaults to null when its key is
     * absent. Nothing in this class checks that exactly one of them is present.
     */
    @Serializable
    data class Response(
        val product: Product?,
        val error: Error? = null,
    )

    /**
     * Only productId, name, brandName and variations have no default, so a payload missing any of
     * them fails to deserialize. Several String fields here hold comma-separated values that toDto
     * expands into lists.
     */
    @Serializable
    data class Product(
        @SerialName("product_id")
        val productId: String,
        val name: String,
        @SerialName("brand_name")
        val brandName: String,
        @SerialName("parent_category_id")
        val parentCategoryId: String? = null,
        @SerialName("shop_channel_ids")
        val shopChannelIds: String? = null,
        @SerialName("shop_stock_url")
        val shopStockUrl: String? = null,
        val outline: String? = null,
        @SerialName("desc_detail1")
        val descDetail1: String? = null,
        @SerialName("measurement_info")
        val measurementInfo: List<MeasurementInfo>? = null,
        @SerialName("tag_laundry_image_url")
        val tagLaundryImageUrl: String? = null,
        @SerialName("tag_country")
        val tagCountry: String? = null,
        @SerialName("sustainable_image_url")
        val sustainableImageUrl: String? = null,
        @SerialName("related_product_id")
        val relatedProductId: String? = null,
        @SerialName("icon_flg")
        val iconFlg: String? = null,
        @SerialName("product_sub_image")
        val productSubImage: List<ProductSubImage>? = null,
        val variations: List<Variation>,
    ) {
        /**
         * Each size label carries its own list of name/value pairs, which toDto copies one-to-one.
         */
        @Serializable
        data class MeasurementInfo(
            @SerialName("size_label")
            val sizeLabel: String,
            val measurements: List<Measurement>,
        ) {
            /**
             * Both values stay strings, so units or formatting are passed through unchanged.
             */
            @Serializable
            data class Measurement(
                val name: String,
                val value: String,
            )
        }

        /**
         * Only the number is required, and the URL and text default to null.
         */
        @Serializable
        data class ProductSubImage(
            @SerialName("product_sub_image_no")
            val productSubImageNo: Int,
            @SerialName("product_sub_image_url")
            val productSubImageUrl: String? = null,
            @SerialName("product_sub_image_text")
            val productSubImageText: String? = null,
        )

        /**
         * Price and stock are required. Stock arrives as an Int and offRate as a String; both are
         * converted in toDto.
         */
        @Serializable
        data class Variation(
            @SerialName("product_variation_id")
            val productVariationId: String,
            @SerialName("color_variation_name")
            val colorVariationName: String? = null,
            @SerialName("color_variation_code")
            val colorVariationCode: String? = null,
            @SerialName("size_name")
            val sizeName: String? = null,
            @SerialName("image_url")
            val imageUrl: String? = null,
            val price: Double,
            @SerialName("special_price")
            val specialPrice: Double? = null,
            @SerialName("off_rate")
            val offRate: String? = null,
            @SerialName("earned_point")
            val earnedPoint: Int? = null,
            @SerialName("tag_reservation")
            val tagReservation: String? = null,
            @SerialName("stock")
            val stock: Int,
            @SerialName("stock_message")
            val stockMessage: String? = null,
            @SerialName("button_message")
            val buttonMessage: String? = null,
            @SerialName("button_action")
            val buttonAction: String? = null,
        )

        /**
         * None of the mapping steps written here throw IOException, so the declaration only
         * matters for exceptions raised by the called helpers.
         */
        @Throws(IOException::class)
        fun toDto(): GvProductDetailDto {
            // Comma-separated values are split without trimming, so "a, b" yields "a" and " b".
            // Null optional lists become emptyList(), so the DTO never sees null for these fields.
            return GvProductDetailDto(
                productId = productId,
                name = name,
                brandName = brandName,
                parentCategoryId = parentCategoryId,
                shopChannelIds = shopChannelIds?.split(",") ?: emptyList(),
                shopStockUrl = shopStockUrl?.let { MsWebView.normalizeHttpUrl(it) },
                outline = outline,
                material = descDetail1,
                measurementInfo = measurementInfo?.map {
                    // Keeps the order of the sizes and of their measurements as they arrive.
                    GvProductDetailDto.MeasurementInfo(
                        sizeLabel = it.sizeLabel,
                        measurements = it.measurements.map { measurement ->
                            GvProductDetailDto.Measurement(
                                name = measurement.name,
                                value = measurement.value,
                            )
                        },
                    )
                } ?: emptyList(),
                laundryImageUrls = tagLaundryImageUrl?.split(",")?.map { MsWebView.normalizeHttpUrl(it) } ?: emptyList(),
                countryOfOrigin = tagCountry,
                sustainableImageUrls = sustainableImageUrl?.split(",")?.map { MsWebView.normalizeHttpUrl(it) } ?: emptyList(),
                relatedProductIds = relatedProductId?.split(",") ?: emptyList(),
                iconFlg = iconFlg?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList(),
                productSubImages = productSubImage?.map {
                    // Only a non-null URL is normalized, and a null URL stays null.
                    GvProductDetailDto.ProductSubImage(
                        productSubImageNo = it.productSubImageNo,
                        productSubImageUrl = it.productSubImageUrl?.let { url -> MsWebView.normalizeHttpUrl(url) },
                        productSubImageText = it.productSubImageText,
                    )
                } ?: emptyList(),
                variations = variations.map {
                    // offRate keeps only its digits, so "30%OFF" becomes 30, and a value with no
                    // digits becomes null. A blank tagReservation becomes null. Stock is true only
                    // when it equals 1, so 0 or 2 both give false.
                    GvProductDetailDto.Variation(
                        productVariationId = it.productVariationId,
                        colorVariationName = it.colorVariationName,
                        colorVariationCode = it.colorVariationCode,
                        sizeName = it.sizeName,
                        imageUrl = it.imageUrl?.let { url -> MsWebView.normalizeHttpUrl(url) },
                        price = it.price,
                        specialPrice = it.specialPrice,
                        offRate = it.offRate?.filter { c -> c.isDigit() }?.toIntOrNull(),
                        earnedPoint = it.earnedPoint,
                        scheduledForSale = it.tagReservation?.ifBlank { null },
                        stock = it.stock == 1,
                        stockMessage = it.stockMessage,
                        buttonMessage = it.buttonMessage,
                        buttonAction = it.buttonAction,
                    )
                },
            )
        }
    }

    /**
     * The fields are private and reach callers only through the GvApiError properties.
     */
    @Serializable
    data class Error(
        @SerialName("error_code")
        private val errorCode: Int,
        @SerialName("error_message")
        private val errorMessage: String,
    ) : GvApiError {
        /**
         * Converts the numeric code to text, for example 404 becomes "404".
         */
        override val code get() = errorCode.toString()
        override val message get() = errorMessage
    }

    /**
     * Returns a list of zero or one items, so callers handle a missing product as an empty list.
     */
    fun getProducts(): List<Product> =
        listOfNotNull(response.product)
}
