/*
 * Holds a serializable brand code and category code pair, with both defaulting to empty strings,
 * and converts it to a DTO.
 */
package com.melravel.libs.brand.uiObject

import com.melravel.libs.brand.dto.TcFavoriteBrandCodeDto
import com.melravel.libs.core.uiObject.base.TcUIObject

import kotlinx.serialization.Serializable

/**
 * 나의 관심브랜드 등록/삭제 시 브랜드 코드를 다루는 UIObject.
 * */
@Serializable
data class TcFavoriteBrandCode(
    val brandCode: String = "",
    val categoryCode: String = ""
): TcUIObject {
    /**
     * Copies both codes into the DTO unchanged; because it is internal, only code in this module
     * can call it.
     */
    internal fun toDto(): TcFavoriteBrandCodeDto {
        return TcFavoriteBrandCodeDto(
            brandCode = this.brandCode,
            categoryCode = this.categoryCode
        )
    }
}
