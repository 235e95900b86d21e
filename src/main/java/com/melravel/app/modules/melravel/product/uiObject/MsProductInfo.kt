/*
 * An immutable product record that implements TcUIObject and is filled field by field from a
 * MsProductInfoDto through the secondary constructor.
 */
package com.melravel.app.modules.melravel.product.uiObject

import com.melravel.app.modules.melravel.product.dto.MsProductInfoDto
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * Values are stored as given, with no checks on prices, stock or ranking, and equals, hashCode and
 * copy cover all seventeen properties.
 */
data class MsProductInfo(
    val id: Int,
    val productCode: String,
    val productDetailId: Int,
    val productCodeSku: String,
    val productName: String,
    val brandId: Int,
    val brandName: String,
    val colorName: String,
    val fixedPrice: Int,
    val primaryPrice: Int,
    val primaryPricePerOff: Int,
    val imgSrc: String,
    val url: String,
    val rankNo: Int,
    val reviewCount: Int,
    val reviewLevel: Float,
    val stock: Int,
)  : TcUIObject{
    /**
     * Passes each dto value to the property of the same name, with no conversion or defaults, so
     * any property added to the primary constructor must also be filled here.
     */
    constructor(
        dto: MsProductInfoDto
    ):  this(
        id = dto.id,
        productCode = dto.productCode,
        productDetailId = dto.productDetailId,
        productCodeSku = dto.productCodeSku,
        productName = dto.productName,
        brandId = dto.brandId,
        brandName = dto.brandName,
        colorName = dto.colorName,
        fixedPrice = dto.fixedPrice,
        primaryPrice = dto.primaryPrice,
        primaryPricePerOff = dto.primaryPricePerOff,
        imgSrc = dto.imgSrc,
        url = dto.url,
        rankNo = dto.rankNo,
        reviewCount = dto.reviewCount,
        reviewLevel = dto.reviewLevel,
        stock = dto.stock,
    )
}
