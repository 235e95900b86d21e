/*
 * Decodes a product record from JSON with snake_case keys into Kotlin properties, then turns it
 * into an MsProductInfoDto through toDto, the one method TcResponseItem requires. Data goes from
 * JSON into this class, then out to the DTO.
 */
package com.melravel.app.modules.melravel.product.responseItem

import com.melravel.app.modules.melravel.product.dto.MsProductInfoDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    internal val id: Int,
    @SerialName("product_code")
    internal val productCode: String,
    @SerialName("product_detail_id")
    internal val productDetailId: Int,
    @SerialName("product_code_sku")
    internal val productCodeSku: String,
    @SerialName("product_name")
    internal val productName: String,
    @SerialName("brand_id")
    internal val brandId: Int,
    @SerialName("brand_name")
    internal val brandName: String,
    @SerialName("color_name")
    internal val colorName: String,
    @SerialName("fixed_price")
    internal val fixedPrice: Int,
    @SerialName("primary_price")
    internal val primaryPrice: Int,
    @SerialName("primary_price_peroff")
    internal val primaryPricePerOff: Int,
    @SerialName("img_src")
    internal val imgSrc: String,
    internal val url: String,
    @SerialName("rank_no")
    internal val rankNo: Int,
    @SerialName("review_count")
    internal val reviewCount: Int,
    @SerialName("review_level")
    internal val reviewLevel: Float,
    internal val stock: Int
) : TcResponseItem<MsProductInfoDto> {

    /**
     * Copies all 17 properties one to one with no conversion, so a field added to both classes
     * must also be passed here.
     */
    override fun toDto(): MsProductInfoDto {
        // Named arguments keep the mapping correct even if the DTO declares its parameters in
        // another order.
        return MsProductInfoDto(
            id = id,
            productCode = productCode,
            productDetailId = productDetailId,
            productCodeSku = productCodeSku,
            productName = productName,
            brandId = brandId,
            brandName = brandName,
            colorName = colorName,
            fixedPrice = fixedPrice,
            primaryPrice = primaryPrice,
            primaryPricePerOff = primaryPricePerOff,
            imgSrc = imgSrc,
            url = url,
            rankNo = rankNo,
            reviewCount = reviewCount,
            reviewLevel = reviewLevel,
            stock = stock,
        )
    }
}
