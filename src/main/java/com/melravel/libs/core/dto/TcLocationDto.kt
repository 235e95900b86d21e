package com.melravel.libs.core.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * Location 정보를 관리하기 위한 Dto
 * @property latitude 위도
 * @property longitude 경도
 */
data class TcLocationDto(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : TcDto {

    companion object {
        /**
         * [latitude, longitude] 형태의 리스트를 TcLocationDto 로 변환 합니다.
         * 만약 값이 없거나 null 이면 latitude, longitude 는 0.0 이 되어 버립니다.
         * @param values [latitude, longitude] 형태의 리스트
         * @return TcLocationDto
         */
        fun create(values: List<Double?>?): TcLocationDto {
            // Nulls are dropped before counting, so [1.0, null, 2.0] gives (1.0, 2.0), but [1.0,
            // null] falls back to (0.0, 0.0).
            val result = values?.filterNotNull()
            // 값이 없거나 null 이면 기본값 사용
            return if (result == null || result.size != 2) {
                TcLocationDto()
            } else {
                TcLocationDto(latitude = result[0], longitude = result[1])
            }
        }
    }
}
