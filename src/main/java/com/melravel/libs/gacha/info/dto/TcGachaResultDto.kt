/*
 * Describes one gacha result as a read-only contract, with Base as the ready-made immutable
 * implementation.
 */
package com.melravel.libs.gacha.info.dto

import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import kotlinx.datetime.LocalDateTime

interface TcGachaResultDto : TcDto {
    val name: String
    val locationCode: String
    val locationName: String
    val applicantDate: LocalDateTime
    /**
     * Typed as TcGachaTrigger here, while GetGachaResultParams takes trigger as a plain String.
     */
    val trigger: TcGachaTrigger
    val winnerFlag: Boolean
    val rank: String
    val couponCode: String
    val stampCount: Int
    val point: Int

    /**
     * As a data class, it gives value equality and copy(), so results can be compared or varied
     * without mutating instances.
     */
    data class Base(
        override val name: String,
        override val locationCode: String,
        override val locationName: String,
        override val applicantDate: LocalDateTime,
        override val trigger: TcGachaTrigger,
        override val winnerFlag: Boolean,
        override val rank: String,
        override val couponCode: String,
        override val stampCount: Int,
        override val point: Int
    ) : TcGachaResultDto
}
