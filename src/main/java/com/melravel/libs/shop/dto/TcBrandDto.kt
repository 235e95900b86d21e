package com.melravel.libs.shop.dto

/**
 * A brand carried by a shop.
 */
data class TcBrandDto(
    override val code: String,
    val name: String,
) : com.melravel.libs.brand.dto.TcBrandDto
