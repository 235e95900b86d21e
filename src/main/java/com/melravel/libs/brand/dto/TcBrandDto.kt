/*
 * Brand data identified by a code; Simple holds nothing else.
 */
package com.melravel.libs.brand.dto

import com.melravel.libs.core.dto.base.TcDto

interface TcBrandDto : TcDto {
    val code: String

    data class Simple(
        override val code: String,
    ) : TcBrandDto
}
