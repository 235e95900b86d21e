/*
 * Turns a product-detail DTO into this immutable domain value, one nesting level at a time. The
 * top-level fromDto passes scalar and string-list fields through unchanged and maps each nested
 * DTO list (measurement info, sub-images, variations) through the matching nested type's fromDto.
 * MeasurementInfo.fromDto in turn maps its measurements through Measurement.fromDto. Each map
 * keeps order and length, so an empty DTO list gives an empty list.
 */
package com.melravel.app.modules.growthVerse.product.domain

import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto

/**
 * 商品詳細情報Infoクラス
 *
 * プロパティはDomain型のみを含む
 */
data class GvProductDetailInfo(
    val productId: String,
    val name: String,
    val brandName: String,
    val parentCategoryId: String?,
    val shopChannelIds: List<String>,
    val shopStockUrl: String?,
    val outline: String?,
    val material: String?,
    val measurementInfo: List<MeasurementInfo>,
    val laundryImageUrls: List<String>,
    val countryOfOrigin: String?,
    val sustainableImageUrls: List<String>,
    val relatedProductIds: List<String>,
    val iconFlg: List<Int>,
    val productSubImages: List<ProductSubImage>,
    val variations: List<Variation>
) {
    /**
     * One size-chart row; a label with two measurements becomes a MeasurementInfo holding two
     * Measurement values in the same order.
     */
    data class MeasurementInfo(
        val sizeLabel: String,
        val measurements: List<Measurement>
    ) {
        companion object {
            /**
             * Nested measurements go through Measurement.fromDto, so mapping changes for a single
             * measurement belong there.
             */
            fun fromDto(dto: GvProductDetailDto.MeasurementInfo): MeasurementInfo {
                return MeasurementInfo(
                    sizeLabel = dto.sizeLabel,
                    measurements = dto.measurements.map { Measurement.fromDto(it) }
                )
            }
        }
    }

    data class Measurement(
        val name: String,
        val value: String
    ) {
        companion object {
            /**
             * Straight field copy; both fields are non-null, so the DTO must supply values for
             * them.
             */
            fun fromDto(dto: GvProductDetailDto.Measurement): Measurement {
                return Measurement(
                    name = dto.name,
                    value = dto.value
                )
            }
        }
    }

    /**
     * productSubImageNo is copied as given; nothing sorts or renumbers images, so their order
     * comes from the DTO list.
     */
    data class ProductSubImage(
        val productSubImageNo: Int,
        val productSubImageUrl: String?,
        val productSubImageText: String?
    ) {
        companion object {
            /**
             * A null URL or text in the DTO stays null here; no default is filled in.
             */
            fun fromDto(dto: GvProductDetailDto.ProductSubImage): ProductSubImage {
                return ProductSubImage(
                    productSubImageNo = dto.productSubImageNo,
                    productSubImageUrl = dto.productSubImageUrl,
                    productSubImageText = dto.productSubImageText
                )
            }
        }
    }

    /**
     * price is always present while specialPrice, offRate and earnedPoint may be null.
     */
    data class Variation(
        val productVariationId: String,
        val colorVariationName: String?,
        val colorVariationCode: String?,
        val sizeName: String?,
        val imageUrl: String?,
        val price: Double,
        val specialPrice: Double?,
        val offRate: Int?,
        val earnedPoint: Int?,
        val stock: Boolean,
        val stockMessage: String?,
        val buttonMessage: String?
    ) {
        companion object {
            /**
             * offRate is copied, not derived from price and specialPrice, so it can disagree with
             * them if the DTO does. Because every field is a named argument, a new Variation field
             * must also be added here.
             */
            fun fromDto(dto: GvProductDetailDto.Variation): Variation {
                return Variation(
                    productVariationId = dto.productVariationId,
                    colorVariationName = dto.colorVariationName,
                    colorVariationCode = dto.colorVariationCode,
                    sizeName = dto.sizeName,
                    imageUrl = dto.imageUrl,
                    price = dto.price,
                    specialPrice = dto.specialPrice,
                    offRate = dto.offRate,
                    earnedPoint = dto.earnedPoint,
                    stock = dto.stock,
                    stockMessage = dto.stockMessage,
                    buttonMessage = dto.buttonMessage
                )
            }
        }
    }

    companion object {
        /**
         * Entry point for the whole conversion; nullable top-level fields such as shopStockUrl
         * stay null.
         */
        fun fromDto(dto: GvProductDetailDto): GvProductDetailInfo {
            return GvProductDetailInfo(
                productId = dto.productId,
                name = dto.name,
                brandName = dto.brandName,
                parentCategoryId = dto.parentCategoryId,
                shopChannelIds = dto.shopChannelIds,
                shopStockUrl = dto.shopStockUrl,
                outline = dto.outline,
                material = dto.material,
                measurementInfo = dto.measurementInfo.map { MeasurementInfo.fromDto(it) },
                laundryImageUrls = dto.laundryImageUrls,
                countryOfOrigin = dto.countryOfOrigin,
                sustainableImageUrls = dto.sustainableImageUrls,
                relatedProductIds = dto.relatedProductIds,
                iconFlg = dto.iconFlg,
                productSubImages = dto.productSubImages.map { ProductSubImage.fromDto(it) },
                variations = dto.variations.map { Variation.fromDto(it) }
            )
        }
    }
}
