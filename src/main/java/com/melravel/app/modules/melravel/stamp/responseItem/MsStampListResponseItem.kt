/*
 * Maps one stamp entry of a list response onto the app's stamp summary model.
 * kotlinx.serialization decodes the snake_case JSON keys into the properties, and any key that is
 * absent takes its default: an empty string or zero for the identifying fields, null for the
 * optional ones. toDto then turns the decoded item into MsStampSummaryDto, converting each brand
 * entry through that entry's own toDto.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsStampSummaryDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 스탬프 리스트 응답 아이템
 */
@Serializable
data class MsStampListResponseItem(
    @SerialName("user_code")
    val userCode: String = "",
    @SerialName("stamp_code")
    val stampCode: String = "",
    @SerialName("stamp_name")
    val stampName: String = "",
    @SerialName("stamp_count")
    val stampCount: Int = 0,
    @SerialName("stamp_rule")
    val stampRule: String = "",
    @SerialName("stamp_issue_code")
    val stampIssueCode: String = "",
    @SerialName("stamp_n_page")
    val stampNPage: Int = 0,
    @SerialName("stamp_image_url")
    val stampImageUrl: String? = null,
    @SerialName("stamp_img_url")
    val legacyStampImageUrl: String? = null,
    @SerialName("expire_date")
    val expireDate: String? = null,
    @SerialName("valid_days_flag")
    val validDaysFlag: String? = null,
    @SerialName("valid_days")
    val validDays: Int? = null,
    @SerialName("display_start_date")
    val displayStartDate: String? = null,
    @SerialName("display_end_date")
    val displayEndDate: String? = null,
    @SerialName("brand_list")
    val brandList: List<MsStampBrandResponseItem>? = null,
    @SerialName("coupon_code")
    val couponCode: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("favorite_flag")
    val favoriteFlag: Int? = null,
    @SerialName("image_url")
    val imageUrl: List<String>? = null,
) : TcResponseItem<MsStampSummaryDto> {

    /**
     * The image URL prefers stamp_image_url and falls back to stamp_img_url. For example, null and
     * "a.png" give "a.png", and an empty string results only when both are null.
     */
    override fun toDto(): MsStampSummaryDto {
        // A missing brand_list becomes an empty brand list. The image_url list drops blank
        // entries, so ["x", " ", ""] yields ["x"], and a null list yields an empty one. A null or
        // 2 favorite flag gives false.
        return MsStampSummaryDto(
            userCode = userCode,
            stampCode = stampCode,
            stampName = stampName,
            stampCount = stampCount,
            stampRule = stampRule,
            stampIssueCode = stampIssueCode,
            stampNPage = stampNPage,
            stampImageUrl = (stampImageUrl ?: legacyStampImageUrl).orEmpty(),
            expireDate = expireDate,
            validDaysFlag = validDaysFlag,
            validDays = validDays,
            displayStartDate = displayStartDate,
            displayEndDate = displayEndDate,
            brandShops = brandList.orEmpty().map { it.toDto() },
            couponCode = couponCode,
            status = status,
            // favorite only when the flag is exactly 1
            favoriteFlag == 1,
            imageUrl.orEmpty().filter { it.isNotBlank() },
        )
    }
}
