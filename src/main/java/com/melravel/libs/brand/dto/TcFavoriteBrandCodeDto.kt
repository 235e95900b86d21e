/*
 * Pairs a brand code with a category code per favorite.
 */
package com.melravel.libs.brand.dto

import com.melravel.libs.core.dto.base.TcDto

data class TcFavoriteBrandCodeDto(
    val brandCode: String,
    val categoryCode: String,
) : TcDto
