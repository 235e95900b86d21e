/*
 * Holds brand content's image URL and link, either of which may be null.
 */
package com.melravel.app.modules.melravel.brand.dto

import com.melravel.libs.core.dto.base.TcDto

data class MsBrandContentDto(
    internal val imageUrl: String?,
    internal val link: String?,
) : TcDto
