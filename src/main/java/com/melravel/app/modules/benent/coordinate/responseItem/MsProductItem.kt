/*
 * Holds one product entry of a coordinate response, decoded from JSON by kotlinx.serialization
 * with each key mapped through SerialName. toUiObject turns it into an MsProduct only when both
 * public flags pass, and works out a tax-inclusive display price on the way.
 */
package com.melravel.app.modules.benent.coordinate.responseItem

import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.libs.core.extensions.kotlin.StringExtensions
import com.melravel.libs.core.extensions.kotlin.toBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present in the JSON; only product_url and
 * tax_rate may carry null.
 */
@Serializable
data class MsProductItem(
    @SerialName("coodinate_code")
    internal val coordinateCode: String,
    @SerialName("product_code")
    internal val itemCode: String,
    @SerialName("sku_code")
    internal val skuCode: String,
    @SerialName("color_code")
    internal val colorCode: String,
    @SerialName("color_name")
    internal val colorName: String,
    @SerialName("size_code")
    internal val sizeCode: String,
    @SerialName("size_name")
    internal val sizeName: String,
    @SerialName("product_name")
    internal val productName: String,
    @SerialName("product_url")
    internal val productLink: String?,
    @SerialName("image_url")
    internal val productImageUrl: String,
    @SerialName("brand_name")
    internal val brandName: String,
    @SerialName("tax_rate")
    internal val taxRate: String?,
    @SerialName("selling_price")
    internal val salePrice: String,
    @SerialName("is_public_sku")
    internal val isPublicSku: Int,
    @SerialName("is_public")
    internal val isPublic: Int,
) {
    /**
     * Returns null so callers can drop entries that are not public; discountedPrice is always left
     * null here.
     */
    internal fun toUiObject(): MsProduct? {
        // Both the product flag and the SKU flag must read as true through toBoolean, otherwise
        // the item is hidden.
        if (!this.isPublic.toBoolean() || !this.isPublicSku.toBoolean()) {
            return null
        }
        // Example: if salePrice "1000" and taxRate "10" parse as those numbers, 1000 * (1 + 10 /
        // 100) gives 1100 as the display price.
        return MsProduct(
            coordinateCode = this.coordinateCode,
            itemCode = this.itemCode,
            skuCode = this.skuCode,
            colorCode = this.colorCode,
            colorName = this.colorName,
            sizeCode = this.sizeCode,
            sizeName = this.sizeName,
            productName = this.productName,
            productImageUrl = this.productImageUrl,
            productLink = this.productLink,
            brandName = this.brandName,
            // Sale price including tax, truncated to a whole amount
            displayPrice = with(StringExtensions) {
                (salePrice.toSafeFloat() * (1 + taxRate.toSafeFloat() / 100)).toInt()
            },
            discountedPrice = null
        )
    }
}
