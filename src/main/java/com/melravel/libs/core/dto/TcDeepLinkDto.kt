package com.melravel.libs.core.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * deep link 호출로 인한 정보를관리하는 Dto
 * @property url 전체 url
 * @property scheme scheme
 * @property host host
 * @property paths path
 * @property parameters queryParameter
 * @property fragment fragment
 */
data class TcDeepLinkDto(
    val url: String,
    val scheme: String,
    val host: String,
    val paths: List<String>,
    val parameters: Map<String, String>,
    val fragment: String,
) : TcDto
