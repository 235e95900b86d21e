/*
 * UI-side address built either from empty defaults with TcPrefecture.NONE or by copying each field
 * of a TcAddressDto.
 */
package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.shop.dto.TcAddressDto

data class TcAddress(
    val zipcode: String = "",
    val prefecture: TcPrefecture = TcPrefecture.NONE,
    val address1: String = "",
    val address2: String = "",
    val address3: String = "",
): TcUIObject {

    constructor(dto: TcAddressDto): this(
        zipcode = dto.zipcode,
        prefecture = dto.prefecture,
        address1 = dto.address1,
        address2 = dto.address2,
        address3 = dto.address3,
    )

    /**
     * Recomputed on every read by joining the prefecture label and address1 to address3 with no
     * separators, and zipcode is left out.
     */
    val fullAddress get() = prefecture.label + address1 + address2 + address3
}
