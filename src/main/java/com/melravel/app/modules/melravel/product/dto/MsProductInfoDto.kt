package com.melravel.app.modules.melravel.product.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * 상품 정보 Dto
 */
data class MsProductInfoDto(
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
) : TcDto
