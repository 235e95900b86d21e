/*
 * Turns a home-screen brand response, decoded by kotlinx.serialization from snake_case JSON keys,
 * into its DTO form. Each list element is converted through its own toDto, and the URL strings
 * pass through unchanged.
 */
package com.melravel.app.modules.melravel.home.responseItem

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so all eight keys must be present for decoding to succeed.
 */
@Serializable
data class MsHomeBrandList(

    @SerialName("logo_list")
    internal val logoList : List<MsBrandLogo>,

    @SerialName("banner_list")
    internal val bannerList : List<MsBrandBanner>,

    @SerialName("rank_list_url")
    internal val rankListUrl : String,

    @SerialName("feature_list")
    internal val featureList : List<MsFeatureItem>,

    @SerialName("feature_list_url")
    internal val featureListUrl : String,

    @SerialName("new_item_list_url")
    internal val newItemListUrl : String,

    @SerialName("styling_list")
    internal val stylingList : List<MsStylingItem>,

    @SerialName("styling_list_url")
    internal val stylingListUrl : String,

) : TcResponseItem<MsHomeBrandListDto> {

    /**
     * Arguments are passed by position, so they must stay in the order of the MsHomeBrandListDto
     * constructor parameters. An empty list maps to an empty list.
     */
    override fun toDto(): MsHomeBrandListDto = MsHomeBrandListDto(
        logoList.map { it.toDto() },
        bannerList.map { it.toDto() },
        rankListUrl,
        featureList.map { it.toDto() },
        featureListUrl,
        newItemListUrl,
        stylingList.map { it.toDto() },
        stylingListUrl
    )
}
