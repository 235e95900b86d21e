/*
 * Holds one shop's display data as a read-only TcDto value: identity, favorite flag, contact
 * details, paired opening-hour strings, and the brands it carries grouped by brand category.
 */
package com.melravel.app.modules.melravel.shop.dto

import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.shop.dto.TcAddressDto
import com.melravel.libs.shop.dto.TcTelephoneNumberDto

/**
 * carriedBrandMap and the nullable categories field are set separately, so callers cannot assume
 * both list the same categories.
 */
data class MsShopDto(
    val code: String,
    val name: String,
    val isFavorite: Boolean,
    val nameKana: String?,
    val imageUrl: String?,
    val address: TcAddressDto,
    val tel: TcTelephoneNumberDto,
    val openingHours: Pair<Pair<String, String>, Pair<String, String>>, // ((月-木: 10:00, 11:00), (金-日: 10:00, 11:00))
    val openingHoursExplanation: String,
    val relatedLinks: Pair<String, String>, // (正式名称, twitterリンク)
    val carriedBrandMap: Map<MsBrandCategoryDto, List<MsBrandDto.Base>>,
    val categories: List<MsBrandCategoryDto>?,
): TcDto
