/*
 * Holds a brand category's code and name as an immutable TcDto.
 */
package com.melravel.app.modules.melravel.brand.dto

import com.melravel.libs.core.dto.base.TcDto

data class MsBrandCategoryDto(
    internal val code: String,
    internal val name: String,
) : TcDto
