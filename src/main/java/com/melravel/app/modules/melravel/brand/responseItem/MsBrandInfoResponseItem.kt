/*
 * Holds one brand detail payload decoded by kotlinx.serialization, where each property takes its
 * JSON key from @SerialName rather than its own name, so brand_image_url fills logoUrl and
 * brand_image fills imageUrl. toDto then turns the decoded item into an MsBrandInfoDto, converting
 * the nested content lists along the way.
 */
package com.melravel.app.modules.melravel.brand.responseItem

import com.melravel.app.modules.melravel.brand.dto.MsBrandInfoDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 브랜드 상세 정보 response 항목 클래스
 */
@Serializable
data class MsBrandInfoResponseItem(
    @SerialName("title")
    internal val title: String,
    @SerialName("description")
    internal val description: String,

    @SerialName("brand_image_url")
    internal val logoUrl: String?,
    @SerialName("brand_image")
    internal val imageUrl: String?,
    @SerialName("brand_link")
    internal val link: String?,

    @SerialName("banner_list")
    internal val banners: List<MsBrandContentResponseItem>,
    @SerialName("rank_list_url")
    internal val rankingMoreLink: String?,

    @SerialName("feature_list")
    internal val features: List<MsBrandContentResponseItem>,
    @SerialName("feature_list_url")
    internal val featureMoreLink: String?,

    @SerialName("new_item_list_url")
    internal val newItemMoreLink: String?,

    @SerialName("styling_list")
    internal val stylingInfos: List<MsBrandContentResponseItem>,
    @SerialName("styling_list_url")
    internal val stylingInfoMoreLink: String?
): TcResponseItem<MsBrandInfoDto> {
    // 함수
    override fun toDto(): MsBrandInfoDto {
        // Text and link fields pass through as they are, nulls included. The banner, feature and
        // styling lists are each mapped element by element through the item's own toDto, keeping
        // their order; an empty list yields an empty list.
        return MsBrandInfoDto(
            title = title,
            description = description,
            logoUrl = logoUrl,
            imageUrl = imageUrl,
            link = link,
            banners = banners.map { it.toDto() },
            rankingMoreLink = rankingMoreLink,
            features = features.map { it.toDto() },
            featureMoreLink = featureMoreLink,
            newItemMoreLink = newItemMoreLink,
            stylingInfos = stylingInfos.map { it.toDto() },
            stylingInfoMoreLink = stylingInfoMoreLink,
        )
    }
}
