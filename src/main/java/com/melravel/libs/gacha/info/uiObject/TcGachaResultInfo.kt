/*
 * Describes one gacha draw result for the UI layer: a sealed interface fixes the fields and one
 * data class implements it. That class can be built directly or from a repository DTO. The
 * secondary constructor copies each DTO field across one to one.
 */
package com.melravel.libs.gacha.info.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.melravel.libs.gacha.info.dto.TcGachaResultDto
import kotlinx.datetime.LocalDateTime

/**
 * ガチャ実施結果情報
 *
 */
sealed interface TcGachaResultInfo : TcUIObject {

    val name: String
    val locationCode: String
    val locationName: String
    val applicantDate: LocalDateTime
    val trigger: TcGachaTrigger
    val winnerFlag: Boolean
    val rank: String
    val couponCode: String
    val stampCount: Int
    val point: Int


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
    ) : TcGachaResultInfo {

        /**
         * Arguments are passed by position, so their order must follow the primary constructor.
         * Neighbouring String or Int fields would still compile if two were swapped.
         */
        constructor(dto: TcGachaResultDto.Base) : this(
            dto.name,
            dto.locationCode,
            dto.locationName,
            dto.applicantDate,
            dto.trigger,
            dto.winnerFlag,
            dto.rank,
            dto.couponCode,
            dto.stampCount,
            dto.point
        )
    }
}
