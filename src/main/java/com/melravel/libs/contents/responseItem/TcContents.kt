package com.melravel.libs.contents.responseItem

import com.melravel.libs.contents.dto.TcContentsDto
import com.melravel.libs.contents.dto.toMediaItem
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isSlider and hasPushNotification are raw strings from the payload and are passed on without
 * conversion to Boolean.
 */
interface TcContents : TcResponseItem<TcContentsDto> {
    /**
     * 코드 (Code) - contents_code
     */
    val code: String

    /**
     * 노출 시작 일자 (Display Start Date) - start_post_period
     */
    val displayStartDate: LocalDateTime

    /**
     * 노출 종료 일자 (Display End Date) - end_post_period
     */
    val displayEndDate: LocalDateTime

    /**
     * 정렬 순서 (Display Order) - display_order
     */
    val displayOrder: Int?

    /**
     * 게시판 구분 (Type) - contents_type
     */
    val type: String?

    /**
     * 제목 (Title) - title
     */
    val title: String

    /**
     * 부제목 (Sub Title) - sub_title
     */
    val subTitle: String

    /**
     * 슬라이드 노출 여부 (Slider) - slider
     */
    val isSlider: String

    /**
     * 푸시 알림 여부 (Notice Flag) - notice_flag
     */
    val hasPushNotification: String

    /**
     * 링크 (Link)
     */
    val link: String?

    /**
     * 본문 (Rich Text)
     */
    val body: String

    /**
     * 발송 일자 (Send Date)
     */
    val deliveryDate: LocalDateTime

    /**
     * 등록 일시 (Created At)
     */
    val createDate: LocalDateTime

    @Serializable
    data class Base(
        /**
         * 코드 (Code)
         */
        @SerialName("contents_code")
        override val code: String,
        /**
         * 노출 시작 일자 (Display Start Date)
         */
        @SerialName("start_post_period")
        @Contextual
        override val displayStartDate: LocalDateTime,
        /**
         * 노출 종료 일자 (Display End Date)
         */
        @SerialName("end_post_period")
        @Contextual
        override val displayEndDate: LocalDateTime,
        /**
         * 정렬 순서 (Display Order)
         */
        @SerialName("display_order")
        override val displayOrder: Int?,
        /**
         * 게시판 구분 (Type)
         */
        @SerialName("contents_type")
        override val type: String?,
        /**
         * 제목 (Title)
         */
        override val title: String,
        /**
         * 부제목 (Sub Title)
         */
        @SerialName("sub_title")
        override val subTitle: String,
        /**
         * 브랜드 코드 (Brand Code)
         */
        @SerialName("brand_code")
        private val brandCode: String? = null,
        /**
         * 슬라이드 노출 여부 (Slider)
         */
        @SerialName("slider")
        override val isSlider: String,
        /**
         * 푸시 알림 여부 (Notice Flag)
         */
        @SerialName("notice_flag")
        override val hasPushNotification: String,
        /**
         * 링크 (Link)
         */
        override val link: String?,
        /**
         * 배너 이미지 (Thumbnail URL)
         */
        @SerialName("bannar_image_url")
        private val bannerImageUrl: String,
        /**
         * 본문 (Rich Text)
         */
        @SerialName("rich_text")
        override val body: String,
        /**
         * 텍스트 (Text)
         */
        private val text: String = "",

        /**
         * 발송 일자 (Send Date)
         */
        @SerialName("send_date")
        @Contextual
        override val deliveryDate: LocalDateTime,
        /**
         * 등록 일시 (Created At)
         */
        @SerialName("create_at")
        @Contextual
        override val createDate: LocalDateTime,
    ) : TcContents {
        /**
         * hasBody is derived rather than copied. text defaults to "", so a payload with no "text"
         * key gives hasBody = false, and so does an empty string. The body itself is never passed
         * on here; only Detail carries it to its DTO. The display period, order, push flag and
         * createDate are also left out.
         */
        override fun toDto(): TcContentsDto.Base =
            TcContentsDto.Base(
                code = code,
                title = title,
                subTitle = subTitle,
                link = link,
                mediaItem = bannerImageUrl.toMediaItem(),
                deliveryDate = deliveryDate,
                type = type,
                brandCode = brandCode,
                isSlider = isSlider,
                hasBody = text.isNotEmpty(),
            )
    }

    /**
     * This has the same wire keys as Base minus brand_code and text. Every field here has no
     * default and must be present in the payload.
     */
    @Serializable
    data class Detail(
        /**
         * 코드 (Code)
         */
        @SerialName("contents_code")
        override val code: String,
        /**
         * 노출 시작 일자 (Display Start Date)
         */
        @SerialName("start_post_period")
        @Contextual
        override val displayStartDate: LocalDateTime,
        /**
         * 노출 종료 일자 (Display End Date)
         */
        @SerialName("end_post_period")
        @Contextual
        override val displayEndDate: LocalDateTime,
        /**
         * 정렬 순서 (Display Order)
         */
        @SerialName("display_order")
        override val displayOrder: Int?,
        /**
         * 게시판 구분 (Type)
         */
        @SerialName("contents_type")
        override val type: String?,
        /**
         * 제목 (Title)
         */
        override val title: String,
        /**
         * 부제목 (Sub Title)
         */
        @SerialName("sub_title")
        override val subTitle: String,
        /**
         * 슬라이더 여부 (Slider)
         */
        @SerialName("slider")
        override val isSlider: String,
        /**
         * 푸시 알림 여부 (Notice Flag)
         */
        @SerialName("notice_flag")
        override val hasPushNotification: String,
        /**
         * 링크 (Link)
         */
        override val link: String?,
        /**
         * 배너 이미지 (Thumbnail URL)
         */
        @SerialName("bannar_image_url")
        private val bannerImageUrl: String,
        /**
         * 본문 (Rich Text)
         */
        @SerialName("rich_text")
        override val body: String,
        /**
         * 발송 일자 (Send Date)
         */
        @SerialName("send_date")
        @Contextual
        override val deliveryDate: LocalDateTime,
        /**
         * 등록 일시 (Created At)
         */
        @SerialName("create_at")
        @Contextual
        override val createDate: LocalDateTime,
    ) : TcContents {
        /**
         * Unlike Base, this passes the body through, but it sets no brandCode and no hasBody
         * because Detail declares neither field.
         */
        override fun toDto(): TcContentsDto.Detail =
            TcContentsDto.Detail(
                code = code,
                title = title,
                subTitle = subTitle,
                link = link,
                mediaItem = bannerImageUrl.toMediaItem(),
                body = body,
                deliveryDate = deliveryDate,
                type = type,
                isSlider = isSlider,
            )
    }
}
