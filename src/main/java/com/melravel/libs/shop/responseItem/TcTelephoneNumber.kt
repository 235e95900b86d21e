/*
 * Serializable response holding a telephone number as three string parts, which toDto passes in
 * the same order to TcTelephoneNumberDto.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.shop.dto.TcTelephoneNumberDto
import kotlinx.serialization.Serializable

@Serializable
data class TcTelephoneNumber(
    internal val tel1: String,
    internal val tel2: String,
    internal val tel3: String,
) : TcResponseItem<TcTelephoneNumberDto> {

    override fun toDto(): TcTelephoneNumberDto {
        return TcTelephoneNumberDto(
            tel1,
            tel2,
            tel3,
        )
    }

    companion object {
        /**
         * A null receiver yields a dto built from its default arguments, so callers always get a
         * non-null dto.
         */
        fun TcTelephoneNumber?.toSafeDto() = this?.toDto() ?: TcTelephoneNumberDto()
    }
}
