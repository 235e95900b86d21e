package com.melravel.app.modules.melravel.member.dto

import com.melravel.app.modules.melravel.member.constants.MsMemberType
import com.melravel.libs.core.exception.AppException

/**
 * 회원 정보 DTO
 * 회원의 기본 정보 및 멤버십 관련 데이터를 담는 DTO 입니다.
 */
sealed interface MsMemberInfoDto {
    /**
     * Base and Error both expose these fields, so callers can read them without checking which
     * case they hold.
     */
    val id: String
    val sei: String
    val mei: String
    val membershipType: MsMemberType
    val userPoint: Int

    /**
     * 기본 회원 정보 DTO
     */
    data class Base(
        override val id: String,
        override val sei: String,
        override val mei: String,
        override val membershipType: MsMemberType,
        override val userPoint: Int
    ) : MsMemberInfoDto

    /**
     * 에러 정보를 함께 담는 회원 정보 DTO
     */
    data class Error(
        override val id: String,
        override val sei: String,
        override val mei: String,
        override val membershipType: MsMemberType,
        override val userPoint: Int,
        internal val exception: AppException?
    ) : MsMemberInfoDto
}
