/*
 * Converts the home brand list DTO into a UI object. Each nested DTO list is mapped element by
 * element into its own info type, and the list URLs are copied over as they are.
 */
package com.melravel.app.modules.melravel.home.uiObject

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsHomeBrandListInfo(
    val logoList: List<MsBrandLogoInfo>,
    val bannerList: List<MsBrandBannerInfo>,
    val rankListUrl: String,
    val featureList: List<MsFeatureItemInfo>,
    val featureListUrl: String,
    val newItemListUrl: String,
    val stylingList: List<MsStylingItemInfo>,
    val stylingListUrl: String
): TcUIObject {
    /**
     * Each mapped list keeps the DTO list's order and size, so an empty DTO list yields an empty
     * list here.
     */
    constructor(dto: MsHomeBrandListDto): this(
        logoList = dto.logoList.map { MsBrandLogoInfo(it) },
        bannerList = dto.bannerList.map { MsBrandBannerInfo(it) },
        rankListUrl = dto.rankListUrl,
        featureList = dto.featureList.map { MsFeatureItemInfo(it) },
        featureListUrl = dto.featureListUrl,
        newItemListUrl = dto.newItemListUrl,
        stylingList = dto.stylingList.map { MsStylingItemInfo(it) },
        stylingListUrl = dto.stylingListUrl,
    )
}
