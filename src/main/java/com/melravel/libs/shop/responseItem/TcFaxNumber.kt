/*
 * Serializable fax number held as three string parts, mapped part for part into TcFaxNumberDto.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.shop.dto.TcFaxNumberDto
import kotlinx.serialization.Serializable

@Serializable
data class TcFaxNumber (
    internal val fax1 : String,
    internal val fax2 : String,
    internal val fax3 : String
) : TcResponseItem<TcFaxNumberDto> {
    override fun toDto() = TcFaxNumberDto(fax1, fax2, fax3)

    companion object {
        // A null receiver yields TcFaxNumberDto from its no-argument constructor, so callers never
        // get null.
        fun TcFaxNumber?.toSafeDto(): TcFaxNumberDto = this?.toDto() ?: TcFaxNumberDto()
    }
}
