/*
 * Builds a serializable color-and-size selection model from product data. fromProductList takes
 * flat product DTOs and fromProductDetail takes a detail DTO's variations plus favorite data. Both
 * group their entries by a chain of color fields and turn each entry into a SkuInfo that carries a
 * GvCvActionState button state. The device push permission passed in is stored on the top-level
 * model and copied onto every SKU.
 */
package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import kotlinx.serialization.Serializable

/**
 * groupBy keeps keys in first-appearance order, so colorGroups follow the order of the input list,
 * and SKUs inside a group keep their input order too.
 */
@Serializable
data class GvColorAndSize(
    val colorGroups: List<ColorGroup>,
    val productName: String? = null,
    val hasPushNotificationPermission: Boolean = false
) {

    @Serializable
    data class ColorGroup(
        val colorName: String,
        val colorImageUrl: String,
        val skuList: List<SkuInfo>
    )

    /**
     * One selectable size within a color group; skuId is the variation id, or the product id when
     * a product in the list path has no variation id.
     */
    @Serializable
    data class SkuInfo(
        val skuId: String,
        val sizeName: String,
        val stockMessage: String,

        // 판매 예정 정보.
        val scheduledForSale: String? = null,

        val cvButtonState: GvCvActionState,

        val isFavorite: Boolean = false,

        /**
         * 이미 알림 설정 완료여부
         */
        val isPushNotificationSetupComplete: Boolean = false,

        /**
         * 기기 푸시 권한 유무
         */
        val hasPushNotificationPermission: Boolean = false
    )

    companion object {

        /**
         * Used when every color field is null or the chosen one is blank, so all such entries
         * merge into a single group with this name.
         */
        private const val DEFAULT_COLOR_NAME = "UNKNOWN"

        internal fun fromProductList(
            products: List<GvProductDto>,
            hasPushNotificationPermission: Boolean
        ): GvColorAndSize {
            // The name comes from the first product only; an empty list gives a null productName
            // and an empty colorGroups.
            val productName = products.firstOrNull()?.name

            return GvColorAndSize(
                colorGroups = buildColorGroups(
                    products = products,
                    hasPushNotificationPermission = hasPushNotificationPermission
                ),
                productName = productName,
                hasPushNotificationPermission = hasPushNotificationPermission
            )
        }

        /**
         * When favoriteProductsByVariationId has an entry for a variation's productVariationId,
         * that product's non-null size name, stock message and stock replace the variation's own
         * values.
         */
        internal fun fromProductDetail(
            productDetail: GvProductDetailDto,
            favoriteVariationIds: Set<String>,
            favoriteProductsByVariationId: Map<String, GvProductDto> = emptyMap(),
            hasPushNotificationPermission: Boolean
        ): GvColorAndSize {
            return GvColorAndSize(
                colorGroups = buildColorGroupsFromVariations(
                    productId = productDetail.productId,
                    variations = productDetail.variations,
                    favoriteVariationIds = favoriteVariationIds,
                    favoriteProductsByVariationId = favoriteProductsByVariationId,
                    hasPushNotificationPermission = hasPushNotificationPermission
                ),
                productName = productDetail.name,
                hasPushNotificationPermission = hasPushNotificationPermission
            )
        }

        private fun buildColorGroups(
            products: List<GvProductDto>,
            hasPushNotificationPermission: Boolean
        ): List<ColorGroup> {
            // The elvis chain stops at the first non-null field, so a blank value does not fall
            // through to the next one. For example, colorGroupName "" with colorName "Red" selects
            // "", which ifBlank turns into UNKNOWN, and the entry does not join the "Red" group.
            return products
                .groupBy {
                    (it.colorGroupName
                        ?: it.colorName
                        ?: it.colorGroupCode
                        ?: DEFAULT_COLOR_NAME).ifBlank {
                        DEFAULT_COLOR_NAME
                    }
                }
                .map { (colorName, groupedProducts) ->
                    ColorGroup(
                        colorName = colorName,
                        colorImageUrl = groupedProducts.firstOrNull()?.imageUrl.orEmpty(),
                        skuList = groupedProducts.map { product ->
                            product.toSkuInfo(hasPushNotificationPermission)
                        }
                    )
                }
        }

        private fun buildColorGroupsFromVariations(
            productId: String,
            variations: List<GvProductDetailDto.Variation>,
            favoriteVariationIds: Set<String>,
            favoriteProductsByVariationId: Map<String, GvProductDto>,
            hasPushNotificationPermission: Boolean
        ): List<ColorGroup> {
            // Same grouping rule as the list path, using colorVariationName then
            // colorVariationCode. A blank name is not replaced by the code.
            return variations
                .groupBy { variation ->
                    (variation.colorVariationName
                        ?: variation.colorVariationCode
                        ?: DEFAULT_COLOR_NAME).ifBlank {
                        DEFAULT_COLOR_NAME
                    }
                }
                .map { (colorName, groupedVariations) ->
                    ColorGroup(
                        colorName = colorName,
                        colorImageUrl = groupedVariations.firstOrNull()?.imageUrl.orEmpty(),
                        skuList = groupedVariations.map { variation ->
                            variation.toSkuInfo(
                                productId = productId,
                                favoriteVariationIds = favoriteVariationIds,
                                favoriteProduct = favoriteProductsByVariationId[variation.productVariationId],
                                hasPushNotificationPermission = hasPushNotificationPermission
                            )
                        }
                    )
                }
        }

        private fun GvProductDto.toSkuInfo(
            hasPushNotificationPermission: Boolean
        ): SkuInfo {
            // Products without a variation id fall back to productId, so two such products with
            // the same productId get the same skuId.
            val skuId = productVariationId ?: productId

            return SkuInfo(
                skuId = skuId,
                sizeName = sizeName.orEmpty(),
                stockMessage = stockMessage.orEmpty(),
                scheduledForSale = null,
                cvButtonState = GvCvActionState.create(
                    productId = productId,
                    variationId = skuId,
                    buttonMessage = buttonMessage,
                    buttonAction = buttonAction,
                    stockMessage = stockMessage,
                    hasStock = stock
                ),
                isFavorite = false,
                isPushNotificationSetupComplete = false,
                hasPushNotificationPermission = hasPushNotificationPermission
            )
        }

        private fun GvProductDetailDto.Variation.toSkuInfo(
            productId: String,
            favoriteVariationIds: Set<String>,
            favoriteProduct: GvProductDto?,
            hasPushNotificationPermission: Boolean
        ): SkuInfo {
            // Each field falls back separately: a favorite product with a null sizeName still uses
            // the variation's size name.
            val sizeName = favoriteProduct?.sizeName ?: sizeName.orEmpty()
            // The merged stock message goes into both the SkuInfo and the button state, so the
            // text and the button stay consistent.
            val stockMessage = favoriteProduct?.stockMessage ?: stockMessage.orEmpty()
            val stock = favoriteProduct?.stock ?: stock

            return SkuInfo(
                skuId = productVariationId,
                sizeName = sizeName,
                stockMessage = stockMessage,
                scheduledForSale = scheduledForSale,
                cvButtonState = GvCvActionState.create(
                    productId = productId,
                    variationId = productVariationId,
                    buttonMessage = buttonMessage,
                    buttonAction = buttonAction,
                    stockMessage = stockMessage,
                    hasStock = stock
                ),
                isFavorite = favoriteVariationIds.contains(productVariationId),
                isPushNotificationSetupComplete = false,
                hasPushNotificationPermission = hasPushNotificationPermission
            )
        }
    }
}
