/*
 * Models a gacha record in two shapes that share one set of read-only properties. A sealed
 * interface lets a `when` over TcGachaDto be exhaustive with just Base and Detail. Both are data
 * classes, so equality, hashing and copy cover every constructor property.
 */
package com.melravel.libs.gacha.info.dto

import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import kotlinx.datetime.LocalDateTime

sealed interface TcGachaDto : TcDto {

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

    /**
     * Holds exactly the interface's properties and nothing more.
     */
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
        override val deletedFlg: Int,
    ) : TcGachaDto

    /**
     * Adds content, trigger, lottery result and creator and updater fields. Being `internal`,
     * these are visible only inside this module, but they still count toward this class's equals,
     * hashCode and toString.
     */
    data class Detail(
        override val code: String,
        override val name: String,
        override val campaignStartDate: LocalDateTime,
        override val campaignEndDate: LocalDateTime,
        override val gachaStartDate: LocalDateTime,
        override val gachaEndDate: LocalDateTime,
        internal val gachaContent: String,
        internal val gachaRichContent: String,
        internal val trigger: TcGachaTrigger,
        override val bannerImageUrl: String,
        override val imageUrl: List<String>,
        override val fixedPhrase: String,
        internal val lotteryResult: String,
        override val deletedFlg: Int,
        internal val createUser: String,
        override val createAt: LocalDateTime,
        internal val updateUser: String,
        internal val updateAt: LocalDateTime,
    ) : TcGachaDto
}
