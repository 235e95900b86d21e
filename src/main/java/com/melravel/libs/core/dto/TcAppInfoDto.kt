package com.melravel.libs.core.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * App 의 정보를 관리하는 Dto
 * @property storeUrl 스토어 url
 * @property isRequired 필수 버전 여부
 * @property latestVersion 최신버전
 */
data class TcAppInfoDto(
    val storeUrl: String = "",
    val isRequired: Boolean = false,
    val latestVersion: TcVersionDto = TcVersionDto(),
) : TcDto
