/*
 * Describes a content type by its value and an optional limit.
 */
package com.melravel.libs.contents.dto

import com.melravel.libs.core.dto.base.TcDto

interface TcContentsTypeDto : TcDto {
    val limit: Int?
    val value: String
}
