/*
 * Carries one category's code, display name and type as an immutable transfer object.
 */
package com.melravel.libs.category.dto

import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.core.dto.base.TcDto

data class TcCategoryDto(
    val code: String,
    val name: String,
    val type: TcCategoryType
): TcDto
