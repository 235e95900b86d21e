/*
 * Immutable product model that fromDto fills field-for-field from GvProductDto, with no renaming,
 * conversion or defaults. Prices, discount rate, stock flag and messages are copied as given, and
 * nothing here computes a discount or checks stock.
 */
package com.melravel.app.modules.growthVerse.product.domain

import com.melravel.app.modules.growthVerse.product.dto.GvProductDto

/**
 * 범용 상품 정보 모델.
 * GvProductDto에서 파생되어 사용.
 */
data class GvProductInfo(
    val productId: String,
    val productVariationId: String?,
    val name: String,
    val brandId: String,
    val colorGroupName: String?,
    val colorGroupCode: String?,
    val imageUrl: String,
    val price: Double,
    val specialPrice: Double?,
    val offRate: Int?,
    val iconFlg: List<Int>,
    val stock: Boolean,
    val stockMessage: String?,
    val buttonMessage: String?,
    val shopName: String?,
    val brandName: String?,
    val colorName: String?,
    val sizeName: String?
) {
    /**
     * The constructor has no default values, so adding a field to GvProductInfo causes this call
     * to fail to compile until a matching assignment from the DTO is added.
     */
    companion object {
        /**
         * GvProductDto → GvProductInfo 변환 factory method.
         */
        fun fromDto(dto: GvProductDto): GvProductInfo = GvProductInfo(
            productId = dto.productId,
            productVariationId = dto.productVariationId,
            name = dto.name,
            brandId = dto.brandId,
            colorGroupName = dto.colorGroupName,
            colorGroupCode = dto.colorGroupCode,
            imageUrl = dto.imageUrl,
            price = dto.price,
            specialPrice = dto.specialPrice,
            offRate = dto.offRate,
            iconFlg = dto.iconFlg,
            stock = dto.stock,
            stockMessage = dto.stockMessage,
            buttonMessage = dto.buttonMessage,
            shopName = dto.shopName,
            brandName = dto.brandName,
            colorName = dto.colorName,
            sizeName = dto.sizeName
        )
    }
}
