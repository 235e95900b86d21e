/*
 * Decodes a stamp detail response with kotlinx.serialization and converts it into
 * MsStampDetailDto. toDto replaces nulls with empty values, converts nested items through their
 * own toDto, turns the JSON flags into strings and drops blank image URLs. Values are only read,
 * and a new DTO is built on each call.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsStampDetailDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so a response with missing keys still decodes. Non-null strings
 * default to empty, counts to zero, and nullable fields and nested lists to null.
 */
@Serializable
data class MsStampDetailResponseItem(
    @SerialName("user_code")
    val userCode: String = "",
    @SerialName("stamp_code")
    val stampCode: String = "",
    @SerialName("stamp_name")
    val stampName: String = "",
    @SerialName("stamp_text")
    val stampText: String? = null,
    @SerialName("stamp_rich_text")
    val stampRichText: String? = null,
    @SerialName("stamp_image_url")
    val stampImageUrl: String? = null,
    @SerialName("stamp_count")
    val stampCount: Int = 0,
    @SerialName("display_start_date")
    val displayStartDate: String? = null,
    @SerialName("display_end_date")
    val displayEndDate: String? = null,
    @SerialName("stamp_list")
    val stampList: List<MsStampHistoryResponseItem>? = null,
    @SerialName("stamp_rule")
    val stampRule: String = "",
    @SerialName("brand_list")
    val brandList: List<MsStampBrandResponseItem>? = null,
    @SerialName("stamp_issue_code")
    val stampIssueCode: String = "",
    @SerialName("stamp_n_page")
    val stampNPage: Int = 0,
    @SerialName("expire_date")
    val expireDate: String? = null,
    @SerialName("fixed_phrase")
    val fixedPhrase: String? = null,
    @SerialName("create_at")
    val createAt: String? = null,
    @SerialName("delete_flag")
    val deleteFlag: JsonElement? = null,
    @SerialName("valid_days_flag")
    val validDaysFlag: String? = null,
    @SerialName("valid_days")
    val validDays: Int? = null,
    @SerialName("max_flag")
    val maxFlag: JsonElement? = null,
    @SerialName("image_url")
    val imageUrl: List<String>? = null,
    @SerialName("pre_stamp")
    val preStamp: MsPreviousStampResponseItem? = null
): TcResponseItem<MsStampDetailDto> {
    // Builds the DTO in one pass. Nested items convert through their own toDto, so any exception
    // thrown there propagates out of this call.
    override fun toDto(): MsStampDetailDto {
        // A null image URL becomes an empty string, so this DTO field is never null.
        val safeStampImageUrl = stampImageUrl ?: ""
        // A missing list and an empty list both become an empty history list, and the order of the
        // items is kept.
        val stampList = this.stampList?.map {
            it.toDto()
        } ?: emptyList()
        val brandList = this.brandList?.map {
            it.toDto()
        } ?: emptyList()
        // The flags are kept as raw JsonElement so the key decodes whatever JSON type it arrives
        // as. Inside its own initializer the local name is not yet in scope, so the receiver is
        // the property.
        val deleteFlag = deleteFlag.asStringOrNull()
        // Converted the same way as deleteFlag, and this local value, not the raw property, is
        // what goes into the DTO.
        val maxFlag = maxFlag.asStringOrNull()
        // Drops blank entries, so ["a.png", "", " "] becomes ["a.png"], and a null list becomes an
        // empty one.
        val safeImageUrl = imageUrl?.filter {item ->
            item.isNotBlank()
        } ?: emptyList()
        // Unlike the lists, a missing previous stamp stays null in the DTO.
        val safePreStamp = preStamp?.toDto()

        // Several locals shadow properties of the same name. Names qualified with `this.` pass raw
        // values, and unqualified names pass the converted ones. createAt maps to createdAt.
        return MsStampDetailDto(
            userCode = this.userCode,
            stampCode = this.stampCode,
            stampName = this.stampName,
            stampText = this.stampText,
            stampRichText = this.stampRichText,
            stampImageUrl = safeStampImageUrl,
            stampCount = this.stampCount,
            displayStartDate = this.displayStartDate,
            displayEndDate = this.displayEndDate,
            stampHistories = stampList,
            stampRule = this.stampRule,
            brandShops = brandList,
            stampIssueCode = this.stampIssueCode,
            stampNPage = this.stampNPage,
            expireDate = this.expireDate,
            fixedPhrase = this.fixedPhrase,
            createdAt = this.createAt,
            deleteFlag = deleteFlag,
            validDaysFlag = this.validDaysFlag,
            validDays = this.validDays,
            maxFlag = maxFlag,
            imageUrls = safeImageUrl,
            previousStamp = safePreStamp
        )
    }
}
