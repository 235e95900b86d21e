/*
 * Parses a dotted version string into a three-number TcVersionDto, falling back to the default
 * TcVersionDto.
 */
package com.melravel.libs.core.responseItem

import com.melravel.libs.core.dto.TcVersionDto
import com.melravel.libs.core.responseItem.base.TcResponseItem

data class TcVersion(
    val value: String?,
) : TcResponseItem<TcVersionDto> {

    override fun toDto(): TcVersionDto = value
        ?.split(".")
        ?.mapNotNull { it.toIntOrNull() }
        ?.takeIf { it.size >= VERSION_SIZE }
        ?.let { TcVersionDto(it[0], it[1], it[2]) }
        ?: TcVersionDto()

    companion object {
        private const val VERSION_SIZE = 3
    }
}
