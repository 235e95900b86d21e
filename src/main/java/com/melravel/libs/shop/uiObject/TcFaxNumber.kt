/*
 * Fax number held as three internal string parts, empty by default, or copied part for part from a
 * TcFaxNumberDto.
 */
package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.dto.TcFaxNumberDto

data class TcFaxNumber(
    internal val fax1: String = "",
    internal val fax2: String = "",
    internal val fax3: String = "",
) : TcUIObject {

    constructor(dto: TcFaxNumberDto) : this(
        fax1 = dto.fax1,
        fax2 = dto.fax2,
        fax3 = dto.fax3,
    )
}
