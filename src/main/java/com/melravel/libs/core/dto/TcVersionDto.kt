package com.melravel.libs.core.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * 버전을 관리하기 위한 Dto
 * @property major 메이저 버전
 * @property minor 마이너 버전
 * @property patch 패치 버전
 */
data class TcVersionDto(
    internal val major: Int = 0,
    internal val minor: Int = 0,
    internal val patch: Int = 0,
) : TcDto
