/*
 * Models a gacha entry as it arrives in a response, in two shapes that share the fields declared
 * on the interface. Base and Detail are decoded by kotlinx.serialization, with each property
 * mapped from its snake_case JSON key, and each turns itself into the matching TcGachaDto variant
 * through toDto. Detail adds content, trigger, lottery and audit fields that are internal, so code
 * outside the module reaches them only through the DTO. Every LocalDateTime is marked @Contextual,
 * so the Json instance that decodes these types must have a LocalDateTime serializer registered in
 * its serializers module, or decoding fails.
 */
package com.melravel.libs.gacha.info.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.melravel.libs.gacha.info.dto.TcGachaDto
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shared read-only view of both variants; toDto comes from TcResponseItem, and each variant
 * narrows its return type to its own DTO class.
 */
interface TcGacha : TcResponseItem<TcGachaDto> {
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
     * Summary shape; fixed_phrase may be missing from the payload because its parameter has a
     * default, while every other key must be present or decoding throws.
     */
    @Serializable
    data class Base(
        @SerialName("gacha_code") override val code: String,
        @SerialName("gacha_name") override val name: String,
        @SerialName("campaign_start_date") @Contextual override val campaignStartDate: LocalDateTime,
        @SerialName("campaign_end_date") @Contextual override val campaignEndDate: LocalDateTime,
        @SerialName("gacha_start_date") @Contextual override val gachaStartDate: LocalDateTime,
        @SerialName("gacha_end_date") @Contextual override val gachaEndDate: LocalDateTime,
        @SerialName("banner_image_url") override val bannerImageUrl: String,
        @SerialName("image_url") override val imageUrl: List<String>,
        @SerialName("fixed_phrase") override val fixedPhrase: String = "",
        @SerialName("create_at") @Contextual override val createAt: LocalDateTime,
        @SerialName("deleted_flg") override val deletedFlg: Int,
    ) : TcGacha {

        /**
         * Copies the fields positionally into TcGachaDto.Base; many neighbouring parameters share
         * a type, so a reordered DTO constructor would still compile but swap values, and this
         * argument order has to stay in step with it.
         */
        override fun toDto(): TcGachaDto.Base {
            return TcGachaDto.Base(
                code,
                name,
                campaignStartDate,
                campaignEndDate,
                gachaStartDate,
                gachaEndDate,
                bannerImageUrl,
                imageUrl,
                fixedPhrase,
                createAt,
                deletedFlg
            )
        }
    }

    /**
     * Full shape; its keys are listed in a different order than in Base, which does not affect
     * decoding because fields are matched by name.
     */
    @Serializable
    data class Detail(
        @SerialName("gacha_code") override val code: String,
        @SerialName("gacha_name") override val name: String,
        @SerialName("campaign_start_date") @Contextual override val campaignStartDate: LocalDateTime,
        @SerialName("campaign_end_date") @Contextual override val campaignEndDate: LocalDateTime,
        @SerialName("gacha_start_date") @Contextual override val gachaStartDate: LocalDateTime,
        @SerialName("gacha_end_date") @Contextual override val gachaEndDate: LocalDateTime,
        @SerialName("gacha_content") internal val gachaContent: String,
        @SerialName("gacha_rich_content") internal val gachaRichContent: String,
        @SerialName("trigger") internal val trigger: String,
        @SerialName("banner_image_url") override val bannerImageUrl: String,
        @SerialName("image_url") override val imageUrl: List<String>,
        @SerialName("fixed_phrase") override val fixedPhrase: String = "",
        @SerialName("lottery_result") internal val lotteryResult: String,
        @SerialName("deleted_flg") override val deletedFlg: Int,
        @SerialName("create_user") internal val createUser: String,
        @SerialName("create_at") @Contextual override val createAt: LocalDateTime,
        @SerialName("update_user") internal val updateUser: String,
        @SerialName("update_at") @Contextual internal val updateAt: LocalDateTime,
    ) : TcGacha {

        /**
         * Same positional copy as Base.toDto, except that trigger is passed as a raw string and
         * converted through TcGachaTrigger.toEnum, so any string that method does not accept is
         * handled however toEnum handles it.
         */
        override fun toDto(): TcGachaDto.Detail {
            return TcGachaDto.Detail(
                this.code,
                this.name,
                this.campaignStartDate,
                this.campaignEndDate,
                this.gachaStartDate,
                this.gachaEndDate,
                this.gachaContent,
                this.gachaRichContent,
                TcGachaTrigger.toEnum(trigger),
                this.bannerImageUrl,
                this.imageUrl,
                this.fixedPhrase,
                this.lotteryResult,
                this.deletedFlg,
                this.createUser,
                this.createAt,
                this.updateUser,
                this.updateAt
            )
        }
    }
}
