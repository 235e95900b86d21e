/*
 * Models a gacha campaign for the UI layer as a sealed interface with two immutable variants. Base
 * carries the fields every gacha exposes, while Detail adds body content, a trigger, a lottery
 * result and audit fields. Each variant has a secondary constructor that copies its matching
 * TcGachaDto variant field by field, so DTOs become these objects without any transformation.
 */
package com.melravel.libs.gacha.info.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.melravel.libs.gacha.info.dto.TcGachaDto
import kotlinx.datetime.LocalDateTime

/**
 * Because the interface is sealed, a when over TcGacha can be exhaustive by covering Base and
 * Detail, and callers must check the variant before reading Detail-only fields.
 */
sealed interface TcGacha : TcUIObject {

    val code: String
    val name: String
    val campaignStartDate: LocalDateTime
    val campaignEndDate: LocalDateTime
    val gachaStartDate: LocalDateTime
    val gachaEndDate: LocalDateTime
    val bannerImageUrl: String
    val imageUrl: List<String>
    val fixedPhrase: String
    val createAt: LocalDateTime
    val deletedFlg: Int

    data class Base(
        override val code: String,
        override val name: String,
        override val campaignStartDate: LocalDateTime,
        override val campaignEndDate: LocalDateTime,
        override val gachaStartDate: LocalDateTime,
        override val gachaEndDate: LocalDateTime,
        override val bannerImageUrl: String,
        override val imageUrl: List<String>,
        override val fixedPhrase: String,
        override val createAt: LocalDateTime,
        override val deletedFlg: Int
    ) : TcGacha {

        /**
         * Copies values as they are with no validation, so misordered dates and empty strings pass
         * through unchanged, and imageUrl refers to the same list instance the DTO holds.
         */
        constructor(dto: TcGachaDto.Base) : this(
            code = dto.code,
            name = dto.name,
            campaignStartDate = dto.campaignStartDate,
            campaignEndDate = dto.campaignEndDate,
            gachaStartDate = dto.gachaStartDate,
            gachaEndDate = dto.gachaEndDate,
            bannerImageUrl = dto.bannerImageUrl,
            imageUrl = dto.imageUrl,
            fixedPhrase = dto.fixedPhrase,
            createAt = dto.createAt,
            deletedFlg = dto.deletedFlg
        )
    }

    /**
     * As a data class, its equals, hashCode, copy and toString include the internal lottery and
     * audit fields, so two Details that differ only in updateAt are not equal.
     */
    data class Detail(
        override val code: String,
        override val name: String,
        override val campaignStartDate: LocalDateTime,
        override val campaignEndDate: LocalDateTime,
        override val gachaStartDate: LocalDateTime,
        override val gachaEndDate: LocalDateTime,
        val gachaContent: String,
        val gachaRichContent: String,
        val trigger: TcGachaTrigger,
        override val bannerImageUrl: String,
        override val imageUrl: List<String>,
        override val fixedPhrase: String,
        internal val lotteryResult: String,
        override val deletedFlg: Int,
        internal val createUser: String,
        override val createAt: LocalDateTime,
        internal val updateUser: String,
        internal val updateAt: LocalDateTime
    ) : TcGacha {
        /**
         * Returns the same value as the trigger property.
         */
        fun triggerType(): TcGachaTrigger = trigger

        /**
         * Works like the Base constructor, copying every field from the DTO one to one, including
         * the internal audit fields.
         */
        constructor(dto: TcGachaDto.Detail) : this(
            code = dto.code,
            name = dto.name,
            campaignStartDate = dto.campaignStartDate,
            campaignEndDate = dto.campaignEndDate,
            gachaStartDate = dto.gachaStartDate,
            gachaEndDate = dto.gachaEndDate,
            gachaContent = dto.gachaContent,
            gachaRichContent = dto.gachaRichContent,
            trigger = dto.trigger,
            bannerImageUrl = dto.bannerImageUrl,
            imageUrl = dto.imageUrl,
            fixedPhrase = dto.fixedPhrase,
            lotteryResult = dto.lotteryResult,
            deletedFlg = dto.deletedFlg,
            createUser = dto.createUser,
            createAt = dto.createAt,
            updateUser = dto.updateUser,
            updateAt = dto.updateAt
        )
    }
}
